/*
 * Composable singleton lambda that draws an info icon. It takes the 32x32 info painter from the
 * theme assets and the primary100 colour from the theme colors. It adds a localized accessibility
 * string looked up by key and passes all three to Icon. It captures nothing, so one shared
 * INSTANCE serves every call site.
 */
package com.ralnenix.blossom.brafittingguide.ui.screens;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.painter.Painter;

import com.ralnenix.appkit.l10n.OGL10nKt;
import com.ralnenix.blossom.ui.theme.Theme;
import com.ralnenix.blossom.ui.theme.ThemeKt;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$BraFitRecommendationScreenKt$lambda$837710120$1 implements Function2 {
    public static final ComposableSingletons$BraFitRecommendationScreenKt$lambda$837710120$1 INSTANCE = new ComposableSingletons$BraFitRecommendationScreenKt$lambda$837710120$1();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // Skips the body when the low two bits of changedArg equal 2, meaning no input changed,
        // and the composer allows skipping.
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Painter painter = Theme.getAssets(composer).get__32x32().getInfo().getPainter(composer);
            long primary100_0d7_KjU = Theme.getColors(composer).getPrimary().getPrimary100_0d7_KjU();
            ExceptionsKt.getBfg(ThemeKt.getL10n(composer));
            String string = OGL10nKt.getString("bfg.moreInfo.accessibility");
            IconKt.Icon_ww6aTOc(painter, string, null, primary100_0d7_KjU, composer, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
