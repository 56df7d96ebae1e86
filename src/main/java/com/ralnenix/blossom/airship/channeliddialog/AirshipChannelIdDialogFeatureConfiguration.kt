/*
 * Serializable settings for the channel id dialog: whether it is on and which URL matchers open
 * it, on by default with no URLs.
 */
package com.ralnenix.blossom.airship.channeliddialog

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher

import kotlinx.serialization.Serializable

@Serializable
public data class AirshipChannelIdDialogFeatureConfiguration(
    val supportedUrls: List<UrlMatcher> = listOf(),
    override val isEnabled: Boolean = true,
    override val identifier: String = "airshipChannelIdDialog",
) : FeatureConfiguration
