/*
 * Builds the tenant selection screen as a restartable composable. It reads the catalog scope from
 * the composition and resolves a TenantSelectionViewModel through Koin against the current view
 * model store. It then records a country screen view event and passes a remembered top-bar lambda
 * and a hint disclaimer to the shared tenant selection UI. After the group closes, it registers
 * itself to be called again on recomposition.
 */
package com.ralnenix.blossom.account.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import com.ralnenix.appkit.l10n.L10nKeysKt;
import com.ralnenix.appkit.l10n.OGL10nKt;
import com.ralnenix.appkit.tracking.compose.TrackEventKt;
import com.ralnenix.appkit.tracking.event.View;
import com.ralnenix.blossom.ui.theme.Theme;
import com.ralnenix.blossom.ui.theme.ThemeKt;
import com.ralnenix.ogkit.tenantselection.Disclaimer;
import com.ralnenix.ogkit.tenantselection.TenantSelectionUiKt;
import com.ralnenix.ogkit.ui.catalog.CatalogScope;
import com.ralnenix.ogkit.ui.catalog.CatalogScopeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.viewmodel.GetViewModelKt;

public abstract class TenantSelectionScreenKt {
    public static final void TenantSelectionScreen(int i, Composer composer) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1482071598);
        // The body runs when the flags are non-zero or the composer cannot skip; with i equal to 0
        // and skipping allowed, only the group end is reached.
        if (i != 0 || !composerImpl.getSkipping()) {
            CatalogScope catalogScope = (CatalogScope) composerImpl.consume(CatalogScopeKt.getLocalCatalogScope());
            composerImpl.startReplaceableGroup(-1614864554);
            ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 0);
            // Without a view model store owner in the composition, there is no store to resolve
            // the view model against, so the method throws instead of drawing.
            if (current != null) {
                CreationExtras defaultExtras = CreationExtrasExtKt.defaultExtras(current);
                Scope currentKoinScope = KoinApplicationKt.currentKoinScope(composerImpl, 0);
                // The view model is looked up by its Kotlin class in the owner's store, using the
                // current Koin scope and that owner's default creation extras.
                KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(TenantSelectionViewModel.class);
                ViewModelStore viewModelStore = current.getViewModelStore();
                TenantSelectionViewModel tenantSelectionViewModel = (TenantSelectionViewModel) GetViewModelKt.resolveViewModel(orCreateKotlinClass, viewModelStore, null, defaultExtras, null, currentKoinScope, null);
                composerImpl.endReplaceableGroup();
                TrackEventKt.TrackEvent(View.Screen.CountryScreen.INSTANCE, composerImpl, 0);
                // The top bar lambda is remembered under a fixed key and captures the catalog
                // scope, so the shared screen gets a stable title slot.
                ComposableLambdaImpl rememberComposableLambda = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(-716448490,
                        true, new TenantSelectionScreenKt$TenantSelectionScreen$1$1(catalogScope), composerImpl, 54);
                L10nKeysKt.getCountrySelection(ThemeKt.getL10n(composerImpl, 0));
                // The hint is fetched by its localization key and paired with the theme's small
                // copy style to form the disclaimer shown on the screen.
                String string = OGL10nKt.getString("countrySelection.hint");
                Theme.INSTANCE.getClass();
                TextStyle textStyle = Theme.INSTANCE.getTypography(composerImpl, 0).getCopy().getS();
                TenantSelectionUiKt.TenantSelectionScreen(null, (Function2) rememberComposableLambda, new Disclaimer(string, textStyle), composerImpl, 390);
            } else {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Recomposition re-enters with i | 1, so the flag is non-zero (0 becomes 1) and the
            // body runs instead of skipping.
            endRestartGroup.updateScope((composer2, changed) -> {
                TenantSelectionScreen(RecomposeScopeImplKt.updateChangedFlags(i | 1), composer2);
                return Unit.INSTANCE;
            });
        }
    }
}
