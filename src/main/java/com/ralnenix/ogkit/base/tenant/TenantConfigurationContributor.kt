package com.ralnenix.ogkit.base.tenant

import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import com.ralnenix.ogkit.base.configuration.PartialConfiguration
import com.ralnenix.ogkit.base.util.lenientJson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Contributes the configuration of the selected tenant from the tenants file; a tenant change
 * brings its configuration. It overrides the base configuration of the file's default tenant.
 */
class TenantConfigurationContributor(private val tenantRepository: TenantRepository) : ConfigurationContributor {
    override val priority: Int = -1

    override val partialConfigurations: Flow<List<PartialConfiguration>> =
        tenantRepository.tenantFlow.map { it.partialConfigurations() }
}

/**
 * The tenants file keeps a feature's own fields under "custom" (as [TenantHostAssociationProvider]
 * reads them); they are lifted beside its other keys.
 */
internal fun Tenant.partialConfigurations(): List<PartialConfiguration> = config.map { feature ->
    val value = lenientJson.parseToJsonElement(feature.value).jsonObject
    val custom = value["custom"] as? JsonObject ?: JsonObject(emptyMap())
    PartialConfiguration(feature.featureName, JsonObject(value - "custom" + custom).toString())
}
