/*
 * Turns URLs that match the configured patterns into an ActionNavigation whose click launches the
 * Play in-app review. Review info is prefetched when the URL is handled, before any click, so the
 * launch can skip waiting for it. Non-matching URLs, or a disabled feature, yield null.
 */
package com.ralnenix.ogkit.review

import com.ralnenix.ogkit.base.configuration.noneMatch
import com.ralnenix.ogkit.navigation.ActionNavigation
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class AppReviewUrlHandler(
    private val appReview: PlayStoreInAppReview,
    private val config: StateFlow<ReviewFeatureConfiguration>,
    private val coroutineScope: CoroutineScope,
) : UrlHandler {

    override fun handleUrl(parameter: Map<String, String>, url: String, context: String?): Navigation? {
        // noneMatch(...).not() means at least one supported pattern matches. Both checks read the
        // current config value at call time.
        return if (url.noneMatch(config.value.supportedUrls).not() && config.value.isEnabled) {
            with(appReview) {
                // Prefetch the review info in the background so it is ready once the review is launched
                prepareAppReview()
            }
            ActionNavigation(url) { onClick() }
        } else {
            null
        }
    }

    private fun onClick() {
        // launchAppReview suspends, so the non-suspending click callback starts it on the injected
        // scope; its Boolean result is dropped.
        coroutineScope.launch { appReview.launchAppReview() }
    }
}
