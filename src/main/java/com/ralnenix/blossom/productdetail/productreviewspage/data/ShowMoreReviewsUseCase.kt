package com.ralnenix.blossom.productdetail.productreviewspage.data

import com.ralnenix.appkit.nativeui.OGNative

/** Loads the next page of reviews into the reviews screen [screenId]. */
internal class ShowMoreReviewsUseCase(private val ogNative: OGNative) {
    operator fun invoke(screenId: String) = ogNative.showMoreReviews(screenId)
}
