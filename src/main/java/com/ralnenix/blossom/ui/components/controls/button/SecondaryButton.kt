/*
 * Two outlined buttons, full width and XS, are built from the same two helpers: secondaryColors
 * for background and text, and borderStroke for a 1 dp outline. Both helpers read the same enabled
 * flag, so the outline and the label turn to text.disabled together. With the default tokens both
 * backgrounds are white, so only the text and the outline show the disabled state.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/** The outlined full-width button. */
@Composable
fun CatalogScope.SecondaryButtonFullwidthM(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    icon: Painter? = null,
    shape: Shape = RoundedCornerShape(4.dp),
) {
    // No text style is passed, so the label falls back to the medium label style inside the base
    // button.
    ButtonFullwidthM(text, onClick, modifier, icon, isEnabled, secondaryColors(), borderStroke(isEnabled).value, null, shape)
}

/** The outlined button of size XS. */
@Composable
fun CatalogScope.SecondaryButtonXS(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    icon: Painter? = null,
    shape: Shape = RoundedCornerShape(4.dp),
) {
    // The null text style lets ButtonXS pick the small label style; colours and outline match the
    // full-width variant.
    ButtonXS(text, onClick, modifier, icon, isEnabled, secondaryColors(), borderStroke(isEnabled).value, null, shape)
}

/** Enabled text uses primary100, disabled text uses text.disabled. */
@Composable
private fun secondaryColors(): ButtonColors = ButtonDefaults.buttonColors(
    backgroundColor = Theme.colors.background.button.secondaryDefault,
    contentColor = Theme.colors.primary.primary100,
    disabledBackgroundColor = Theme.colors.background.button.secondaryDisabled,
    disabledContentColor = Theme.colors.text.disabled,
)

/** The outline follows the same enabled flag as the text colour. */
@Composable
internal fun borderStroke(enabled: Boolean): State<BorderStroke> = rememberUpdatedState(
    BorderStroke(1.dp, if (enabled) Theme.colors.primary.primary100 else Theme.colors.text.disabled)
)
