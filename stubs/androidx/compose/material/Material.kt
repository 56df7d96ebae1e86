// Stand-in for Compose Material 2 (androidx.compose.material), which the registry does not serve:
// only the members this app calls, drawn with Compose material3 (served) so that they work for real.
package androidx.compose.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Button as M3Button
import androidx.compose.material3.Icon as M3Icon
import androidx.compose.material3.LocalTextStyle as M3LocalTextStyle
import androidx.compose.material3.MaterialTheme as M3MaterialTheme
import androidx.compose.material3.Shapes as M3Shapes
import androidx.compose.material3.Switch as M3Switch
import androidx.compose.material3.SwitchDefaults as M3SwitchDefaults
import androidx.compose.material3.Text as M3Text
import androidx.compose.material3.TextButton as M3TextButton
import androidx.compose.material3.lightColorScheme

/** Material 2 palette. */
@Immutable
class Colors(
    val primary: Color,
    val background: Color,
    val surface: Color,
    val onPrimary: Color,
    val onBackground: Color,
    val onSurface: Color,
)

private val LocalColors = staticCompositionLocalOf {
    Colors(Color(0xFF6200EE), Color.White, Color.White, Color.White, Color.Black, Color.Black)
}

/**
 * In this stub, shapes returns the material3 Shapes, while Material 2's MaterialTheme.shapes is
 * its own Shapes type. This object also has no typography, which Material 2 provides.
 */
object MaterialTheme {
    val colors: Colors @Composable get() = LocalColors.current
    val shapes: M3Shapes @Composable get() = M3MaterialTheme.shapes
}

/**
 * Takes only colors, unlike Material 2, whose MaterialTheme also takes typography and shapes. The
 * palette is passed on as a material3 light colour scheme.
 */
@Composable
fun MaterialTheme(colors: Colors = MaterialTheme.colors, content: @Composable () -> Unit) {
    val scheme = lightColorScheme(
        primary = colors.primary, onPrimary = colors.onPrimary,
        background = colors.background, onBackground = colors.onBackground,
        surface = colors.surface, onSurface = colors.onSurface,
    )
    CompositionLocalProvider(LocalColors provides colors) {
        M3MaterialTheme(colorScheme = scheme, content = content)
    }
}

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = M3LocalTextStyle.current,
    fontSize: TextUnit = TextUnit.Unspecified,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = M3Text(text, modifier, color, fontSize, textAlign = textAlign, overflow = overflow, maxLines = maxLines, onTextLayout = onTextLayout, style = style)

/**
 * In both overloads, a tint of Color.Unspecified is replaced by the material3 content colour, so
 * the icon is still tinted. In Material 2, Color.Unspecified leaves the icon untinted, and the
 * default tint is the content colour at the current content alpha.
 */
@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
    M3Icon(painter, contentDescription, modifier, if (tint.isSpecified()) tint else androidx.compose.material3.LocalContentColor.current)

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
    M3Icon(imageVector, contentDescription, modifier, if (tint.isSpecified()) tint else androidx.compose.material3.LocalContentColor.current)

private fun Color.isSpecified() = this != Color.Unspecified

/** Container and content colours of a button, enabled and disabled. */
@Immutable
class ButtonColors internal constructor(
    internal val backgroundColor: Color,
    internal val contentColor: Color,
    internal val disabledBackgroundColor: Color,
    internal val disabledContentColor: Color,
)

/** Elevation of a button; the catalog buttons pass none. */
interface ButtonElevation

object ButtonDefaults {
    val ContentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp)

    @Composable
    fun buttonColors(
        backgroundColor: Color = MaterialTheme.colors.primary,
        contentColor: Color = MaterialTheme.colors.onPrimary,
        disabledBackgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
        disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.38f),
    ) = ButtonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor)

    @Composable
    fun textButtonColors(
        backgroundColor: Color = Color.Transparent,
        contentColor: Color = MaterialTheme.colors.primary,
        disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.38f),
    ) = ButtonColors(backgroundColor, contentColor, backgroundColor, disabledContentColor)
}

private fun ButtonColors.toM3() = androidx.compose.material3.ButtonColors(
    backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor,
)

/**
 * The elevation argument is ignored and no elevation is drawn. Material 2's Button applies its
 * elevation, with ButtonDefaults.elevation() as the default.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevation: ButtonElevation? = null,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) = M3Button(
    onClick, modifier, enabled, shape, colors.toM3(),
    elevation = null,
    border = border, contentPadding = contentPadding, content = content,
)

@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) = M3TextButton(onClick, modifier, enabled, shape, colors.toM3(), contentPadding = contentPadding, content = content)

/** Thumb and track colours of a switch; the track is drawn at the given alpha. */
@Immutable
class SwitchColors internal constructor(internal val colors: androidx.compose.material3.SwitchColors)

object SwitchDefaults {
    // Only these six parameters exist, and the thumb colours and the unchecked track colour have
    // no defaults. Material 2 gives defaults for all of them and also takes disabled colours.
    @Composable
    fun colors(
        checkedThumbColor: Color,
        checkedTrackColor: Color = checkedThumbColor,
        checkedTrackAlpha: Float = 0.54f,
        uncheckedThumbColor: Color,
        uncheckedTrackColor: Color,
        uncheckedTrackAlpha: Float = 0.38f,
    ) = SwitchColors(
        M3SwitchDefaults.colors(
            checkedThumbColor = checkedThumbColor,
            checkedTrackColor = checkedTrackColor.copy(alpha = checkedTrackAlpha),
            checkedBorderColor = Color.Transparent,
            uncheckedThumbColor = uncheckedThumbColor,
            uncheckedTrackColor = uncheckedTrackColor.copy(alpha = uncheckedTrackAlpha),
            uncheckedBorderColor = Color.Transparent,
        )
    )
}

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: SwitchColors? = null,
) = M3Switch(checked, onCheckedChange, modifier, enabled = enabled, colors = colors?.colors ?: M3SwitchDefaults.colors())

/** The colour for content on [backgroundColor]: the matching on-colour of the palette, else the current content colour. */
@Composable
fun contentColorFor(backgroundColor: Color): Color = MaterialTheme.colors.run {
    when (backgroundColor) {
        primary -> onPrimary
        background -> onBackground
        surface -> onSurface
        else -> androidx.compose.material3.LocalContentColor.current
    }
}

@Composable
fun ProvideTextStyle(value: TextStyle, content: @Composable () -> Unit) =
    androidx.compose.material3.ProvideTextStyle(value, content)

@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = androidx.compose.ui.graphics.RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(color),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) = androidx.compose.material3.Surface(
    modifier, shape, color, contentColor, shadowElevation = elevation, border = border, content = content,
)

@Composable
fun IconButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable () -> Unit) =
    androidx.compose.material3.IconButton(onClick, modifier, enabled, content = content)

object AppBarDefaults {
    val TopAppBarElevation: Dp = 4.dp
}

/** Marks the Material 2 APIs that were still experimental (the text field decoration box). */
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterialApi

/** Text, container, cursor and indicator colours of a text field. */
@Immutable
class TextFieldColors internal constructor(internal val colors: androidx.compose.material3.TextFieldColors)

object TextFieldDefaults {
    @Composable
    fun textFieldColors(
        textColor: Color,
        backgroundColor: Color,
        cursorColor: Color,
        focusedIndicatorColor: Color,
        unfocusedIndicatorColor: Color,
        disabledIndicatorColor: Color,
    ) = TextFieldColors(
        androidx.compose.material3.TextFieldDefaults.colors(
            focusedTextColor = textColor,
            unfocusedTextColor = textColor,
            disabledTextColor = textColor,
            focusedContainerColor = backgroundColor,
            unfocusedContainerColor = backgroundColor,
            disabledContainerColor = backgroundColor,
            cursorColor = cursorColor,
            focusedIndicatorColor = focusedIndicatorColor,
            unfocusedIndicatorColor = unfocusedIndicatorColor,
            disabledIndicatorColor = disabledIndicatorColor,
        )
    )

    /** The decoration (placeholder, label, colours, padding) around a basic text field's [innerTextField]. */
    @ExperimentalMaterialApi
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    fun TextFieldDecorationBox(
        value: String,
        innerTextField: @Composable () -> Unit,
        enabled: Boolean,
        singleLine: Boolean,
        visualTransformation: androidx.compose.ui.text.input.VisualTransformation,
        interactionSource: androidx.compose.foundation.interaction.InteractionSource,
        isError: Boolean = false,
        label: @Composable (() -> Unit)? = null,
        placeholder: @Composable (() -> Unit)? = null,
        colors: TextFieldColors,
        contentPadding: PaddingValues,
    ) = androidx.compose.material3.TextFieldDefaults.DecorationBox(
        value = value,
        innerTextField = innerTextField,
        enabled = enabled,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        isError = isError,
        label = label,
        placeholder = placeholder,
        colors = colors.colors,
        contentPadding = contentPadding,
    )
}
