/*
 * Fixed catalog sample: an enabled standard-size tertiary button with label and leading arrow
 * icon.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

// Catalog sample: enabled tertiary button.
internal val enabledTertiaryButtonMSample: @Composable (CatalogScope) -> Unit = { scope ->
  with (scope) {
    // Only enabled differs from the disabled standard-size sample; the other arguments match it.
    TertiaryButtonM(
					text = "Tertiary Button",
					iconLeading = Theme.icons.arrowRight,
					onClick = remember { {  } },
					modifier = Modifier,
					enabled = true,
				)
  }
}
