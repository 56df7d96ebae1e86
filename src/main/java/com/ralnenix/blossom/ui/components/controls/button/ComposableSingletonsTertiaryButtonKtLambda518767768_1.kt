/*
 * Fixed catalog sample: an icon-only extra-small tertiary button, drawn disabled, with no label
 * passed.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

// Catalog sample: disabled icon-only tertiary button.
internal val disabledTertiaryButtonXSSample: @Composable (CatalogScope) -> Unit = { scope ->
  with (scope) {
    // textStyle is passed explicitly as null rather than left to its default.
    TertiaryButtonXS(
						icon = Theme.icons.arrowRight,
						onClick = remember { {  } },
						modifier = Modifier,
						enabled = false,
						textStyle = null,
					)
  }
}
