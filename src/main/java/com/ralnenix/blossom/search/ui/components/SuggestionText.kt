/*
 * Provides the text parts of a suggestion row: the title with the query's first case-insensitive
 * occurrence underlined, a one-line secondary label whose colour and style come from the caller,
 * and a fixed-size placeholder icon for product suggestions.
 */
package com.ralnenix.blossom.search.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.ralnenix.blossom.search.ui.SearchItem
import com.ralnenix.blossom.ui.theme.Theme

/** A suggestion's [title] with the typed [query] underlined where it occurs (ignoring case). */
@Composable
fun UnderlinedSuggestionText(title: String, query: String) {
    // A blank query skips the search by using -1. Otherwise the trimmed query is looked up, e.g.
    // title "Red Dress" with query " dress " gives start 4.
    val start = if (query.isBlank()) -1 else title.indexOf(query.trim(), ignoreCase = true)
    val text = buildAnnotatedString {
        if (start < 0) {
            append(title)
        } else {
            // end uses the trimmed length so it matches what was found: 4 + 5 = 9, so "Dress" is
            // underlined and the title is rebuilt around it.
            val end = start + query.trim().length
            append(title.substring(0, start))
            withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(title.substring(start, end)) }
            append(title.substring(end))
        }
    }
    // The title is one line with an ellipsis at the end, so a long title can hide the underlined
    // part.
    Text(text = text, color = Theme.colors.text.onLight, style = Theme.typography.copy.m.regular, maxLines = 1, overflow = TextOverflow.Ellipsis)
}

/** The second line of a suggestion (a category's parent, a product's brand). */
@Composable
fun SuggestionLabel(label: String, color: Color, style: TextStyle) {
    Text(text = label, color = color, style = style, maxLines = 1, overflow = TextOverflow.Ellipsis)
}

/** The product's place in its suggestion row. */
@Composable
fun productSuggestionIcon(product: SearchItem.Product) {
    // The 24 dp box keeps the icon slot a fixed size and centres the placeholder in it.
    Box(Modifier.size(24.dp), contentAlignment = Alignment.Center) {
        Icon(
            painter = Theme.assets.__24x24.placeholder.onLight.getPainter(),
            tint = Theme.colors.text.onLight,
            contentDescription = null,
        )
    }
}
