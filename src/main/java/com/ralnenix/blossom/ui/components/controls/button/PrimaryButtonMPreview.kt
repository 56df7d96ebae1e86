/*
 * Shows the M primary button in the catalog with a fixed label, a no-op click and an empty
 * Modifier, with isEnabled false and no shape given.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralnenix.ogkit.ui.catalog.CatalogScope

object PrimaryButtonMPreview {
    @Composable
    operator fun invoke(scope: CatalogScope) {
        with(scope){
            PrimaryButtonM(
                text = "Primary Button",
                onClick = {},
                modifier = Modifier,
                isEnabled = false,
            )
        }
    }
}
