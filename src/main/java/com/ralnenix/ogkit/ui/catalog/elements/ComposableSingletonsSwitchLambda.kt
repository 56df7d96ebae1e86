/*
 * Renders one of four Material controls (a switch and three button styles) from a spec object,
 * choosing the branch by an integer fixed when the instance is built. `invoke` casts the spec to
 * the type that matches `classId`, reads its fields inside `run`, and takes every color from the
 * current `LocalOGColors` values. The companion holds five ready instances. Callers must pair each
 * instance with the matching spec type, or the cast throws.
 */
package com.ralnenix.ogkit.ui.catalog.elements

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGColors

// Catalog renderers for switch and button specs, selected by classId.
internal class ComposableSingletonsSwitchLambda(private val classId: Int) {

    /**
     * Because `spec` is `Any?`, the compiler cannot check the pairing. A spec of the wrong type
     * throws `ClassCastException`, and a null spec fails the cast.
     */
    @Composable
    operator fun invoke(catalogScope: CatalogScope, spec: Any?) {
        // The ids map as follows: 0 is the switch, 1 the tertiary text button, 2 the full-width
        // primary button, and 3 the bordered secondary button.
        when (classId) {
            0 -> (spec as SwitchSpec).run {
                // When checked, the thumb and track both use the success accent, with the track at
                // half alpha. When unchecked, the track uses fully opaque background20 and the
                // thumb uses background10.
                SwitchDefaults.colors(
                    checkedThumbColor = LocalOGColors.current.accent.success,
                    checkedTrackColor = LocalOGColors.current.accent.success,
                    checkedTrackAlpha = 0.5f,
                    uncheckedThumbColor = LocalOGColors.current.background.background10,
                    uncheckedTrackColor = LocalOGColors.current.background.background20,
                    uncheckedTrackAlpha = 1f,
                ).let { colors ->
                    Switch(
                        checked = checked,
                        onCheckedChange = onCheckedChange,
                        modifier = modifier,
                        colors = colors,
                    )
                }
            }
            1 -> (spec as TertiaryButtonSpec).run {
                // The text button has no fill, so only the content color marks its state: ondark
                // when enabled, primary50 when disabled. `heightIn` sets a 40dp minimum height but
                // still lets the button grow taller.
                TextButton(
                    onClick = onClick,
                    modifier = modifier.heightIn(min = 40.dp),
                    enabled = enabled,
                    contentPadding = ButtonDefaults.ContentPadding,
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = LocalOGColors.current.text.ondark,
                        disabledContentColor = LocalOGColors.current.primary.primary50
                    ),
                    shape = shape,
                    content = { Text(text = text, style = textStyle) },
                )
            }
            2 -> (spec as PrimaryButtonSpec).run {
                // Width is stretched to the parent, and the null border and elevation give a flat
                // look. The content color is onprimary in both states, so only the background
                // color changes when the button is disabled.
                Button(
                    onClick = onClick,
                    modifier = modifier.fillMaxWidth().heightIn(min = 40.dp),
                    enabled = enabled,
                    contentPadding = ButtonDefaults.ContentPadding,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = LocalOGColors.current.background.button.primaryDefault,
                        contentColor = LocalOGColors.current.text.onprimary,
                        disabledBackgroundColor = LocalOGColors.current.background.button.primaryDisabled,
                        disabledContentColor = LocalOGColors.current.text.onprimary,
                    ),
                    border = null,
                    elevation = null,
                    shape = shape,
                    content = { Text(text = text, style = textStyle) },
                )
            }
            3 -> (spec as SecondaryButtonSpec).run {
                // `ButtonColors` has no slot for the border, so the stroke color has to follow
                // `enabled` here by hand: primary100 when enabled, primary50 when disabled.
                val stroke = if (enabled) {
                    LocalOGColors.current.primary.primary100
                } else {
                    LocalOGColors.current.primary.primary50
                }
                Button(
                    onClick = onClick,
                    modifier = modifier.heightIn(min = 40.dp),
                    enabled = enabled,
                    contentPadding = ButtonDefaults.ContentPadding,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = LocalOGColors.current.background.button.secondaryDefault,
                        contentColor = LocalOGColors.current.primary.primary100,
                        disabledBackgroundColor = LocalOGColors.current.background.button.secondaryDisabled,
                        disabledContentColor = LocalOGColors.current.text.disabled,
                    ),
                    border = BorderStroke(width = 1.dp, color = stroke),
                    elevation = null,
                    shape = shape,
                    content = { Text(text = text, style = textStyle) },
                )
            }
            // The spec type for this id has no instances, so every call fails.
            else -> if (spec != null) throw ClassCastException() else throw NullPointerException()
        }
    }

    /**
     * The field names do not follow the ids: `lambda-5` is id 0 (the switch), and `lambda-1` to
     * `lambda-3` are ids 1 to 3. `lambda-4` has id 4, which only the else branch handles.
     */
    companion object {
        val `lambda-1` = ComposableSingletonsSwitchLambda(1)
        val `lambda-2` = ComposableSingletonsSwitchLambda(2)
        val `lambda-3` = ComposableSingletonsSwitchLambda(3)
        val `lambda-4` = ComposableSingletonsSwitchLambda(4)
        val `lambda-5` = ComposableSingletonsSwitchLambda(0)
    }
}
