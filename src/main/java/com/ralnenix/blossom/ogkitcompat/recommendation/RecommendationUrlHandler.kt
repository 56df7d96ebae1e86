/*
 * Offers a recommendation for sharing: when the feature is enabled and the url is supported,
 * handleUrl returns an ActionNavigation that opens the share chooser with a message and the
 * configured link. It returns null for every other url.
 */
package com.ralnenix.blossom.ogkitcompat.recommendation

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.ogkit.base.configuration.noneMatch
import com.ralnenix.ogkit.navigation.ActionNavigation
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.sharing.Sharing
import kotlinx.coroutines.flow.StateFlow

class RecommendationUrlHandler(
    private val sharing: Sharing,
    private val l10n: OGL10n,
    private val config: StateFlow<RecommendationFeatureConfiguration>,
) : UrlHandler {

    override fun handleUrl(parameter: Map<String, String>, url: String, method: String?): Navigation? {
        // Handled only when the url matches one of the supported urls and the feature is enabled
        if (!url.noneMatch(config.value.supportedUrls) && config.value.isEnabled) {
            return ActionNavigation(url) {
                // config.value is read again when the action runs, so the share uses the
                // configuration current at that moment. An empty configured message falls back to
                // the localized text, and the link follows on its own line.
                val message = config.value.message.ifEmpty { l10n.resolve("recommendation.message.text") }
                sharing.shareWithCurrentActivity(
                    text = "$message\n${config.value.url}",
                    chooserTitle = l10n.resolve("recommendation.dialog.title")
                )
            }
        } else {
            return null
        }
    }
}
