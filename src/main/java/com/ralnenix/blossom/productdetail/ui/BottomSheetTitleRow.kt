/*
 * Lays out a bottom sheet's title row. A full-width, padded box positions an inner row, holding an
 * optional icon and the title, at titleAlignment. The title is marked as a heading for
 * accessibility services.
 */
package com.ralnenix.blossom.productdetail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.ralnenix.blossom.ui.theme.Theme

/**
 * The title row of a bottom sheet: [title] as a heading at [titleAlignment], after
 * [leadingImage] tinted [leadingColor] when there is one.
 */
@Composable
fun BottomSheetTitleRow(
    title: String,
    modifier: Modifier = Modifier,
    titleAlignment: Alignment = Alignment.Center,
    leadingColor: Color = Color.Unspecified,
    leadingImage: Painter? = null,
) {
    // The box takes the full width, so titleAlignment places the row within the whole sheet width.
    // With the default Center, the icon and the title are centred together.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Theme.dimensions.spacing._16, vertical = Theme.dimensions.spacing._8),
    ) {
        // The row only wraps its content; the box's alignment decides where it sits.
        Row(
            modifier = Modifier.align(titleAlignment),
            horizontalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._8),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative, with no content description, so screen readers read only the
            // title. With the default Color.Unspecified, Material's Icon applies no tint.
            leadingImage?.let { Icon(painter = it, contentDescription = null, tint = leadingColor) }
            // The heading semantics let screen reader users jump to the sheet's title.
            Text(
                text = title,
                modifier = Modifier.semantics { heading() },
                style = Theme.typography.title.m,
            )
        }
    }
}
