/*
 * Defines the states the reviews screen renders and the user events it sends back; Loading, Error
 * and ProductReviewsScreen form a closed set of states, and Sort, ShowMore, WriteReview and Retry
 * a closed set of events.
 */
package com.ralnenix.blossom.productdetail.productreviewspage.ui

import com.ralnenix.appkit.nativeui.model.ui.ReviewsSortingOptions
import com.ralnenix.ogkit.base.resilience.OGKitError

internal interface ProductReviewsContract {
    sealed interface State {
        data object Loading : State
        data class Error(val error: OGKitError) : State
        /**
         * focusedReviewIndex is nullable, so the screen can be shown without focusing any review.
         */
        data class ProductReviewsScreen(
            val screen: com.ralnenix.appkit.nativeui.model.ui.ProductReviewsScreen,
            val focusedReviewIndex: Int?,
            val showExpandButton: Boolean,
        ) : State
    }

    sealed interface Event {
        data class Sort(val sortingOption: ReviewsSortingOptions.SortingOption, val screenId: String) : Event
        data class ShowMore(val screenId: String) : Event
        data class WriteReview(val writeReviewUrl: String) : Event
        data object Retry : Event
    }
}
