/*
 * Stacks three layers in one box aligned to the bottom start: the cropped image filling the tile,
 * an optional gradient of the same size, and a padded column of white text. The modifier chain
 * adds a grey background behind the image, a 2 dp frame when the tile is selected, and a click
 * handler only when one is given.
 */
package com.ralnenix.blossom.ui.components.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.ralnenix.blossom.ui.theme.Theme

/**
 * A tile of the first level: [image] filling it, with [title] and [subtitle] at its bottom over a
 * darkening gradient ([showGradient]); a tap calls [onClick] where there is one; [isSelected] frames it.
 */
@Composable
fun FirstLevelTile(
    modifier: Modifier,
    image: String?,
    title: String?,
    subtitle: String?,
    showTitle: Boolean,
    showGradient: Boolean,
    badge: String?,
    onClick: (() -> Unit)?,
    isSelected: Boolean,
) {
    // The 96 dp is only a minimum height, so taller text makes the tile grow. Without onClick the
    // tile takes no taps.
    Box(
        modifier
            .fillMaxWidth()
            .heightIn(min = 96.dp)
            .background(Theme.colors.background.background10)
            .let { if (isSelected) it.border(2.dp, Theme.colors.text.black) else it }
            .let { if (onClick != null) it.clickable(onClick = onClick) else it },
        contentAlignment = Alignment.BottomStart,
    ) {
        AsyncImage(image, null, Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        if (showGradient) {
            // The gradient runs from clear at the top to black at about 60 % opacity at the
            // bottom, behind the text.
            Box(Modifier.matchParentSize().background(Brush.verticalGradient(listOf(Color.Transparent, Color(0x99000000)))))
        }
        Column(Modifier.padding(16.dp)) {
            // Only the title depends on showTitle; the subtitle and badge show whenever they are
            // non-null. All text stays white whether or not the gradient is drawn.
            if (showTitle && title != null) Text(title, color = Color.White, style = Theme.typography.title.m)
            subtitle?.let { Text(it, color = Color.White, style = Theme.typography.copy.l) }
            badge?.let { Text(it, color = Color.White) }
        }
    }
}
