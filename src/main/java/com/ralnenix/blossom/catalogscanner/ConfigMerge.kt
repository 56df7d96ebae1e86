package com.ralnenix.blossom.catalogscanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

// Prefers the first configuration and falls back to the second one.
class ConfigMerge : suspend (FeatureConfiguration?, FeatureConfiguration?) -> FeatureConfiguration? {

    override suspend fun invoke(
        oldValue: FeatureConfiguration?,
        newValue: FeatureConfiguration?
    ): FeatureConfiguration? {
        // First non-null wins: (a, b) gives a, (null, b) gives b, (null, null) gives null.
        return oldValue ?: newValue
    }
}
