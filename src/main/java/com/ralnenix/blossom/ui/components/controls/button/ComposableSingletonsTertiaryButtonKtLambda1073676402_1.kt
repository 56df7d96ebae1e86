/*
 * Adapts the generic catalog TertiaryButtonSpec to TertiaryButtonFullwidthM. Anything other than
 * text, onClick, modifier, enabled and textStyle falls back to TertiaryButtonFullwidthM's own
 * defaults.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.runtime.Composable

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.TertiaryButtonSpec

// Renders the generic TertiaryButtonSpec as a full-width tertiary button.
internal val tertiaryButtonSpecFullwidthMContent: @Composable (CatalogScope, TertiaryButtonSpec) -> Unit = { scope, spec ->
  with (scope) {
    TertiaryButtonFullwidthM(
						text = spec.text,
						onClick = spec.onClick,
						modifier = spec.modifier,
						enabled = spec.enabled,
						textStyle = spec.textStyle
					)
  }
}
