/*
 * Maps the shared PrimaryButtonSpec onto the M primary button, passing text, modifier, enabled and
 * onClick. No shape is passed, so the button uses its default shape.
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.runtime.Composable

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.PrimaryButtonSpec

object PrimaryButtonRegistration {
    @Composable
    operator fun invoke(scope: CatalogScope, spec: PrimaryButtonSpec) {
        with(scope){
            // The same spec type also feeds the full-width registration, which calls
            // PrimaryButtonFullwidthM instead.
            PrimaryButtonM(
                text = spec.text,
                modifier = spec.modifier,
                isEnabled = spec.enabled,
                onClick = spec.onClick
            )
        }

    }
}
