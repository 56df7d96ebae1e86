/*
 * Renders the availability row. The availability is formatted in its long form, and nothing is
 * drawn when the result is disabled. Otherwise an icon and text in the formatted colour sit side
 * by side, with a skeleton while loading.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralnenix.appkit.nativeui.model.ui.ProductAvailability
import com.ralnenix.blossom.productdetail.ui.format
import com.ralnenix.blossom.productdetail.ui.isLoading
import com.ralnenix.blossom.productdetail.ui.unwrap
import com.ralnenix.blossom.ui.components.BlossomIcon
import com.ralnenix.blossom.ui.theme.Theme

/** The product's availability: its icon and text in the availability's colour, unless it is hidden. */
@Composable
fun ProductAvailability(component: ProductAvailability, modifier: Modifier) {
    val info = component.unwrap().availability.format(short = false)
    // Returning early emits no Row, so a hidden availability leaves neither spacing nor a skeleton
    // behind.
    if (!info.isEnabled) return
    Row(
        modifier = modifier.skeletonLoading(component.isLoading),
        horizontalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content description is null because the text beside the icon carries the meaning.
        BlossomIcon(info.icon.getPainter(), null)
        Text(text = info.text, color = info.color, style = Theme.typography.copy.s)
    }
}
