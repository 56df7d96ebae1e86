/*
 * Composable lambda that draws the search field on the second line of the assortment top app bar.
 * It reads a localized hint and checks whether the bar is still at least partly expanded, using
 * the scroll behavior's collapsed fraction. It then hands a remembered click callback, built from
 * the captured tracking and search navigator, to Room.SearchField. The four captured values are
 * set once in the constructor and read on every invocation.
 */
package com.ralnenix.blossom.assortment.ui.components;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.room.Room;

import coil3.ComponentRegistry$Builder$$ExternalSyntheticLambda2;

import com.ralnenix.appkit.tracking.OGTracking;
import com.ralnenix.blossom.ui.theme.ThemeKt;
import com.ralnenix.ogkit.search.api.SearchNavigator;
import com.ralnenix.ogkit.ui.catalog.CatalogScope;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AssortmentTopAppBarKt$AssortmentTopAppBar$secondLineContent$1 implements Function2 {
    final TopAppBarScrollBehavior $scrollBehavior;
    final CatalogScope $catalogScope;
    final OGTracking $ogTracking;
    final SearchNavigator $searchNavigator;

    public AssortmentTopAppBarKt$AssortmentTopAppBar$secondLineContent$1(final TopAppBarScrollBehavior $scrollBehavior, final CatalogScope $catalogScope, final OGTracking $ogTracking, final SearchNavigator $searchNavigator) {
        this.$scrollBehavior = $scrollBehavior;
        this.$catalogScope = $catalogScope;
        this.$ogTracking = $ogTracking;
        this.$searchNavigator = $searchNavigator;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        ComposerImpl composerImpl;
        // When the low two bits of $changed equal 2, no input changed. If the composer also allows
        // skipping, the whole body is skipped and the previous output is kept.
        if ((((Number) $changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ExceptionsKt.getSearch(ThemeKt.getL10n(composer));
            String hint$1 = ExceptionsKt.getHint$1();
            // Only a collapsed fraction of exactly 1.0 counts as collapsed. A mid-scroll value
            // such as 0.4 gives true, so the field is treated as not collapsed.
            boolean notCollapsed = !(this.$scrollBehavior.getState().getCollapsedFraction() == 1.0F);
            CatalogScope catalogScope = this.$catalogScope;
            ComposerImpl groupComposer = (ComposerImpl) composer;
            groupComposer.startReplaceGroup(-1633490746);
            // The non-short-circuit | runs both changedInstance calls, so each input is recorded
            // in the slot table even when the first one already reports a change.
            boolean inputsChanged = groupComposer.changedInstance(this.$ogTracking) | groupComposer.changedInstance(this.$searchNavigator);
            final OGTracking $ogTracking = this.$ogTracking;
            final SearchNavigator $searchNavigator = this.$searchNavigator;
            Object onClick = groupComposer.rememberedValue();
            // Recreate the remembered click callback only when tracking or navigator changed
            if (inputsChanged || onClick == Composer$Companion.Empty) {
                onClick = new ComponentRegistry$Builder$$ExternalSyntheticLambda2($ogTracking, $searchNavigator, 10);
                groupComposer.updateRememberedValue(onClick);
            }
            Function0 onClickFunction = (Function0) onClick;
            // Closes the group opened by startReplaceGroup. Starts and ends must stay paired, or
            // the composer's slot table gets out of step.
            groupComposer.end(false);
            Room.SearchField(catalogScope, hint$1, onClickFunction, notCollapsed, null, groupComposer, 8);
        }
        return Unit.INSTANCE;
    }
}
