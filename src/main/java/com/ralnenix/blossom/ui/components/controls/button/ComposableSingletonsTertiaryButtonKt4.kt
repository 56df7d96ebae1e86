/*
 * Draws one fixed catalog sample: a full-width tertiary button with a label and a leading arrow
 * icon, set to enabled = false to show its disabled look.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

// Catalog sample: disabled full-width tertiary button.
internal val disabledTertiaryButtonFullwidthMSample: @Composable (CatalogScope) -> Unit = { scope ->
  with (scope) {
    // remember keeps one empty click lambda across recompositions, so onClick does not change
    // identity.
    TertiaryButtonFullwidthM(
						text = "Tertiary Button",
						onClick = remember { {  } },
						modifier = Modifier,
						enabled = false,
						iconLeading = Theme.icons.arrowRight,
					)
  }
}
