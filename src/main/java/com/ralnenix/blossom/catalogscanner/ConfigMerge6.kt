package com.ralnenix.blossom.catalogscanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

public class ConfigMerge6 {
    // Prefers the first configuration and falls back to the second one.
    public fun merge(
        configuration: FeatureConfiguration?,
        configuration1: FeatureConfiguration?
    ): FeatureConfiguration? {
        // Result is null only when both arguments are null; a non-null first argument always wins.
        return if (configuration == null) {
                    configuration1
                } else {
                    configuration
                }
    }
}
