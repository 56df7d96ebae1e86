/*
 * Draws one pager page for a bra category: its image, loaded from a URL, above its name. Both are
 * IMAGE_WIDTH wide, and the selected flag is exposed to accessibility services.
 */
package com.ralnenix.blossom.brafittingguide.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.ralnenix.blossom.brafittingguide.entities.BraCategory
import com.ralnenix.blossom.brafittingguide.ui.screens.IMAGE_WIDTH
import com.ralnenix.blossom.ui.theme.Theme

/** A category's page of the category pager: its picture and name; [selected] while it is in view. */
@Composable
fun CategoryElement(category: BraCategory, modifier: Modifier, page: Int, selected: Boolean) {
    // The caller's modifier is applied before the fixed width, so the pager's own modifiers come
    // first. The selected semantics lets screen readers announce which page is current.
    Column(
        modifier.width(IMAGE_WIDTH.dp).semantics { this.selected = selected },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Coil fetches imageUrl asynchronously, and the category name serves as the image's
        // content description.
        AsyncImage(category.imageUrl, category.name, Modifier.width(IMAGE_WIDTH.dp))
        Text(
            category.name,
            Modifier.padding(top = 16.dp),
            color = Theme.colors.text.textPrimary,
            style = Theme.typography.title.m,
        )
    }
}
