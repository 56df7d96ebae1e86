/*
 * Maps the shared PrimaryButtonSpec onto the full-width M button, passing text, modifier, enabled
 * and onClick. No shape is passed here, unlike in the previews, so the button uses its default
 * shape.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.runtime.Composable

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.PrimaryButtonSpec

object PrimaryButtonFullwidthRegistration {
    @Composable
    operator fun invoke(scope: CatalogScope, spec: PrimaryButtonSpec) {
        with(scope){
            // Arguments are named, so their order here does not matter.
            PrimaryButtonFullwidthM(
                text = spec.text,
                modifier = spec.modifier,
                isEnabled = spec.enabled,
                onClick = spec.onClick
            )
        }

    }
}
