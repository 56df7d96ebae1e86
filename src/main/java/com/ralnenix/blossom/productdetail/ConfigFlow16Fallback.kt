package com.ralnenix.blossom.productdetail

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

class ConfigFlow16Fallback {

    // Prefers the first configuration and falls back to the second one.
    suspend operator fun invoke(config: FeatureConfiguration?, productDetailConfig: FeatureConfiguration?): FeatureConfiguration? {
        return when {
            // Only null triggers the fallback. The result is null only when both arguments are
            // null.
            config == null -> productDetailConfig
            else -> config
        }
    }
}
