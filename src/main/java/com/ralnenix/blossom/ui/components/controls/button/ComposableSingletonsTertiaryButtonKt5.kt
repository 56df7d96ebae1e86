/*
 * Same mapping as the full-width variant, but onto ButtonM. Every spec field is passed through,
 * colors are fixed to text-button colors from the current palette, and no border is set.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGColors

// Renders a TertiaryButtonMSpec as a button with text-button colors.
internal val tertiaryButtonMSpecContent: @Composable (CatalogScope, TertiaryButtonMSpec) -> Unit = { scope, spec ->
  with (scope) {
    // The content color is the ondark text color and the disabled color is the disabled text
    // color. Both resolve from whichever LocalOGColors provider is nearest at composition.
    ButtonM(
						text = spec.text,
						icon = spec.icon,
						onClick = spec.onClick,
						modifier = spec.modifier,
						enabled = spec.enabled,
						colors = ButtonDefaults.textButtonColors(
							contentColor = LocalOGColors.current.text.ondark,
							disabledContentColor = LocalOGColors.current.text.disabled
						),
						border = null,
						textStyle = spec.textStyle,
						shape = spec.shape
					)
  }
}
