package com.ralnenix.blossom.productdetail.productdetailpage.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.unit.dp
import com.ralnenix.blossom.ui.theme.Theme

/**
 * While [isLoading], the element shows a grey block of its own size in place of its content (the
 * placeholder content only shapes the block); once loaded it draws its content.
 */
fun Modifier.skeletonLoading(isLoading: Boolean): Modifier = if (!isLoading) this else composed {
    val color = Theme.colors.background.background10
    drawWithContent {
        drawRoundRect(color = color, cornerRadius = CornerRadius(4.dp.toPx()))
    }
}
