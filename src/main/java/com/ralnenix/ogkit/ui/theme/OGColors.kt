package com.ralnenix.ogkit.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The colour tokens of the OG theme, in groups. The tokens that the elements read and the defaults below
 * do not set (success, background10, primary50, onprimary ...) take the shades of [DefaultOGColors].
 */
@Immutable
data class OGColors(
    val accent: Accent,
    val background: Background,
    val bottomNavigationBarElement: NavigationBarElement,
    val overlay: Overlay,
    val primary: Primary,
    val secondary: Secondary,
    val text: Text,
    val topAppBarElement: TopAppBarElement,
) {
    @Immutable
    data class Accent(
        val pressed: Color,
        val highlighted: Color,
        val alternativePressed: Color,
        val alternativeHighlighted: Color,
        val success: Color = alternativePressed,
    )

    @Immutable
    data class Background(
        val card: Color,
        val cardDivider: Color,
        val scaffold: Color,
        val statusBar: Color,
        val drawerScrim: Color,
        val iconElement: Color,
        val textElement: Color,
        val topAppBar: Color,
        val snackBarError: Color,
        val toast: Color,
        val contentSurface: Color,
        val pageCard: Color,
        val button: Button,
        val placeholder: Placeholder,
        val background0: Color = card,
        val background10: Color = scaffold,
        val background20: Color = iconElement,
    ) {
        @Immutable
        data class Button(
            val filled: Color,
            val filledHighlighted: Color,
            val ghost: Color,
            val textInverse: Color,
            val circleInverse: Color,
            val circle: Color,
            val primaryDefault: Color = filled,
            val primaryDisabled: Color = filledHighlighted,
            val secondaryDefault: Color = textInverse,
            val secondaryDisabled: Color = circle,
        )

        @Immutable
        data class Placeholder(
            val color: Color = Color(0xFFE6E6E6),
        )
    }

    @Immutable
    data class NavigationBarElement(
        val selected: Color,
        val unselected: Color,
        val circle: Color,
        val textSelected: Color,
    )

    @Immutable
    data class Overlay(
        val backgroundMedium: Color,
        val backgroundCompact: Color,
        val backgroundPriority: Color,
    )

    @Immutable
    data class Primary(
        val pressed: Color,
        val highlighted: Color,
        val defaultValue: Color,
        val primary50: Color = defaultValue,
        val primary100: Color = pressed,
    )

    @Immutable
    data class Secondary(
        val pressed: Color,
        val highlighted: Color,
        val defaultValue: Color,
    )

    @Immutable
    data class Text(
        val primary: Color,
        val primaryInverse: Color,
        val placeholder: Color,
        val toast: Color,
        val icon: Color,
        val iconInverse: Color,
        val textElement: Color,
        val textElementInverse: Color,
        val selection: Color,
        val attention: Color,
        val onprimary: Color = primary,
        val ondark: Color = selection,
        val onlight: Color = primaryInverse,
        val disabled: Color = placeholder,
        val subtle: Color = placeholder,
    )

    @Immutable
    data class TopAppBarElement(
        val text: Color,
        val icon: Color,
        val tab: Color,
        val search: Search,
        val background: Color = text,
    ) {
        @Immutable
        data class Search(val background: Color, val text: Color)
    }
}

val DefaultOGColors = run {
    val colorsAccent = OGColors.Accent(
        pressed = Color(0xFFCA000D),
        highlighted = Color(0xFFE30614),
        alternativePressed = Color(0xFF17C434),
        alternativeHighlighted = Color(0xFFE76609)
    )
    // Colors are ARGB. For example, cardDivider 0x33FFFFFF is white at 0x33/0xFF, about 20%
    // opacity, and drawerScrim 0x26000000 is about 15% black.
    val colorsBackground = OGColors.Background(
        card = Color(0xFFFFFFFF),
        cardDivider = Color(0x33FFFFFF),
        scaffold = Color(0xFFF5F5F5),
        statusBar = Color(0xFF000000),
        drawerScrim = Color(0x26000000),
        iconElement = Color(0xFFE6E6E6),
        textElement = Color(0xFF8F8F8F),
        topAppBar = Color(0xFF666666),
        snackBarError = Color(0xFF333333),
        toast = Color(0xFF001441),
        contentSurface = Color(0xFF000000),
        pageCard = Color(0xFFFFFFFF),
        button = OGColors.Background.Button(
            filled = Color(0xFF0B69FF),
            filledHighlighted = Color(0xFFCEE1FF),
            ghost = Color(0xFF0851C7),
            textInverse = Color(0xFFFFFFFF),
            circleInverse = Color(0xFFFFFFFF),
            circle = Color(0xFFE6E6E6)
        ),
        placeholder = OGColors.Background.Placeholder()
    )
    val colorsNavigationBarElement = OGColors.NavigationBarElement(
        selected = Color(0xFFFFFFFF),
        unselected = Color(0xFF0B69FF),
        circle = Color(0xFFF5F5F5),
        textSelected = Color(0xFF001441)
    )
    // Alpha is the top byte of each ARGB value: 0x1A is about 10% black, 0x4D about 30% and 0x99
    // 60%, ordered from the least to the most obscuring overlay.
    val colorsOverlay = OGColors.Overlay(
        backgroundMedium = Color(0x1A000000),
        backgroundCompact = Color(0x4D000000),
        backgroundPriority = Color(0x99000000)
    )
    val colorsPrimary = OGColors.Primary(
        pressed = Color(0xFF0B69FF),
        highlighted = Color(0xFF0851C7),
        defaultValue = Color(0xFFCEE1FF)
    )
    val colorsSecondary = OGColors.Secondary(
        pressed = Color(0xFF001441),
        highlighted = Color(0xFF000E2D),
        defaultValue = Color(0xFF7F89A0)
    )
    // placeholder and toast are black at 0x99 alpha, about 60%, so they appear grey on whatever
    // they sit over.
    val colorsText = OGColors.Text(
        primary = Color(0xFFFFFFFF),
        primaryInverse = Color(0xFF000000),
        placeholder = Color(0x99000000),
        toast = Color(0x99000000),
        icon = Color(0xFFCEE1FF),
        iconInverse = Color(0xFFFFFFFF),
        textElement = Color(0xFF000000),
        textElementInverse = Color(0xFFFFFFFF),
        selection = Color(0xFF0B69FF),
        attention = Color(0xFFE30614)
    )
    val colorsTopAppBarElement = OGColors.TopAppBarElement(
        text = Color(0xFFFFFFFF),
        icon = Color(0xFF0B69FF),
        tab = Color(0xFF000000),
        search = OGColors.TopAppBarElement.Search(Color(0xFF666666), Color(0xFF000000))
    )
    // Assembled from the groups above; bottomNavigationBarElement takes the NavigationBarElement
    // group.
    OGColors(
        accent = colorsAccent,
        background = colorsBackground,
        bottomNavigationBarElement = colorsNavigationBarElement,
        overlay = colorsOverlay,
        primary = colorsPrimary,
        secondary = colorsSecondary,
        text = colorsText,
        topAppBarElement = colorsTopAppBarElement,
    )
}

/**
 * Static local: these defaults apply anywhere outside an OGTheme provider.
 */
val LocalOGColors = staticCompositionLocalOf { DefaultOGColors }

/**
 * A Material 2 palette in glaring colours, so that a place still drawn from Material's colours
 * rather than from [OGColors] stands out.
 */
val falseMaterial2Colors = androidx.compose.material.Colors(
    primary = Color.Magenta,
    background = Color.Yellow,
    surface = Color.Cyan,
    onPrimary = Color.Black,
    onBackground = Color.Black,
    onSurface = Color.Black,
)
