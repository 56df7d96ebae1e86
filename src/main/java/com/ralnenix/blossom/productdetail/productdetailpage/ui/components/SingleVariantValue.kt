/*
 * Draws a label and a value in one row. The label gets ": " appended and uses the regular style,
 * and the value is emphasized, giving "Size: " followed by "M".
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralnenix.blossom.ui.theme.Theme

/** A variant dimension's [label] with its one chosen [value], such as "Colour: black". */
@Composable
internal fun SingleVariantValue(modifier: Modifier = Modifier, label: String, value: String) {
    Row(modifier = modifier) {
        Text(text = "$label: ", style = Theme.typography.copy.m.regular, color = Theme.colors.text.primary)
        Text(text = value, style = Theme.typography.copy.m.emphasized, color = Theme.colors.text.primary)
    }
}
