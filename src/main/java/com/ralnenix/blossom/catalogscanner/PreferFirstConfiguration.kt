package com.ralnenix.blossom.catalogscanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

// Picks the first configuration if present, otherwise the second.
class PreferFirstConfiguration : suspend (FeatureConfiguration?, FeatureConfiguration?) -> FeatureConfiguration? {
    /**
     * Null only when both are null; a non-null first always wins.
     */
    override suspend fun invoke(first: FeatureConfiguration?, second: FeatureConfiguration?): FeatureConfiguration? {
        return first ?: second
    }
}
