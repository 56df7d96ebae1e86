package com.ralnenix.appkit.nativeui.api

import com.ralnenix.appkit.nativeui.model.domain.Review
import com.ralnenix.appkit.nativeui.model.ui.ReviewsSortingOptions.SortingOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The reviews of one reviews screen: all of the product's reviews, and the first [currentPage]
 * pages of them in the [currentSorting] order that the screen shows. Written from OGNativeImpl's
 * calls.
 */
internal class ProductReviewsRepository(private val reviewsPerPage: Int) {
    val _productReviews = MutableStateFlow<List<Review>>(emptyList())

    var currentPage = 1

    var currentSorting = SortingOption.RECENT

    private val _shownReviews = MutableStateFlow<List<Review>>(emptyList())

    /** The sorted reviews of the pages shown so far. */
    val shownReviews: StateFlow<List<Review>> = _shownReviews

    fun applyCurrentSortingAndFiltering() {
        // ReviewComparator's sorting numbers: 0 oldest first, 1 lowest rating first, 2 newest
        // first, any other highest rating first.
        val sortingNumber = when (currentSorting) {
            SortingOption.OLDEST -> 0
            SortingOption.LOWEST -> 1
            SortingOption.RECENT -> 2
            SortingOption.HIGHEST -> 3
        }
        _shownReviews.value = _productReviews.value
            .sortedWith(ReviewComparator(sortingNumber))
            .take(currentPage * reviewsPerPage)
    }
}
