package com.ralnenix.ogkit.review

/** Decides whether the review may be asked for now, and learns when it was. */
interface AppReviewPermission {

    suspend fun isAppReviewPermitted(): Boolean

    suspend fun onAppReview()
}
