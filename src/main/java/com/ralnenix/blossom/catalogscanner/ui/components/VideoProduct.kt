/*
 * Shows a promotional video block inside a catalog: a full-width video player, a centred title and
 * subtitle, and a primary button that hands the whole VideoProduct back to the caller. The video
 * does not start by itself and loops once it has been played. The column is marked as a traversal
 * group, so accessibility services read all of its children before moving on to neighbouring
 * catalog content.
 */
package com.ralnenix.blossom.catalogscanner.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralnenix.blossom.catalogscanner.model.VideoProduct
import com.ralnenix.blossom.ui.components.controls.button.PrimaryButtonM
import com.ralnenix.blossom.ui.components.video.Video
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder

/**
 * Because this is an extension on CatalogScope, it can only be called where a CatalogScope
 * receiver is available; the body does not use the receiver itself.
 */
@Composable
internal fun CatalogScope.VideoProduct(
    videoProduct: VideoProduct,
    onVideoButtonClicked: (VideoProduct) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(1f).background(Theme.colors.background.background10, RectangleShape).semantics { isTraversalGroup = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 16 dp bottom padding separates the player from the title. The thumbnailImageUrl is
        // passed as the player's sourceTitle.
        Video(
            modifier = Modifier.fillMaxWidth(1f).padding(bottom = 16.dp),
            source = videoProduct.videoUrl,
            sourceTitle = videoProduct.thumbnailImageUrl,
            autoPlay = false,
            loop = true
        )
        // The heading semantics let screen readers jump straight to the title. Neither text has
        // horizontal padding, so centred lines can run to the column's edges.
        Text(
            text = videoProduct.title,
            color = Theme.colors.text.primary,
            textAlign = TextAlign.Center,
            modifier = Modifier.semantics { heading() },
            style = Theme.typography.headline.l.emphasized
        )
        Text(
            text = videoProduct.subTitle,
            color = Theme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = Theme.typography.body.m
        )
        // The callback receives the same VideoProduct this block was built from, so one handler
        // can serve several video blocks. The 16 dp vertical padding sets the space above and
        // below the button.
        PrimaryButtonM(
            text = videoProduct.buttonLabel,
            onClick = { onVideoButtonClicked(videoProduct) },
            modifier = Modifier.padding(vertical = 16.dp).keyboardFocusBorder()
        )
    }
}
