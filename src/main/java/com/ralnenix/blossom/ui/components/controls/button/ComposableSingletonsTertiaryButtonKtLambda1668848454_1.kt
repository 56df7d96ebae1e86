/*
 * Fixed catalog sample: a standard-size tertiary button with label and leading arrow icon, drawn
 * disabled.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

// Catalog sample: disabled tertiary button.
internal val disabledTertiaryButtonMSample: @Composable (CatalogScope) -> Unit = { scope ->
  with (scope) {
    // The click lambda is remembered, so recomposition passes the same empty handler instance.
    TertiaryButtonM(
					text = "Tertiary Button",
					iconLeading = Theme.icons.arrowRight,
					onClick = remember { {  } },
					modifier = Modifier,
					enabled = false,
				)
  }
}
