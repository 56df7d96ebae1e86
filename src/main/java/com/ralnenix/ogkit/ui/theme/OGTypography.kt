package com.ralnenix.ogkit.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

/** The text styles of the OG theme. */
@Immutable
data class OGTypography(
    val display4: TextStyle,
    val display3: TextStyle,
    val display2: TextStyle,
    val display1: TextStyle,
    val display: TextStyle,
    val button: Button,
    val copy: Copy,
    val headline: Headline,
    val title: Title,
    val textLink: TextStyle,
) {
    @Immutable
    data class Button(val label: Label) {
        @Immutable
        data class Label(val medium: TextStyle, val small: TextStyle)
    }

    @Immutable
    data class Copy(val medium: TextStyle, val small: TextStyle, val caption: TextStyle, val highlight: TextStyle)

    @Immutable
    data class Headline(val medium: TextStyle, val small: TextStyle, val large: TextStyle)

    @Immutable
    data class Title(val medium: TextStyle, val small: TextStyle)
}

private val platformStyle = PlatformTextStyle()
private val lineHeightStyle =
    LineHeightStyle(alignment = LineHeightStyle.Alignment.Center, trim = LineHeightStyle.Trim.None)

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
