/*
 * Renders one entry of the fit-details list: a full-width image, a header and body text. They are
 * merged into one accessibility node that reports its place in the list.
 */
package com.ralnenix.blossom.brafittingguide.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.ralnenix.blossom.ui.theme.Theme

/** One way a bra can sit: its picture, header and text, as row [index] of the details list. */
@Composable
fun DetailsElement(image: Painter, headerText: String, contentText: String, index: Int) {
    Column(
        Modifier.fillMaxWidth().padding(24.dp).semantics(mergeDescendants = true) {
            // The arguments are (rowIndex = index, rowSpan = 1, columnIndex = 0, columnSpan = 1),
            // so each element is one row of a single-column list; the third element passes index
            // 2.
            collectionItemInfo = CollectionItemInfo(index, 1, 0, 1)
        },
    ) {
        // The image has no content description. The merged header and content texts carry the
        // meaning for screen readers.
        Image(image, null, Modifier.fillMaxWidth())
        Text(headerText, Modifier.padding(top = 16.dp), Theme.colors.text.textPrimary, style = Theme.typography.title.m)
        Text(contentText, Modifier.padding(top = 8.dp), Theme.colors.text.textPrimary, style = Theme.typography.copy.l)
    }
}
