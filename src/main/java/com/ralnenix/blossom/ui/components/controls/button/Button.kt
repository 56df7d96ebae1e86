/*
 * Three public button sizes that differ only in width and height hand all their arguments to one
 * private BlossomButton, which draws a flat Material button with an optional icon and the label.
 * The text style is settled in two steps. ButtonXS swaps a null style for the small label style
 * before the call. BlossomButton then swaps any remaining null for the medium label style.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ralnenix.blossom.ui.theme.Theme

/** A full-width button of size M (48 dp high). */
@Composable
fun ButtonFullwidthM(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    border: BorderStroke? = null,
    textStyle: TextStyle? = null,
    shape: Shape = RoundedCornerShape(4.dp),
) {
    // Width is forced by appending fillMaxWidth to the caller's modifier; the 48 dp height is
    // added later, in BlossomButton.
    BlossomButton(text, onClick, modifier.fillMaxWidth(), icon, enabled, colors, border, textStyle, shape, 48.dp)
}

/** A button of size M (48 dp high), as wide as its content. */
@Composable
fun ButtonM(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    border: BorderStroke? = null,
    textStyle: TextStyle? = null,
    shape: Shape = RoundedCornerShape(4.dp),
) {
    BlossomButton(text, onClick, modifier, icon, enabled, colors, border, textStyle, shape, 48.dp)
}

/** A button of size XS (32 dp high), as wide as its content. */
@Composable
fun ButtonXS(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    border: BorderStroke? = null,
    textStyle: TextStyle? = null,
    shape: Shape = RoundedCornerShape(4.dp),
) {
    // A null textStyle becomes the small label style here, so the medium fallback in BlossomButton
    // never reaches an XS button.
    BlossomButton(text, onClick, modifier, icon, enabled, colors, border, textStyle ?: Theme.typography.button.label.small, shape, 32.dp)
}

@Composable
private fun BlossomButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    icon: Painter?,
    enabled: Boolean,
    colors: ButtonColors,
    border: BorderStroke?,
    textStyle: TextStyle?,
    shape: Shape,
    height: Dp,
) {
    // The height is appended last to the caller's modifier chain. A null elevation leaves the
    // button without a shadow in any state.
    Button(
        onClick = onClick,
        modifier = modifier.height(height),
        enabled = enabled,
        shape = shape,
        border = border,
        colors = colors,
        elevation = null,
    ) {
        // The 16 dp icon and its 8 dp gap are drawn only when an icon is given; otherwise the
        // label starts at the button's inner edge.
        if (icon != null) {
            Icon(icon, null, Modifier.size(16.dp))
            Spacer(Modifier.width(8.dp))
        }
        Text(text, style = textStyle ?: Theme.typography.button.label.medium)
    }
}
