package com.ralnenix.ogkit.review

import android.net.Uri
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedHandler
import kotlinx.coroutines.flow.StateFlow

/** Asks for a review once an order is placed; the shop's start page opens with no referrer. */
internal class AppReviewCheckoutCompletedHandler(
    private val appReview: PlayStoreInAppReview,
    private val config: StateFlow<ReviewFeatureConfiguration>,
) : CheckoutCompletedHandler {

    override suspend fun onCheckoutComplete(): Uri? {
        if (config.value.isEnabled) appReview.launchAppReview()
        return null
    }
}
