package com.ralnenix.blossom.productdetail.productreviewspage.data

import com.ralnenix.appkit.nativeui.OGNative
import com.ralnenix.appkit.nativeui.model.ui.ReviewsSortingOptions

/** Sorts the reviews of the reviews screen [screenId]; the screen's flow then brings them in the new order. */
internal class SortProductReviewsUseCase(private val ogNative: OGNative) {
    operator fun invoke(sortingOption: ReviewsSortingOptions.SortingOption, screenId: String) =
        ogNative.sortProductReviews(sortingOption, screenId)
}
