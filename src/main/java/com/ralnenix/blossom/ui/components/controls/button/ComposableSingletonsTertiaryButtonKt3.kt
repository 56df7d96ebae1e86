/*
 * Passes each TertiaryButtonFullwidthMSpec field straight into ButtonFullwidthM. It runs inside
 * with(scope), so the call has the catalog scope as its receiver. It adds a fixed text-button
 * color pair and sets no border.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGColors

// Renders a TertiaryButtonFullwidthMSpec as a full-width button with text-button colors.
internal val tertiaryButtonFullwidthMSpecContent: @Composable (CatalogScope, TertiaryButtonFullwidthMSpec) -> Unit = { scope, spec ->
  with (scope) {
    // Both colors are read from LocalOGColors during composition, so they follow whichever palette
    // is provided. Material text-button colors leave the background transparent.
    ButtonFullwidthM(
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
