/*
 * Defines the theme's colour tokens as nested immutable data classes, and every field has a
 * default. SunshineColors() therefore gives the full stock palette, and a caller can replace one
 * group or one token with copy. Screens reach a token by walking the groups, for example
 * background.button.primaryDefault.
 */
package com.ralnenix.blossom.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * These private shades are shared by every token that defaults to Black or White, so changing one
 * here changes all of those defaults at once.
 */
private val Black = Color(0xFF1A1A1A)
private val White = Color(0xFFFFFFFF)

/**
 * The colour tokens of the Sunshine theme, in the groups its screens read (Theme.colors.text.primary
 * ...). Greys are named by their share of black (background20 is 20 % black); alerts keep their own hues.
 */
@Immutable
data class SunshineColors(
    val accent: Accent = Accent(),
    val background: Background = Background(),
    val content: Content = Content(),
    val foreground: Foreground = Foreground(),
    val navigationBarElement: NavigationBarElement = NavigationBarElement(),
    val overlay: Overlay = Overlay(),
    val primary: Primary = Primary(),
    val text: Text = Text(),
    val topAppBarElement: TopAppBarElement = TopAppBarElement(),
) {
    // @Immutable promises Compose that a group never changes after it is built. Composables that
    // read it can then skip recomposition when an equal group is passed. The same holds for every
    // group below.
    @Immutable
    data class Accent(
        val danger: Color = Color(0xFFC62828),
        val sale: Color = Color(0xFFD32F2F),
        val success: Color = Color(0xFF2E7D32),
        val warning: Color = Color(0xFFEF6C00),
    )

    // background0_20 is White at 20 % opacity. default, primary, surface, surfacePrimary and
    // splashscreen are separate tokens that all start as White.
    @Immutable
    data class Background(
        val background0: Color = White,
        val background0_20: Color = White.copy(alpha = 0.2f),
        val background10: Color = Color(0xFFE6E6E6),
        val background20: Color = Color(0xFFCCCCCC),
        val background40: Color = Color(0xFF999999),
        val background60: Color = Color(0xFF666666),
        val background100: Color = Black,
        val default: Color = White,
        val primary: Color = White,
        val secondary: Color = Color(0xFFF5F5F5),
        val surface: Color = White,
        val surfacePrimary: Color = White,
        val splashscreen: Color = White,
        val button: Button = Button(),
        val bar: Bar = Bar(),
    ) {
        /**
         * Both secondary states default to White, so a disabled secondary button differs only in
         * its text and outline colours.
         */
        @Immutable
        data class Button(
            val primaryDefault: Color = Black,
            val secondaryDefault: Color = White,
            val primaryDisabled: Color = Color(0xFFCCCCCC),
            val secondaryDisabled: Color = White,
        )

        @Immutable
        data class Bar(val navigationBar: Color = White, val topAppBar: Color = White)
    }

    @Immutable
    data class Content(val primary: Color = Black)

    @Immutable
    data class Foreground(val text20: Color = Color(0xFFCCCCCC))

    @Immutable
    data class NavigationBarElement(
        val active: Color = Black,
        val activeIndicator: Color = Color(0xFFE6E6E6),
        val inactive: Color = Color(0xFF999999),
    )

    @Immutable
    data class Overlay(val solid60: Color = Black.copy(alpha = 0.6f))

    // primary100 colours the secondary button's text and outline and the loading spinner.
    @Immutable
    data class Primary(val primary50: Color = Color(0xFF8C8C8C), val primary100: Color = Black)

    // black, onLight, primary and textPrimary all start as Black. They stay separate tokens, so a
    // theme can set each of them on its own.
    @Immutable
    data class Text(
        val black: Color = Black,
        val black60: Color = Color(0xFF666666),
        val bonusProgramm: Color = Color(0xFF1565C0),
        val disabled: Color = Color(0xFF999999),
        val onDark: Color = White,
        val onLight: Color = Black,
        val onprimary: Color = White,
        val primary: Color = Black,
        val sale: Color = Color(0xFFD32F2F),
        val subtle: Color = Color(0xFF666666),
        val subtleLite: Color = Color(0xFF8C8C8C),
        val textLow: Color = Color(0xFF999999),
        val textPrimary: Color = Black,
    )

    @Immutable
    data class TopAppBarElement(val action: Color = Black, val search: Search = Search()) {
        @Immutable
        data class Search(val default: Color = Color(0xFFF5F5F5), val input: Color = Black)
    }
}
