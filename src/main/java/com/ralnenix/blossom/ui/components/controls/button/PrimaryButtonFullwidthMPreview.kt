/*
 * Shows the full-width M primary button in its enabled state in the catalog; it matches the
 * disabled preview except that isEnabled is true.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

object PrimaryButtonFullwidthMPreview {
    @Composable
    operator fun invoke(scope: CatalogScope) {
        // The catalog scope is the receiver for the button call.
        with(scope){
            PrimaryButtonFullwidthM(
                text = "Primary Button",
                onClick = {},
                modifier = Modifier,
                isEnabled = true,
                shape = Theme.shapes
            )
        }
    }
}
