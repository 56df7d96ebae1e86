package com.ralnenix.blossom.catalogscanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

// Prefers the first configuration and uses the second one only when the first is missing.
internal suspend fun configFallback2(
	primary: FeatureConfiguration?,
	fallback: FeatureConfiguration?,
): FeatureConfiguration? = primary ?: fallback
