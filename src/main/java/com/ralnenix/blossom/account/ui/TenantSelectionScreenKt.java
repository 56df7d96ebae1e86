package com.ralnenix.blossom.account.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Utils_jvmKt;
import androidx.compose.ui.text.TextStyle;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import com.ralnenix.appkit.l10n.OGL10nKt;
import com.ralnenix.appkit.tracking.ModuleKt$$ExternalSyntheticLambda3;
import com.ralnenix.appkit.tracking.event.View$Screen$CountryScreen;
import com.ralnenix.blossom.ui.theme.Theme;
import com.ralnenix.blossom.ui.theme.ThemeKt;
import com.ralnenix.ogkit.tenantselection.Disclaimer;
import com.ralnenix.ogkit.tenantselection.TenantSelectionUiKt;
import com.ralnenix.ogkit.ui.catalog.CatalogScope;
import com.ralnenix.ogkit.ui.catalog.CatalogScopeKt;

import io.ktor.util.Platform;

import kotlin.ExceptionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;
import kotlin.reflect.KClass;
import kotlin.text.UStringsKt;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.logger.Logger;
import org.koin.core.scope.Scope;

public abstract class TenantSelectionScreenKt {
    /**
     * i is the change mask from the caller. Zero with a skipping composer lets the whole body be
     * skipped.
     */
    public static final void TenantSelectionScreen(int i, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1482071598);
        if (i != 0 || !composerImpl.getSkipping()) {
            CatalogScope catalogScope = (CatalogScope) composerImpl.consume(CatalogScopeKt.LocalCatalogScope);
            // This group covers only the view model lookup and is closed right after the lookup,
            // before any other composable runs.
            composerImpl.startReplaceableGroup(-1614864554);
            ViewModelStoreOwner current = LocalViewModelStoreOwner.getCurrent(composerImpl);
            // Without a ViewModelStoreOwner in the composition the screen cannot resolve its view
            // model, so it throws instead of rendering.
            if (current != null) {
                Logger defaultExtras = Platform.defaultExtras(current);
                Scope currentKoinScope = KoinApplicationKt.currentKoinScope(composerImpl);
                KClass orCreateKotlinClass = Reflection.factory.getOrCreateKotlinClass(TenantSelectionViewModel.class);
                ViewModelStore viewModelStore = current.getViewModelStore();
                // Resolved against the owner's store and the current Koin scope, with null for the
                // two remaining arguments.
                TenantSelectionViewModel tenantSelectionViewModel = (TenantSelectionViewModel) MathKt.resolveViewModel(orCreateKotlinClass, viewModelStore, null, defaultExtras, currentKoinScope, null);
                composerImpl.end(false);
                UStringsKt.TrackEvent(View$Screen$CountryScreen.INSTANCE, composerImpl, 0);
                // Remembered under a fixed key, so the title lambda and its captured catalogScope
                // are reused across recompositions.
                ComposableLambdaImpl rememberComposableLambda = Utils_jvmKt.rememberComposableLambda(-716448490,
                        new TenantSelectionScreenKt$TenantSelectionScreen$1$1(catalogScope), composerImpl);
                ExceptionsKt.getCountrySelection(ThemeKt.getL10n(composerImpl));
                String string = OGL10nKt.getString("countrySelection.hint");
                Theme.INSTANCE.getClass();
                TextStyle textStyle = Theme.getTypography(composerImpl).getCopy().getS();
                TenantSelectionUiKt.TenantSelectionScreen(null, rememberComposableLambda, new Disclaimer(string, textStyle), composerImpl, 390);
            } else {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the body can trigger a restart. Otherwise
        // the block built from i lets this scope recompose on its own.
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            ModuleKt$$ExternalSyntheticLambda3 moduleKt$$ExternalSyntheticLambda3 = new ModuleKt$$ExternalSyntheticLambda3(i, 24);
            endRestartGroup.block = moduleKt$$ExternalSyntheticLambda3;
        }
    }
}
