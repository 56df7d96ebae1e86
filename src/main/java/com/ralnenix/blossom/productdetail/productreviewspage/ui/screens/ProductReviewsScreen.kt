/*
 * Draws the reviews page for each contract state: a centred progress indicator, an error message
 * with a reload button, or the reviews. The loaded state hands the screen, the review to focus and
 * the expand flag to the catalog scope's ProductReviews. All actions from the reviews, such as
 * sort, show more and write review, go to the caller through the same onEvent.
 */
package com.ralnenix.blossom.productdetail.productreviewspage.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.productdetail.productreviewspage.ui.ProductReviewsContract.Event
import com.ralnenix.blossom.productdetail.productreviewspage.ui.ProductReviewsContract.State
import com.ralnenix.blossom.ui.components.controls.button.PrimaryButtonFullwidthM
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/** The reviews page for [state]: a progress indicator while loading, the error with a retry, or the reviews. */
@Composable
internal fun ProductReviewsScreen(scope: CatalogScope, state: State, onEvent: (Event) -> Unit) {
    // Each state replaces the whole content of the page.
    when (state) {
        // The box fills the screen so the indicator is centred both ways.
        State.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }

        is State.Error -> Column(
            Modifier.fillMaxSize().padding(Theme.dimensions.spacing._16),
            verticalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._16, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Uses the same generic error keys as the product page.
            Text(text = getString("error.generic.title"), color = Theme.colors.text.primary, style = Theme.typography.copy.s)
            // Retry carries no arguments; the view model responds by showing Loading and starting
            // the load again.
            scope.PrimaryButtonFullwidthM(text = getString("error.generic.reload.title"), onClick = { onEvent(Event.Retry) })
        }

        is State.ProductReviewsScreen -> scope.ProductReviews(state.screen, state.focusedReviewIndex, state.showExpandButton, onEvent)
    }
}
