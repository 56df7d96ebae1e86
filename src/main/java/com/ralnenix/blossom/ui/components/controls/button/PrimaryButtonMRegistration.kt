/*
 * Draws the M button from a PrimaryButtonMSpec, passing its text, click handler, modifier, icon
 * and enabled flag straight through, with primary colors read from the palette returned by
 * Trace.getColors(currentComposer).
 */
package com.ralnenix.blossom.ui.components.controls.button

import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.tracing.Trace

import com.ralnenix.ogkit.ui.catalog.CatalogScope

import io.ktor.util.ButtonM

object PrimaryButtonMRegistration {
    @Composable
    operator fun invoke(scope: CatalogScope, spec: PrimaryButtonMSpec) {
        // The enabled flag picks the background: primaryDefault when enabled and primaryDisabled
        // when disabled. The content color stays text.onprimary in both states. The shape is
        // passed by name from the spec, after the positional arguments.
        ButtonM(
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
