/*
 * Renders a product's reviews screen as a lazy list built from the screen's components: a sorting
 * row with its option sheet, each loaded review followed by a divider or spacer, and a pager while
 * more reviews exist. A write-review footer is laid over the bottom of the list. User actions
 * leave only through onEvent as Sort, ShowMore and WriteReview events. The composable keeps just
 * local UI state: the chosen sort, sheet visibility, the focused review and each review's
 * expansion. Choosing a sort clears the focus and resets every expansion.
 */
package com.ralnenix.blossom.productdetail.productreviewspage.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralnenix.appkit.nativeui.model.ui.ProductReviewsComponent
import com.ralnenix.appkit.nativeui.model.ui.ProductReviewsScreen
import com.ralnenix.appkit.nativeui.model.ui.ReviewsList
import com.ralnenix.appkit.nativeui.model.ui.ReviewsSortingOptions
import com.ralnenix.appkit.nativeui.model.ui.WriteReviewButton
import com.ralnenix.appkit.nativeui.model.ui.ReviewsSortingOptions.SortingOption
import com.ralnenix.appkit.tracking.compose.TrackEvent
import com.ralnenix.appkit.tracking.event.View
import com.ralnenix.blossom.productdetail.productreviewspage.ui.ProductReviewsContract.Event
import com.ralnenix.blossom.productdetail.productreviewspage.ui.components.ProductReview
import com.ralnenix.blossom.productdetail.productreviewspage.ui.components.ProductReviewsFooter
import com.ralnenix.blossom.productdetail.productreviewspage.ui.components.ReviewsPager
import com.ralnenix.blossom.productdetail.productreviewspage.ui.components.SortingRow
import com.ralnenix.blossom.productdetail.productreviewspage.ui.components.SortingSheet
import com.ralnenix.blossom.productdetail.ui.horizontalScreenPadding
import com.ralnenix.blossom.productdetail.ui.maxLayoutWidth
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/**
 * focusedReviewIndex is an index into the loaded reviews, or null for none. showExpandButton
 * decides whether the focused review starts expanded.
 */
@Composable
internal fun CatalogScope.ProductReviews(
    screen: ProductReviewsScreen,
    focusedReviewIndex: Int?,
    showExpandButton: Boolean,
    onEvent: (Event) -> Unit
) {
    // Reports a ProductDetailReviews screen view through the tracking library while this screen is
    // composed.
    TrackEvent(View.Screen.ProductDetailReviews)
    val listState = rememberLazyListState()
    // Seeded from focusedReviewIndex only on first composition, because remember has no key, so
    // later changes to the parameter are not picked up. Only a sort choice changes it, setting it
    // to null.
    var focusedReview by remember { mutableStateOf(focusedReviewIndex) }

    // Keyed on focusedReview, so the list scrolls again whenever it changes, and on whether that
    // review has loaded, as the first screen may come before its reviews. The value is a review
    // index; the items placed before the reviews (one per component) are added to it. A null value
    // leaves the scroll position alone.
    val focusedReviewLoaded = screen.components.any { it is ReviewsList && focusedReview in it.reviews.indices }
    LaunchedEffect(focusedReview, focusedReviewLoaded) {
        // Example: components [ReviewsSortingOptions, ReviewsList, WriteReviewButton] with
        // focusedReview 3 give one component before the list, so item 1 + 3 = 4 is scrolled to.
        focusedReview?.takeIf { focusedReviewLoaded }?.let { index ->
            listState.scrollToItem(screen.components.takeWhile { it !is ReviewsList }.size + index)
        }
    }

    // Starts at RECENT on every new composition and is never read back from the screen, so it
    // shows only what the user picked here.
    var selectedSorting by remember { mutableStateOf(SortingOption.RECENT) }
    var showSortingSheet by remember { mutableStateOf(false) }
    // Only the first WriteReviewButton is used. It may be null, and it is drawn in the footer
    // rather than inside the list.
    val writeReviewButton = screen.components.filterIsInstance<WriteReviewButton>().firstOrNull()

    // The Box lets the footer overlap the list. The list is centred and capped at maxLayoutWidth
    // on wide screens.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        LazyColumn(
            modifier = Modifier
                .widthIn(max = maxLayoutWidth)
                .fillMaxSize()
                .align(Alignment.TopCenter),
            state = listState,
            contentPadding = PaddingValues(horizontal = horizontalScreenPadding),
        ) {
            screen.components.forEach { component ->
                when (component) {
                    is ReviewsSortingOptions -> item {
                        // The row only opens the sheet; sorting itself happens in the sheet's
                        // callback.
                        SortingRow(
                            selectedSorting = selectedSorting,
                            onSortClick = { showSortingSheet = true },
                        )
                        if (showSortingSheet) {
                            // Picking an option sends Sort with this component's screenId and
                            // clears the focus so the list stops jumping to an index from the old
                            // order. This callback does not hide the sheet itself; only onDismiss
                            // sets showSortingSheet to false.
                            SortingSheet(
                                selectedSorting = selectedSorting,
                                sortingOptions = component.options,
                                onDismiss = { showSortingSheet = false },
                                onSortingOptionClicked = { option ->
                                    onEvent(Event.Sort(option, component.screenId))
                                    focusedReview = null
                                    selectedSorting = option
                                },
                            )
                        }
                    }

                    is ReviewsList -> {
                        component.reviews.forEachIndexed { index, review ->
                            item {
                                // Keyed on selectedSorting, so every review's expansion is reset
                                // after a sort change. With showExpandButton true and
                                // focusedReview 2, only review 2 starts expanded. After a sort,
                                // focusedReview is null and all reviews start collapsed.
                                var expanded by rememberSaveable(selectedSorting) {
                                    mutableStateOf(showExpandButton && (focusedReview == index))
                                }
                                ProductReview(
                                    review = review,
                                    isExpanded = expanded,
                                    onTextClick = { expanded = !expanded },
                                )
                                // This compares against totalReviewsCount, not the loaded size.
                                // With 10 of 25 loaded, review 9 still gets a divider above the
                                // pager, and only index 24 gets the spacer.
                                if (index < component.totalReviewsCount - 1) {
                                    HorizontalDivider(
                                        modifier = Modifier.padding(vertical = Theme.dimensions.spacing._12),
                                        thickness = 0.dp,
                                        color = Theme.colors.background.background20,
                                    )
                                } else {
                                    Spacer(modifier = Modifier.height(Theme.dimensions.spacing._24))
                                }
                            }
                        }
                        // More reviews are available than loaded: offer paging
                        if (component.reviews.size < component.totalReviewsCount) {
                            item {
                                // Sends ShowMore with the screenId of the value ReviewsPager
                                // passes back.
                                ReviewsPager(component) { onEvent(Event.ShowMore(it.screenId)) }
                            }
                        }
                    }

                    is WriteReviewButton -> item {  }
                }
            }
        }
        // Drawn after the list so it sits on top at the bottom edge. A click sends WriteReview
        // with the button's writeReviewUrl.
        ProductReviewsFooter(
            button = writeReviewButton,
            onWriteReviewClick = { onEvent(Event.WriteReview(it.writeReviewUrl)) },
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}
