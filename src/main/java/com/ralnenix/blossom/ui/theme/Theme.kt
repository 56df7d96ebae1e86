/*
 * Gives Compose content the Sunshine theme by providing colors, typography, assets, dimensions and
 * a localization object through composition locals. The Theme functions fill those locals, one
 * from separate arguments and one by unpacking a SunshineThemeConfiguration, while the Theme
 * object and the l10n property read them back inside that content. Reads made outside any Theme
 * call get the Default values, or DefaultL10n.
 */
package com.ralnenix.blossom.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.ogkit.ui.theme.DefaultL10n

internal val DefaultSunshineColors = SunshineColors()

/**
 * Static local: providing a different value recomposes the whole provided content, not only the
 * places that read it.
 */
internal val LocalSunshineColors = staticCompositionLocalOf {
    DefaultSunshineColors
}

internal val DefaultSunshineTypography = SunshineTypography()

internal val LocalSunshineTypography = staticCompositionLocalOf {
    DefaultSunshineTypography
}

internal val DefaultSunshineAssets = SunshineAssets()

internal val LocalSunshineAssets = staticCompositionLocalOf {
    DefaultSunshineAssets
}

internal val DefaultSunshineDimensions = SunshineDimensions()

internal val LocalSunshineDimensions = staticCompositionLocalOf {
    DefaultSunshineDimensions
}

/**
 * Never-equal policy: every value provided here counts as changed, so readers of l10n are
 * invalidated even when the same object is provided again.
 */
private val LocalL10n = compositionLocalOf<OGL10n>(neverEqualPolicy()) {
    DefaultL10n
}

@Composable
fun Theme(
    colors: SunshineColors,
    typography: SunshineTypography,
    assets: SunshineAssets,
    dimensions: SunshineDimensions,
    l10n: OGL10n,
    content: @Composable () -> Unit
) {
    // Holds the current l10n. remember is keyed on it, so a new l10n argument replaces the
    // held state.
    val currentL10n = remember(l10n) { mutableStateOf(l10n, neverEqualPolicy()) }

    // Keyed on Unit, so it runs once each time Theme enters composition and writes the l10n of
    // that first composition; the never-equal state makes even that same object count as a change.
    LaunchedEffect(Unit) {
        currentL10n.value = l10n
    }

    CompositionLocalProvider(
        LocalSunshineColors provides colors,
        LocalSunshineTypography provides typography,
        LocalSunshineAssets provides assets,
        LocalSunshineDimensions provides dimensions,
        LocalL10n provides currentL10n.value
    ) {
        content()
    }
}

@Composable
fun SunshineThemeConfiguration.Theme(content: @Composable () -> Unit) {
    Theme(
        colors,
        typography,
        assets,
        dimensions,
        l10n
    ) {
        content()
    }
}

/** The Sunshine theme's tokens, as the content of [Theme] sees them. */
object Theme {
    val colors: SunshineColors
        @Composable get() = LocalSunshineColors.current
    val typography: SunshineTypography
        @Composable get() = LocalSunshineTypography.current
    val assets: SunshineAssets
        @Composable get() = LocalSunshineAssets.current
    val dimensions: SunshineDimensions
        @Composable get() = LocalSunshineDimensions.current
}

/**
 * LocalL10n is private, so outside this file the provided localization is read only through this
 * property.
 */
val l10n: OGL10n
    @Composable
    get() = LocalL10n.current
