/*
 * Turns a URL into a Jetpack navigation to the bra fitting guide, reading the configuration flow's
 * current value on each call.
 */
package com.ralnenix.blossom.brafittingguide

import com.ralnenix.blossom.brafittingguide.data.BraFittingGuideFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.noneMatch
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow

class HandleOpenBraFittingGuide(private val config: StateFlow<BraFittingGuideFeatureConfiguration>) :
    UrlHandler {
    override fun handleUrl(parameter: Map<String, String>, url: String, extra: String?): Navigation? {
        // Only the URL is checked; parameter and extra are ignored, and noneMatch must return
        // false for supportedUrls.
        return if (config.value.isEnabled && !url.noneMatch(config.value.supportedUrls)) {
            Navigation.JetpackNavigation(
                "app://openBraFittingGuide",
                BraFittingGuideRoute,
            )
        } else {
            null
        }
    }
}
