/*
 * Renders the reviews section of a product detail page. ProductReviews unwraps the component into
 * one of two branches. The empty branch shows a heading, a short message and a write-review
 * button. The reviews branch shows a heading, aggregate rating stars, a row of review cards and,
 * when there is more than one review, a see-all button. Each ReviewCard tracks whether its title
 * or text was ellipsized, then reports that to its click handler and shows a show-more label.
 * ReviewRow chooses between a horizontally scrolling row and a single inset card, depending on how
 * many reviews there are.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.nativeui.model.domain.Review
import com.ralnenix.appkit.nativeui.model.ui.ProductReviews
import com.ralnenix.blossom.productdetail.ui.AddressableRow
import com.ralnenix.blossom.productdetail.ui.AddressableRowState
import com.ralnenix.blossom.productdetail.ui.registerScrollCallback
import com.ralnenix.blossom.productdetail.ui.formatInstantToDateString
import com.ralnenix.blossom.productdetail.ui.horizontalScreenPadding
import com.ralnenix.blossom.productdetail.ui.isLoading
import com.ralnenix.blossom.productdetail.ui.reviewCardHeight
import com.ralnenix.blossom.productdetail.ui.unwrap
import com.ralnenix.blossom.ui.components.controls.button.SecondaryButtonFullwidthM
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.util.isWideScreen
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/**
 * Empty state. Unlike the content branch, this pads the whole column horizontally, because nothing
 * in it needs to scroll to the screen edge. The click lambda it receives is already bound to the
 * Empty content by the caller.
 */
@Composable
private fun CatalogScope.EmptyProductReviews(
    modifier: Modifier,
    onWriteReviewClick: () -> Unit,
) {
    Column(
        modifier =
            modifier.padding(
                horizontal = horizontalScreenPadding,
                vertical = Theme.dimensions.spacing._16,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Marked as a heading so screen-reader users can jump between page sections.
        Text(
            getString("productDetail.review.title"),
            modifier = Modifier.semantics { heading() },
            color = Theme.colors.text.primary,
            style = Theme.typography.headline.l.emphasized,
        )
        Spacer(Modifier.height(Theme.dimensions.spacing._4))
        Text(
            getString("productDetail.review.emptyTitle"),
            color = Theme.colors.text.primary,
            style = Theme.typography.copy.s,
        )
        Spacer(Modifier.height(Theme.dimensions.spacing._16))
        SecondaryButtonFullwidthM(
            text = getString("productDetail.review.newReview.button.title"),
            onClick = onWriteReviewClick,
        )
    }
}

/**
 * Each callback receives the concrete content instance it belongs to, so callers don't unwrap the
 * component again. The loading flag is passed only to the reviews branch, so the empty state never
 * shows skeleton placeholders.
 */
@Composable
public fun CatalogScope.ProductReviews(
    productReviewsComponent: ProductReviews,
    onShowReviewsClick: (ProductReviews.Content.Reviews) -> Unit,
    onWriteReviewClick: (ProductReviews.Content.Empty) -> Unit,
    onScroll: () -> Unit,
    modifier: Modifier,
) {
    when (val content = productReviewsComponent.unwrap()) {
        is ProductReviews.Content.Empty -> {
            EmptyProductReviews(
                modifier = modifier,
                onWriteReviewClick = { onWriteReviewClick(content) },
            )
        }
        is ProductReviews.Content.Reviews ->
            ProductReviewsContent(
                reviews = content,
                config = productReviewsComponent.config,
                onShowReviewsClick = onShowReviewsClick,
                onScroll = onScroll,
                modifier = modifier,
                loading = productReviewsComponent.isLoading,
            )
    }
}

/**
 * The column gets vertical padding only. Each child that needs a side inset applies
 * horizontalScreenPadding itself, which lets ReviewRow use content padding and scroll its cards
 * out to the screen edges. skeletonLoading(loading) is applied separately to the heading, stars,
 * button and cards.
 */
@Composable
private fun CatalogScope.ProductReviewsContent(
    reviews: ProductReviews.Content.Reviews,
    config: ProductReviews.Config,
    onShowReviewsClick: (ProductReviews.Content.Reviews) -> Unit,
    onScroll: () -> Unit,
    modifier: Modifier,
    loading: Boolean,
) {
    Column(
        modifier =
            modifier.padding(
                vertical = Theme.dimensions.spacing._16,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            getString("productDetail.review.title"),
            modifier =
                Modifier
                    .padding(horizontal = horizontalScreenPadding)
                    .semantics { heading() }
                    .skeletonLoading(loading),
            color = Theme.colors.text.primary,
            style = Theme.typography.headline.l.emphasized,
        )
        Spacer(Modifier.height(Theme.dimensions.spacing._8))
        // Tapping the aggregate stars opens the full reviews with the same Reviews content.
        // Rounding of the average comes from the component config.
        reviews.rating.let { rating ->
            ProductRatingStars(
                averageRating = rating.averageRating,
                count = rating.count,
                true,
                true,
                onClick = { onShowReviewsClick(reviews) },
                rounding = config.ratingRounding,
                modifier =
                    Modifier
                        .padding(horizontal = horizontalScreenPadding)
                        .skeletonLoading(loading),
            )
        }
        Spacer(Modifier.height(Theme.dimensions.spacing._16))
        // Every card tap goes to the same handler. The card index and the truncation flag are
        // dropped here, so any card simply opens the full reviews.
        reviews.reviews.let { list ->
            ReviewRow(
                list = list,
                onShowExpandedReview = { _, _ -> onShowReviewsClick(reviews) },
                isLoading = loading,
                onScroll = onScroll,
            )
            // The see-all button appears only when more than one review is shown. Its label uses
            // ratingCount, not list.size. For example, two shown reviews with ratingCount 120
            // produce a label with 120.
            if (list.size > 1) {
                Spacer(Modifier.height(Theme.dimensions.spacing._16))
                SecondaryButtonFullwidthM(
                    text =
                        getString(
                            "productDetail.review.button.plural.title",
                            "%{count}" to reviews.ratingCount.toString(),
                        ),
                    onClick = { onShowReviewsClick(reviews) },
                    modifier =
                        Modifier
                            .padding(horizontal = horizontalScreenPadding)
                            .skeletonLoading(loading),
                )
            }
        }
    }
}

/**
 * A bordered, clickable card for one review. Overflow is only known after text layout, so the
 * first composition treats both texts as fitting. If a layout reports overflow, the state changes,
 * and the recomposition then shows the show-more label and changes the value passed to onClick.
 */
@Composable
private fun ReviewCard(
    review: Review,
    onClick: (Boolean) -> Unit,
    modifier: Modifier,
) {
    // Written from the onTextLayout callbacks below and read by both the click handler and the
    // bottom row.
    var titleOverflow by remember { mutableStateOf(false) }
    var textOverflow by remember { mutableStateOf(false) }

    Column(
        modifier =
            modifier
                .keyboardFocusBorder()
                // Tells the click handler whether title or text got cut off.
                .clickable(onClick = { onClick(titleOverflow || textOverflow) })
                .border(
                    BorderStroke(
                        1.dp,
                        Theme.colors.background.background20,
                    ),
                    RoundedCornerShape(Theme.dimensions.shape.medium),
                )
                .padding(Theme.dimensions.spacing._16)
                .semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Clears the semantics of the stars-and-date row, so the merged card announcement leaves
        // them out.
        ReviewChipStarsRow(
            review = review,
            modifier = Modifier.clearAndSetSemantics { },
        )
        Spacer(Modifier.height(Theme.dimensions.spacing._8))
        // The title is optional. When it is null, the 4 dp spacer below is still added.
        review.title?.let {
            Text(
                text = it,
                modifier = Modifier.semantics { },
                color = Theme.colors.text.primary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = { titleOverflow = it.hasVisualOverflow },
                style = Theme.typography.title.m,
            )
        }
        Spacer(Modifier.height(Theme.dimensions.spacing._4))
        // The body is capped at three lines. hasVisualOverflow becomes true once the ellipsis cuts
        // text off.
        Text(
            text = review.text,
            modifier = Modifier.semantics { },
            color = Theme.colors.text.primary,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { textOverflow = it.hasVisualOverflow },
            style = Theme.typography.copy.s,
        )
        Spacer(Modifier.height(Theme.dimensions.spacing._8))
        // The weighted spacer takes any height left over in the Column. This pushes the bottom row
        // down when the card is taller than its content, for example because of the
        // reviewCardHeight minimum.
        Spacer(Modifier.weight(1f))
        val displayShowMoreButton = titleOverflow || textOverflow
        // A missing reviewer name becomes an empty string, so the name Text still takes its
        // weighted slot.
        ReviewCardBottomRow(
            displayShowMoreButton,
            review.reviewerName ?: "",
        )
    }
}

/**
 * Places the show-more label at the start and the reviewer name at the end. The name's weight(1f)
 * lets it fill the remaining width, and TextAlign.End right-aligns it. FlowRow can move the name
 * onto a new line when both items don't fit.
 */
@Composable
private fun ReviewCardBottomRow(
    displayShowMoreButton: Boolean,
    reviewerName: String,
) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        if (displayShowMoreButton) {
            Text(
                text = getString("productDetail.review.showMoreReview.button.title"),
                color = Theme.colors.text.primary,
                textDecoration = TextDecoration.Underline,
                modifier =
                    Modifier
                        .padding(end = Theme.dimensions.spacing._16)
                        .semantics { },
                maxLines = 1,
                style = Theme.typography.copy.s,
            )
        }
        Text(
            text = reviewerName,
            modifier =
                Modifier
                    .weight(1f)
                    .semantics { },
            color = Theme.colors.text.black60,
            textAlign = TextAlign.End,
            maxLines = 1,
            style = Theme.typography.copy.s,
        )
    }
}

/**
 * Shows one review's own star rating, with no count, and its date at the opposite end. A null
 * dateTime shows an empty date.
 */
@Composable
internal fun ReviewChipStarsRow(
    review: Review,
    modifier: Modifier,
    showBorder: Boolean = true,
) {
    Row(
        modifier = modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The integer rating is converted to Float for the shared stars component, which is also
        // used for the aggregate rating above.
        ProductRatingStars(
            averageRating = review.rating.toFloat(),
            count = null,
            false,
            false,
            modifier = Modifier,
            true,
        )
        Text(
            text = review.dateTime?.formatInstantToDateString() ?: "",
            color = Theme.colors.text.black60,
            style = Theme.typography.copy.s,
        )
    }
}

/**
 * Lays out the review cards. Each card's width is a fraction of the width this box is measured
 * with, so the cards scale with the screen.
 */
@Composable
private fun ReviewRow(
    list: List<Review>,
    onShowExpandedReview: (Int, Boolean) -> Unit,
    isLoading: Boolean,
    onScroll: () -> Unit,
) {
    // Example: at 400 dp maxWidth on a narrow screen, a card is 400 × 0.83 = 332 dp wide. At 1000
    // dp on a wide screen, it is 1000 × 0.37 = 370 dp.
    BoxWithConstraints {
        // Cards take a fraction of the available width, a smaller one on wide screens.
        val cardWidth = maxWidth * (if (isWideScreen()) 0.37f else 0.83f)

        // Several reviews get a scrolling row. Otherwise one static card is shown. That else
        // branch calls list.first(), so the list must hold at least one review.
        if (list.size > 1) {
            val scrollState = rememberScrollState()
            val scope = rememberCoroutineScope()
            // Remembered without keys, so the same AddressableRowState, built on the remembered
            // scroll state and scope, survives recompositions.
            val state = remember { AddressableRowState(scrollState, scope) }
            // onScroll is handed to this row's scroll state here. The single-card branch never
            // passes it on.
            state.scrollState.registerScrollCallback(onScroll)

            // Tells accessibility services the row is a collection of one row with list.size
            // columns. Each card supplies its own column index to match.
            AddressableRow(
                modifier =
                    Modifier
                        .height(IntrinsicSize.Max)
                        .fillMaxWidth(1f)
                        .semantics { collectionInfo = CollectionInfo(rowCount = 1, columnCount = list.size) },
                state = state,
                contentPadding = PaddingValues(horizontal = horizontalScreenPadding),
                horizontalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._12),
                null,
            ) {
                // Each card's click lambda captures its index, so the handler gets the tapped
                // card's position together with the truncation flag.
                list.forEachIndexed { index, review ->
                    item(review) {
                        ReviewCard(
                            review = it,
                            onClick = { showMore -> onShowExpandedReview(index, showMore) },
                            modifier =
                                Modifier
                                    .heightIn(reviewCardHeight)
                                    .width(cardWidth)
                                    .semantics {
                                        // Row 0 and the list position as column index, consistent
                                        // with the collectionInfo set on the row.
                                        collectionItemInfo =
                                            CollectionItemInfo(
                                                rowIndex = 0,
                                                rowSpan = 1,
                                                columnIndex = index,
                                                columnSpan = 1,
                                            )
                                    }
                                    .skeletonLoading(isLoading),
                        )
                    }
                }
            }
        } else {
            // The width includes horizontalScreenPadding, and the start padding then takes it back
            // off inside that width. The visible card is therefore exactly cardWidth and starts at
            // the screen inset, lining up with the first card of the scrolling row. Its clicks
            // report index 0.
            list.first().let { review ->
                ReviewCard(
                    review = review,
                    onClick = { onShowExpandedReview(0, it) },
                    modifier =
                        Modifier
                            .width(horizontalScreenPadding + cardWidth)
                            .heightIn(reviewCardHeight)
                            .padding(start = horizontalScreenPadding)
                            .skeletonLoading(isLoading),
                )
            }
        }
    }
}
