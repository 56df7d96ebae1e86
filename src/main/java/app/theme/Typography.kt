/*
 * Builds one SunshineTypography value when the file's top-level properties are first initialized,
 * and hands it out through getAppTypography. Headline styles use the single-face anth family, and
 * all other styles use poppins. All styles share the platform and line-height objects declared at
 * the top. Top-level properties initialize in declaration order, so those shared objects and both
 * font families must stay above appTypography, or they would still be null when it is built. Every
 * size and line height is a fixed sp value, and each nested group follows the shape of the
 * SunshineTypography constructor.
 */
package app.theme

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

import app.R

import com.ralnenix.blossom.ui.theme.SunshineTypography

/**
 * Every style below shares this one instance, so changing it changes all of them at once.
 */
private val platformStyle = PlatformTextStyle()
/**
 * Center places glyphs in the middle of each line, splitting the space that the line height adds
 * over the font's own height evenly above and below. Trim.None keeps that space above the first
 * line and below the last, so a text block's height is always its line count times its line
 * height.
 */
private val lineHeightStyle =
    LineHeightStyle(alignment = LineHeightStyle.Alignment.Center, trim = LineHeightStyle.Trim.None)

/**
 * anth has only a weight-400 face, and every headline style below asks for 400, so each resolves
 * straight to that face; any other weight would be matched by Compose from this single face.
 */
private val anth = FontFamily(
    Font(R.font.anth_regular, weight = FontWeight(400))
)

/**
 * poppins has faces at 300, 400, 500 and 600, and each style below asks for one of these exact
 * weights, so each resolves to its own face. For example, copy's 24 sp style uses 300 (light) and
 * both title styles use 600 (semi bold).
 */
private val poppins = FontFamily(
    Font(R.font.poppins_light, weight = FontWeight(300)),
    Font(R.font.poppins_regular, weight = FontWeight(400)),
    Font(R.font.poppins_medium, weight = FontWeight(500)),
    Font(R.font.poppins_semi_bold, weight = FontWeight(600))
)

/**
 * copy and headline take their first three styles by position, so their order must keep matching
 * the constructor's parameters. The fourth argument is the nested pair of regular and emphasized
 * styles. Some pairs differ only in weight: copy.M and price.s are 14/22 sp with 600 regular and
 * 400 emphasized, and price.m is 16/20 sp with the same split. headline.L uses the same 20/28 sp
 * anth style at weight 400 for both entries.
 */
private val appTypography = SunshineTypography(
    caption = TextStyle(
        fontFamily = poppins,
        fontWeight = FontWeight(400),
        fontStyle = FontStyle.Normal,
        fontSize = 11.sp,
        lineHeight = 16.sp,
        lineHeightStyle = lineHeightStyle,
        platformStyle = platformStyle
    ),
    subtitle = TextStyle(
        fontFamily = poppins,
        fontWeight = FontWeight(400),
        fontStyle = FontStyle.Normal,
        fontSize = 13.sp,
        lineHeight = 16.sp,
        lineHeightStyle = lineHeightStyle,
        platformStyle = platformStyle
    ),
    supportiveRegular = TextStyle(
        fontFamily = poppins,
        fontWeight = FontWeight(500),
        fontStyle = FontStyle.Normal,
        fontSize = 12.sp,
        lineHeight = 20.sp,
        lineHeightStyle = lineHeightStyle,
        platformStyle = platformStyle
    ),
    supportiveRegularBold = TextStyle(
        fontFamily = poppins,
        fontWeight = FontWeight(500),
        fontStyle = FontStyle.Normal,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        lineHeightStyle = lineHeightStyle,
        platformStyle = platformStyle
    ),
    validationMarker = TextStyle(
        fontFamily = poppins,
        fontWeight = FontWeight(500),
        fontStyle = FontStyle.Normal,
        fontSize = 10.sp,
        lineHeight = 16.sp,
        lineHeightStyle = lineHeightStyle,
        platformStyle = platformStyle
    ),
    button = SunshineTypography.Button(
        label = SunshineTypography.Button.Label(
            small = TextStyle(
                fontFamily = poppins,
                fontWeight = FontWeight(400),
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 24.sp,
                lineHeightStyle = lineHeightStyle,
                platformStyle = platformStyle
            ),
            medium = TextStyle(
                fontFamily = poppins,
                fontWeight = FontWeight(400),
                fontStyle = FontStyle.Normal,
                fontSize = 12.sp,
                lineHeight = 20.sp,
                lineHeightStyle = lineHeightStyle,
                platformStyle = platformStyle
            )
        )
    ),
    copy = SunshineTypography.Copy(
        TextStyle(
            fontFamily = poppins,
            fontWeight = FontWeight(400),
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 20.sp,
            lineHeightStyle = lineHeightStyle,
            platformStyle = platformStyle
        ),
        TextStyle(
            fontFamily = poppins,
            fontWeight = FontWeight(400),
            fontStyle = FontStyle.Normal,
            fontSize = 12.sp,
            lineHeight = 20.sp,
            lineHeightStyle = lineHeightStyle,
            platformStyle = platformStyle
        ),
        TextStyle(
            fontFamily = poppins,
            fontWeight = FontWeight(300),
            fontStyle = FontStyle.Normal,
            fontSize = 24.sp,
            lineHeight = 26.sp,
            lineHeightStyle = lineHeightStyle,
            platformStyle = platformStyle
        ),
        SunshineTypography.Copy.M(
            regular = TextStyle(
                fontFamily = poppins,
                fontWeight = FontWeight(600),
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 22.sp,
                lineHeightStyle = lineHeightStyle,
                platformStyle = platformStyle
            ),
            emphasized = TextStyle(
                fontFamily = poppins,
                fontWeight = FontWeight(400),
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 22.sp,
                lineHeightStyle = lineHeightStyle,
                platformStyle = platformStyle
            )
        )
    ),
    headline = SunshineTypography.Headline(
        TextStyle(
            fontFamily = anth,
            fontWeight = FontWeight(400),
            fontStyle = FontStyle.Normal,
            fontSize = 24.sp,
            lineHeight = 26.sp,
            lineHeightStyle = lineHeightStyle,
            platformStyle = platformStyle
        ),
        TextStyle(
            fontFamily = anth,
            fontWeight = FontWeight(400),
            fontStyle = FontStyle.Normal,
            fontSize = 32.sp,
            lineHeight = 44.sp,
            lineHeightStyle = lineHeightStyle,
            platformStyle = platformStyle
        ),
        TextStyle(
            fontFamily = anth,
            fontWeight = FontWeight(400),
            fontStyle = FontStyle.Normal,
            fontSize = 36.sp,
            lineHeight = 40.sp,
            lineHeightStyle = lineHeightStyle,
            platformStyle = platformStyle
        ),
        SunshineTypography.Headline.L(
            regular = TextStyle(
                fontFamily = anth,
                fontWeight = FontWeight(400),
                fontStyle = FontStyle.Normal,
                fontSize = 20.sp,
                lineHeight = 28.sp,
                lineHeightStyle = lineHeightStyle,
                platformStyle = platformStyle
            ),
            emphasized = TextStyle(
                fontFamily = anth,
                fontWeight = FontWeight(400),
                fontStyle = FontStyle.Normal,
                fontSize = 20.sp,
                lineHeight = 28.sp,
                lineHeightStyle = lineHeightStyle,
                platformStyle = platformStyle
            )
        )
    ),
    price = SunshineTypography.Price(
        l = TextStyle(
            fontFamily = poppins,
            fontWeight = FontWeight(600),
            fontStyle = FontStyle.Normal,
            fontSize = 18.sp,
            lineHeight = 26.sp,
            lineHeightStyle = lineHeightStyle,
            platformStyle = platformStyle
        ),
        m = SunshineTypography.Price.M(
            regular = TextStyle(
                fontFamily = poppins,
                fontWeight = FontWeight(600),
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 20.sp,
                lineHeightStyle = lineHeightStyle,
                platformStyle = platformStyle
            ),
            emphasized = TextStyle(
                fontFamily = poppins,
                fontWeight = FontWeight(400),
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 20.sp,
                lineHeightStyle = lineHeightStyle,
                platformStyle = platformStyle
            )
        ),
        s = SunshineTypography.Price.S(
            regular = TextStyle(
                fontFamily = poppins,
                fontWeight = FontWeight(600),
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 22.sp,
                lineHeightStyle = lineHeightStyle,
                platformStyle = platformStyle
            ),
            emphasized = TextStyle(
                fontFamily = poppins,
                fontWeight = FontWeight(400),
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 22.sp,
                lineHeightStyle = lineHeightStyle,
                platformStyle = platformStyle
            )
        ),
    ),
    title = SunshineTypography.Title(
        m = TextStyle(
            fontFamily = poppins,
            fontWeight = FontWeight(600),
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 20.sp,
            lineHeightStyle = lineHeightStyle,
            platformStyle = platformStyle
        ),
        s = TextStyle(
            fontFamily = poppins,
            fontWeight = FontWeight(600),
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 24.sp,
            lineHeightStyle = lineHeightStyle,
            platformStyle = platformStyle
        )
    )
)

/**
 * Returns the single instance built at load, so every caller, including AppThemeConfiguration's
 * typography getter on each read, shares the same object and no TextStyle is rebuilt per call.
 */
fun getAppTypography(): SunshineTypography = appTypography
