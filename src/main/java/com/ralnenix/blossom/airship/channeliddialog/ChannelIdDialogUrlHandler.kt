/*
 * Turns a URL into navigation to the channel id dialog when the feature is enabled and the URL
 * matches the configured matchers; otherwise it returns null.
 */
package com.ralnenix.blossom.airship.channeliddialog

import com.ralnenix.ogkit.base.configuration.noneMatch
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler

import kotlinx.coroutines.flow.StateFlow

public class ChannelIdDialogUrlHandler(
    private val config: StateFlow<AirshipChannelIdDialogFeatureConfiguration>,
) : UrlHandler {
    override fun handleUrl(
        parameter: Map<String, String>,
        url: String,
        id: String?,
    ): Navigation? =
        if (config.value.isEnabled && !url.noneMatch(config.value.supportedUrls)) {
            // The URL is passed along with the route, while parameter and id go unused.
            Navigation.JetpackNavigation(url, ChannelIdDialogRoute)
        } else {
            null
        }
}
