/*
 * Shows the full-width M primary button in its disabled state in the catalog, with a fixed label,
 * an empty Modifier and Theme.shapes as the shape.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

object PrimaryButtonFullwidthMFalsePreview {
    @Composable
    operator fun invoke(scope: CatalogScope) {
        // The button call runs with the catalog scope as its receiver.
        with(scope){
            PrimaryButtonFullwidthM(
                text = "Primary Button",
                onClick = {},
                modifier = Modifier,
                isEnabled = false,
                shape = Theme.shapes
            )
        }
    }
}
