/*
 * Holds the tracking feature's settings, screen-event names with URL matchers and overlay
 * tracking.
 */
package com.ralnenix.blossom.tracking

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * Absent fields take these defaults, so tracking stays enabled with no mappings.
 */
@Serializable
data class OGTrackingFeatureConfiguration(
    val viewEventMapping: Map<String, List<UrlMatcher>> = emptyMap(),
    val trackNestedDialogOverlays: Boolean = false,
    override val isEnabled: Boolean = true,
    override val identifier: String = "tracking"
) : FeatureConfiguration
