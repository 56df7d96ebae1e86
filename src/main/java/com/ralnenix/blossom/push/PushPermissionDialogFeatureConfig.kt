/*
 * Serializable settings for the push permission dialog feature: enabled by default, identified as
 * "pushDialog", with no URL matchers unless some are supplied.
 */
package com.ralnenix.blossom.push

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

@Serializable
data class PushPermissionDialogFeatureConfig(
    val supportedUrls: List<UrlMatcher> = emptyList(),
    override val isEnabled: Boolean = true,
    override val identifier: String = "pushDialog"
) : FeatureConfiguration
