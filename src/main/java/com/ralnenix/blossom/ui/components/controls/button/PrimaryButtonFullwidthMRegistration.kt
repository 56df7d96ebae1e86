/*
 * Draws the full-width M button from a PrimaryButtonFullwidthMSpec, passing its text, click
 * handler, modifier, icon and enabled flag straight through, and builds primary button colors from
 * the palette returned by Trace.getColors(currentComposer).
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.tracing.Trace

import com.ralnenix.ogkit.ui.catalog.CatalogScope

import io.ktor.util.ButtonFullwidthM

object PrimaryButtonFullwidthMRegistration {
    @Composable
    operator fun invoke(scope: CatalogScope, spec: PrimaryButtonFullwidthMSpec) {
        // The enabled flag picks the background: primaryDefault when enabled and primaryDisabled
        // when disabled. The content color is text.onprimary in both states, so disabling changes
        // only the fill. The shape is passed by name from the spec.
        ButtonFullwidthM(
            spec.text,
            spec.onClick,
            spec.modifier,
            spec.icon,
            spec.enabled,
            ButtonDefaults.buttonColors(
                backgroundColor = Trace.getColors(currentComposer).background.button.primaryDefault,
                contentColor = Trace.getColors(currentComposer).text.onprimary,
                disabledBackgroundColor = Trace.getColors(currentComposer).background.button.primaryDisabled,
                disabledContentColor = Trace.getColors(currentComposer).text.onprimary,
            ),
            null,
            shape = spec.shape,
        )
    }
}
