/*
 * Lists address suggestions as full-width tappable rows on the content surface while the search
 * bar is active. A tap reports the row's position in suggestions, not its text, so the caller must
 * read that index against the same list it passed in.
 */
package com.ralnenix.blossom.storefinder.ui.overview.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import com.ralnenix.blossom.search.ui.SearchBarState
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.LocalOGTypography

/** The address suggestions over the list or map while the search bar is active; a tap gives its index. */
@Composable
fun StoreFinderSearchSuggestions(
    suggestions: List<String>,
    state: SearchBarState,
    onSuggestionClicked: (Int) -> Unit,
    focusRequester: FocusRequester,
) {
    // An inactive bar draws nothing, not even the background, so no node carries the focus
    // requester then.
    if (!state.isActive) return
    Column(Modifier.fillMaxWidth().background(LocalOGColors.current.background.contentSurface).focusRequester(focusRequester)) {
        // Rows follow the list's order, and an empty list draws only an empty surface.
        suggestions.forEachIndexed { index, suggestion ->
            Text(
                suggestion,
                Modifier.fillMaxWidth().clickable { onSuggestionClicked(index) }.padding(16.dp),
                style = LocalOGTypography.current.copy.medium,
                color = LocalOGColors.current.text.primary,
            )
        }
    }
}
