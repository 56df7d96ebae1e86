/*
 * Renders each of the three button specs as a Material button whose colors are read from
 * LocalOGColors at composition time. Every variant applies the spec's modifier with a 40dp minimum
 * height and shows the spec's text in its textStyle. Primary also fills the width. Primary and
 * secondary remove elevation, and secondary draws a 1dp outline. Tertiary is a TextButton that
 * sets only its content colors.
 */
package com.ralnenix.ogkit.ui.catalog.elements

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGColors

/** Composable lambda used to render a [TertiaryButtonSpec]. */
internal val tertiaryButtonLambda: @Composable CatalogScope.(TertiaryButtonSpec) -> Unit = {
    TextButton(
        onClick = it.onClick,
        modifier = it.modifier.heightIn(min = 40.dp),
        enabled = it.enabled,
        shape = it.shape,
        colors = ButtonDefaults.textButtonColors(
            contentColor = LocalOGColors.current.text.ondark,
            disabledContentColor = LocalOGColors.current.primary.primary50,
        ),
    ) {
        // Text takes the button's content color only when textStyle carries no color of its own; a
        // colored style overrides both the enabled and disabled content colors.
        Text(text = it.text, style = it.textStyle)
    }
}

/** Composable lambda used to render a [PrimaryButtonSpec]. */
internal val primaryButtonLambda: @Composable CatalogScope.(PrimaryButtonSpec) -> Unit = {
    Button(
        onClick = it.onClick,
        modifier = it.modifier.fillMaxWidth().heightIn(min = 40.dp),
        enabled = it.enabled,
        elevation = null,
        shape = it.shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = LocalOGColors.current.background.button.primaryDefault,
            contentColor = LocalOGColors.current.text.onprimary,
            disabledBackgroundColor = LocalOGColors.current.background.button.primaryDisabled,
            disabledContentColor = LocalOGColors.current.text.onprimary,
        ),
    ) {
        // Disabled content color equals the enabled one, so disabling changes only the background
        // (primaryDefault to primaryDisabled).
        Text(text = it.text, style = it.textStyle)
    }
}

/** Composable lambda used to render a [SecondaryButtonSpec]. */
internal val secondaryButtonLambda: @Composable CatalogScope.(SecondaryButtonSpec) -> Unit = {
    // Outline follows the enabled state
    val borderColor = if (it.enabled) {
        // Matches the enabled contentColor, so the outline and the label share primary100.
        LocalOGColors.current.primary.primary100
    } else {
        // Differs from disabledContentColor (text.disabled), so a disabled button's outline and
        // label can differ in color.
        LocalOGColors.current.primary.primary50
    }
    Button(
        onClick = it.onClick,
        modifier = it.modifier.heightIn(min = 40.dp),
        enabled = it.enabled,
        elevation = null,
        shape = it.shape,
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = LocalOGColors.current.background.button.secondaryDefault,
            contentColor = LocalOGColors.current.primary.primary100,
            disabledBackgroundColor = LocalOGColors.current.background.button.secondaryDisabled,
            disabledContentColor = LocalOGColors.current.text.disabled,
        ),
    ) {
        // Label color comes from the button's content colors unless textStyle sets its own color.
        Text(text = it.text, style = it.textStyle)
    }
}
