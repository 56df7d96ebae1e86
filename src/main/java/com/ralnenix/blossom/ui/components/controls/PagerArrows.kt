/*
 * Draws a back arrow and a forward arrow at the row's two ends, each shown only when a page exists
 * in that direction.
 */
package com.ralnenix.blossom.ui.components.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight

/** Arrows over a pager to its previous and next page; each only where there is such a page. */
@Composable
fun PagerArrows(currentPage: Int, pageCount: Int, onPrevious: () -> Unit, onNext: () -> Unit, modifier: Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.SpaceBetween) {
        // When there is no previous page, the spacer holds the start slot so SpaceBetween still
        // pushes the next arrow to the end.
        if (currentPage > 0) {
            IconButton(onClick = onPrevious) { Icon(rememberVectorPainter(Icons.AutoMirrored.Filled.KeyboardArrowLeft), null) }
        } else {
            Spacer(Modifier)
        }
        // The last page is pageCount - 1, e.g. with 3 pages the next arrow shows on pages 0 and 1,
        // and a pageCount of 0 or 1 shows no next arrow.
        if (currentPage < pageCount - 1) {
            IconButton(onClick = onNext) { Icon(rememberVectorPainter(Icons.AutoMirrored.Filled.KeyboardArrowRight), null) }
        }
    }
}
