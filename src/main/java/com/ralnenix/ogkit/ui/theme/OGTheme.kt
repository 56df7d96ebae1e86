/*
 * Builds a Compose theme that hands colors, typography, assets, a config and localization to
 * descendant composables through CompositionLocals, then wraps the content in either an
 * MDC-adapted theme or a MaterialTheme using falseMaterial2Colors. Assets and config have default
 * values for code outside the theme, but LocalL10n has none and fails when read without a
 * provider. The Theme extension forwards a configuration's properties to OGTheme, and the l10n
 * getter reads the provided localization.
 */
package com.ralnenix.ogkit.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.google.android.material.composethemeadapter.MdcTheme
import com.ralnenix.appkit.l10n.BaseOGL10n
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n._l10nHolder

import de.otto.lascana.R

/**
 * Fallback asset set for LocalOGAssets. Icons and the nested illustration groups use their
 * constructor defaults, and only five illustrations are set to drawable resources here.
 */
val DefaultOGAssets = OGAssets(
    icons = OGAssets.Icons(),
    illustrations = OGAssets.Illustrations(
        appBarLogo = AssetDefinition.Drawable(R.drawable.appbar_logo),
        updateApp = AssetDefinition.Drawable(R.drawable.update_illustration_app_update),
        missingConnection = AssetDefinition.Drawable(R.drawable.illustration_bad_connection),
        emptySearch = AssetDefinition.Drawable(R.drawable.illustration_error),
        imagePlaceholder = AssetDefinition.Drawable(R.drawable.ui_icon_image_placeholder_icon),
        flags = OGAssets.Illustrations.Flags(),
        inbox = OGAssets.Illustrations.Inbox(),
        onboarding = OGAssets.Illustrations.Onboarding(),
        push = OGAssets.Illustrations.Push()
    )
)

/**
 * Being static, a change in the provided value recomposes the whole provided subtree, not only the
 * readers.
 */
val LocalOGAssets = staticCompositionLocalOf { DefaultOGAssets }

val DefaultOGThemeConfig = OGThemeConfig(true)

val LocalOGThemeConfig = staticCompositionLocalOf { DefaultOGThemeConfig }

val DefaultL10n: BaseOGL10n = _l10nHolder

/**
 * Under neverEqualPolicy every provided value counts as new, even the same instance, so readers
 * recompose on each provide. The default throws, so any read needs an enclosing OGTheme.
 */
val LocalL10n = compositionLocalOf<OGL10n>(neverEqualPolicy()) {
    error("CompositionLocal L10n not present")
}

@Composable
fun OGTheme(
    colors: OGColors,
    typography: OGTypography,
    assets: OGAssets,
    config: OGThemeConfig,
    l10n: OGL10n,
    useFalseMaterialColors: Boolean,
    content: @Composable () -> Unit,
) {
    // Held with neverEqualPolicy so every assignment re-provides the L10n instance.
    val l10nState = remember { mutableStateOf(l10n, neverEqualPolicy()) }
    // Runs after the first composition and again whenever the l10n parameter changes. Under
    // neverEqualPolicy, writing back the same instance still counts as a change, so readers of
    // LocalL10n recompose one extra time after the first frame.
    LaunchedEffect(l10n) {
        l10nState.value = l10n
    }
    CompositionLocalProvider(
        LocalOGColors provides colors,
        LocalOGTypography provides typography,
        LocalOGAssets provides assets,
        LocalOGThemeConfig provides config,
        LocalL10n provides l10nState.value,
    ) {
        if (!useFalseMaterialColors) {
            // With all three read flags off, no colors, typography or shapes are taken from the
            // Android view theme.
            MdcTheme(readColors = false, readTypography = false, readShapes = false) {
                content()
            }
        } else {
            MaterialTheme(colors = falseMaterial2Colors) {
                content()
            }
        }
    }
}

@Composable
fun OGThemeConfiguration.Theme(content: @Composable () -> Unit) {
    // Always passes false, so content gets the MdcTheme branch.
    OGTheme(colors, typography, assets, config, l10n, false) {
        content()
    }
}

val l10n: OGL10n
    /**
     * Throws through LocalL10n's default when no OGTheme is above the caller.
     */
    @Composable get() = LocalL10n.current
