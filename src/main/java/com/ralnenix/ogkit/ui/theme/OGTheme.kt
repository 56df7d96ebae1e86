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
 * Every style passes the same platformStyle and lineHeightStyle so that font padding and
 * line-height trimming match across the whole set. Change those shared values once rather than per
 * style.
 */
val DefaultOGTypography = run {
    // Built separately so the same Button instance can be handed to OGTypography below.
    val button = OGTypography.Button(
        label = OGTypography.Button.Label(
            medium = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                lineHeight = 24.sp,
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            ),
            small = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                lineHeight = 20.sp,
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        )
    )
    OGTypography(
        display4 = TextStyle(
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            lineHeight = 16.sp,
            platformStyle = platformStyle,
            lineHeightStyle = lineHeightStyle
        ),
        display3 = TextStyle(
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            lineHeight = 16.sp,
            platformStyle = platformStyle,
            lineHeightStyle = lineHeightStyle
        ),
        display2 = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            lineHeight = 20.sp,
            platformStyle = platformStyle,
            lineHeightStyle = lineHeightStyle
        ),
        display1 = TextStyle(
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            lineHeight = 18.sp,
            platformStyle = platformStyle,
            lineHeightStyle = lineHeightStyle
        ),
        display = TextStyle(
            fontSize = 9.sp,
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            lineHeight = 16.sp,
            platformStyle = platformStyle,
            lineHeightStyle = lineHeightStyle
        ),
        button = button,
        copy = OGTypography.Copy(
            medium = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                lineHeight = 20.sp,
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            ),
            small = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                lineHeight = 22.sp,
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            ),
            caption = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                lineHeight = 20.sp,
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            ),
            highlight = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                lineHeight = 26.sp,
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        ),
        headline = OGTypography.Headline(
            medium = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                lineHeight = 26.sp,
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            ),
            small = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                fontStyle = FontStyle.Normal,
                lineHeight = 26.sp,
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            ),
            large = TextStyle(
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                lineHeight = 44.sp,
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        ),
        title = OGTypography.Title(
            medium = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                lineHeight = 20.sp,
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            ),
            small = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                lineHeight = 24.sp,
                platformStyle = platformStyle,
                lineHeightStyle = lineHeightStyle
            )
        ),
        textLink = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            lineHeight = 20.sp,
            platformStyle = platformStyle,
            lineHeightStyle = lineHeightStyle
        )
    )
}

/**
 * Static local with a default, so text styles resolve even without OGTheme.
 */
val LocalOGTypography = staticCompositionLocalOf { DefaultOGTypography }

/**
 * The drawables come from de.otto.lascana.R. Groups built with no arguments use their own
 * constructor defaults.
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
 * Static local with a default, so asset lookups work outside OGTheme.
 */
val LocalOGAssets = staticCompositionLocalOf { DefaultOGAssets }

val DefaultOGThemeConfig = OGThemeConfig(true)

/**
 * Static local with a default; OGTheme replaces it with the passed config.
 */
val LocalOGThemeConfig = staticCompositionLocalOf { DefaultOGThemeConfig }

val DefaultL10n: BaseOGL10n = _l10nHolder

/**
 * Dynamic rather than static, so a new value recomposes only the places that read it.
 * neverEqualPolicy makes every new provide count as a change even when the object is equal. There
 * is no usable default, so reading it outside OGTheme throws IllegalStateException.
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
    // Runs once after the first composition because the key is Unit, so it is never relaunched
    // when the parameter changes. Under neverEqualPolicy, writing back the same instance still
    // counts as a change, so readers of LocalL10n recompose one extra time after the first frame.
    LaunchedEffect(Unit) {
        l10nState.value = l10n
    }
    // The static locals recompose the whole content when their value changes. LocalL10n recomposes
    // only its readers.
    CompositionLocalProvider(
        LocalOGColors provides colors,
        LocalOGTypography provides typography,
        LocalOGAssets provides assets,
        LocalOGThemeConfig provides config,
        LocalL10n provides l10nState.value,
    ) {
        // When false, MdcTheme is used with colors, typography and shapes all set not to be read
        // from the host context's theme. When true, a fixed Material 2 palette is used instead.
        if (!useFalseMaterialColors) {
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
    // Always passes false, so themes built from a configuration always take the MdcTheme branch.
    OGTheme(colors, typography, assets, config, l10n, false) {
        content()
    }
}

/**
 * Only valid inside OGTheme content; elsewhere LocalL10n's default factory throws.
 */
val l10n: OGL10n
    @Composable get() = LocalL10n.current
