package com.ralnenix.blossom.ogkitcompat

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

/**
 * Returns configuration if set, otherwise [default] is returned as fallback
 * @param configuration the configured value
 * @param default local fallback value
 */
suspend fun <T : FeatureConfiguration> configOrDefault(
    configuration: T?,
    default: T?
) : T? {
    // The result is null only when both configuration and default are null.
    return configuration ?: default
}
