/*
 * Serializable search-feature settings: a relative search URL ending in an empty "qu" parameter,
 * enabled by default, identified as "search".
 */
package com.ralnenix.ogkit.search.api

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
public data class SearchFeatureConfiguration(
    public val url: String = "search/?searchmode=m&qu=",
    public override val isEnabled: Boolean = true,
    override val identifier: String = "search",
) : FeatureConfiguration
