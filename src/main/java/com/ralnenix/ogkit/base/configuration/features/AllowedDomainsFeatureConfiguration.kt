package com.ralnenix.ogkit.base.configuration.features

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Host patterns (regular expressions) that belong to the current tenant's shop.
 */
@Serializable
data class AllowedDomainsFeatureConfiguration(
    val domains: List<String> = emptyList(),
    override val isEnabled: Boolean = true,
    override val identifier: String = "allowedDomains",
) : FeatureConfiguration
