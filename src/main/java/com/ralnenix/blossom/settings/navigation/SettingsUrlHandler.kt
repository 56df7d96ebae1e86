/*
 * Maps an incoming URL to the settings route only while the settings feature is enabled and at
 * least one configured pattern matches the whole URL; otherwise it returns null.
 */
package com.ralnenix.blossom.settings.navigation

import com.ralnenix.blossom.settings.SettingsFeatureConfiguration
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow

class SettingsUrlHandler(
    private val config: StateFlow<SettingsFeatureConfiguration>,
) : UrlHandler {
    override fun handleUrl(parameter: Map<String, String>, url: String, value: String?): Navigation? = if (
        !config.value.isEnabled ||
        config.value.supportedUrls.none { Regex(it).matches(url) }
    ) {
        null
    } else {
        Navigation.JetpackNavigation(url, SettingsRoute)
    }
}
