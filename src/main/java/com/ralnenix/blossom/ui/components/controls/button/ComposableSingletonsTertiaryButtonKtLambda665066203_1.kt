package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.runtime.Composable

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.TertiaryButtonSpec

// Override for the generic TertiaryButtonSpec; only text, click handler and enabled state are taken over.
internal val tertiaryButtonSpecFullwidthMOverrideContent: @Composable (CatalogScope, TertiaryButtonSpec) -> Unit = { scope, spec ->
  with (scope) {
    // The spec's modifier and textStyle are dropped here. Every parameter not passed falls back to
    // the TertiaryButtonFullwidthM defaults.
    TertiaryButtonFullwidthM(
						text = spec.text,
						onClick = spec.onClick,
						enabled = spec.enabled
					)
  }
}
