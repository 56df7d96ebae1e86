/*
 * Fixed catalog sample: an enabled full-width tertiary button with label and leading arrow icon,
 * paired with the disabled sample.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

// Catalog sample: enabled full-width tertiary button.
internal val enabledTertiaryButtonFullwidthMSample: @Composable (CatalogScope) -> Unit = { scope ->
  with (scope) {
    // The empty onClick is wrapped in remember so its identity holds across recompositions.
    TertiaryButtonFullwidthM(
						text = "Tertiary Button",
						iconLeading = Theme.icons.arrowRight,
						onClick = remember { {  } },
						modifier = Modifier,
						enabled = true,
					)
  }
}
