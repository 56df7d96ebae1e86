package com.ralnenix.blossom.ogkitcompat

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

/**
 * Returns [defaultConfiguration] if it is non-null, otherwise [remoteConfiguration].
 * If both are null, null is returned.
 */
suspend fun pickConfiguration(
    defaultConfiguration: FeatureConfiguration?,
    remoteConfiguration: FeatureConfiguration?
): FeatureConfiguration? {
    // Swapping the operands would let a non-null remote configuration override the default.
    return defaultConfiguration ?: remoteConfiguration
}
