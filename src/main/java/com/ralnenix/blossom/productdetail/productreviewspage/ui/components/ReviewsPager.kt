/*
 * Renders the pagination footer of a review list: a progress bar and a caption showing how many of
 * the total reviews are loaded, then a button for loading more. It holds no state of its own, so
 * every value is read from reviewsList on each composition. The button returns that same list to
 * the caller, which decides what to fetch next.
 */
package com.ralnenix.blossom.productdetail.productreviewspage.ui.components

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.semantics.semantics
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.nativeui.model.ui.ReviewsList
import com.ralnenix.blossom.ui.components.controls.button.SecondaryButtonXS
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

@SuppressLint("SemanticsPropertyReceiver")
@Composable
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun CatalogScope.ReviewsPager(reviewsList: ReviewsList, onShowMoreClick: (ReviewsList) -> Unit) {
    // The outer column centres the bar, caption and button and adds 24-step vertical padding
    // around the whole footer.
    Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Theme.dimensions.spacing._24),
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Merging descendants makes the bar and caption one accessibility node, while the button
        // stays a separate focusable element.
        Column(modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { }, horizontalAlignment = Alignment.CenterHorizontally) {
            // Progress is loaded over total: 10 reviews out of 40 gives 0.25. The empty
            // drawStopIndicator and butt caps leave a plain square-ended bar.
            LinearProgressIndicator(
                progress = { reviewsList.run { reviews.size.toFloat() / totalReviewsCount.toFloat() } },
                color = Theme.colors.primary.primary100,
                trackColor = Theme.colors.primary.primary50,
                strokeCap = StrokeCap.Butt,
                // A negative gap removes the space between indicator and track
                gapSize = -ProgressIndicatorDefaults.LinearIndicatorTrackGapSize,
                drawStopIndicator = {},
                modifier = Modifier
                    .padding(bottom = Theme.dimensions.spacing._16)
                    .height(Theme.dimensions.spacing._2)
                    .semantics { }
            )
            // The count and max placeholders are filled with the same two numbers the bar uses, so
            // the caption and the bar always match.
            Text(
                    text = getString(
                            "productDetail.review.pagination.copy",
                            "%{count}" to "${reviewsList.run { reviews.size }}",
                            "%{max}" to "${reviewsList.totalReviewsCount}"
                    ),
                    color = Theme.colors.text.textLow,
                    modifier = Modifier.padding(bottom = Theme.dimensions.spacing._24),
                    style = Theme.typography.body.m
            )
        }
        // The click passes the whole current list rather than a page index, so paging logic stays
        // with the caller.
        SecondaryButtonXS(
                getString("productDetail.review.showMoreReview.button.title"),
                { onShowMoreClick(reviewsList) }
        )
    }
}
