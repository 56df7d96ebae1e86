/*
 * Drives the Play in-app review. prepareAppReview starts a background ReviewInfo request and keeps
 * its Deferred. launchAppReview checks the enabled flag and the cool-down permission, then, in a
 * coroutine on the shared scope, uses the prefetched info or requests new info. It shows the
 * review on the current activity, records it through the permission, and clears the prefetch.
 * requestReviewInfo repeats both checks, so a prefetch started while disabled or cooling down
 * yields null.
 */
package com.ralnenix.ogkit.review

import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.ralnenix.ogkit.base.ActivityListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

public class PlayStoreInAppReview(
    private val reviewManager: ReviewManager,
    private val coroutineScope: CoroutineScope,
    private val activityListener: ActivityListener,
    private val permission: AppReviewPermission,
    private val config: Flow<ReviewFeatureConfiguration>,
) {
    /**
     * Null before any prefetch and after a completed launch; the Deferred itself may resolve to
     * null when the request was refused or failed.
     */
    private var prefetchedReviewInfo: Deferred<ReviewInfo?>? = null

    /**
     * Launches the in-app review flow in the background if the feature is enabled and the cool down
     * has expired. The review info prefetched by [prepareAppReview] is used if available,
     * otherwise it is requested again.
     */
    public suspend fun launchAppReview(): Boolean {
        // config.first() takes the configuration's current value once.
        if (config.first().isEnabled.not()) return false
        if (permission.isAppReviewPermitted().not()) {
            Timber.v("Trying to launch review before required time has expired")
            return false
        }

        // The review runs after this method returns, so true means a launch was started, not that
        // a review was shown.
        coroutineScope.launch {
            Timber.v("Awaiting reviewInfo")
            // A missing or null prefetch falls back to a fresh request; if that also gives null,
            // the launch is abandoned.
            val reviewInfo = prefetchedReviewInfo?.await()
                ?: requestReviewInfo()
                ?: return@launch

            val activity = activityListener.currentActivity?.get()
            // Without a current activity nothing is shown, and neither the timestamp nor the
            // prefetch is touched, so a later launch can reuse the prefetch.
            activity?.let {
                Timber.v("Launching app review")
                reviewManager.launchReview(it, reviewInfo)
                Timber.v("Launching app review finished")
                // The timestamp is saved only after launchReview returns.
                permission.onAppReview()
                // Clearing forces the next launch to request fresh review info.
                prefetchedReviewInfo = null
            }
        }
        return true
    }

    private suspend fun requestReviewInfo(): ReviewInfo? {
        if (config.first().isEnabled.not()) return null
        if (permission.isAppReviewPermitted().not()) {
            Timber.i("Trying to request review info before required time has expired")
            return null
        }

        Timber.v("Requesting ReviewInfo")
        return try {
            reviewManager.requestReview()
        } catch (e: Exception) {
            Timber.i(e, "Received Error while fetching requestInfo")
            null
        }.also { Timber.v("Received ReviewInfo: $it") }
    }

    public fun prepareAppReview() {
        // Each call replaces the stored Deferred; the earlier request is not cancelled here.
        prefetchedReviewInfo = coroutineScope.async { requestReviewInfo() }
    }
}
