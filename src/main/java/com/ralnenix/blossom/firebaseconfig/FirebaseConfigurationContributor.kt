package com.ralnenix.blossom.firebaseconfig

import com.ralnenix.blossom.base.Priority
import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import com.ralnenix.ogkit.base.configuration.PartialConfiguration
import com.ralnenix.ogkit.base.tenant.TenantRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Contributes the remote configuration of the current tenant (again on a tenant change), which
 * overrides the bundled one.
 * The remote value is a JSON list of [PartialConfiguration]s; a malformed value fails this flow,
 * which [com.ralnenix.ogkit.base.configuration.ConfigurationRepository] logs, keeping the others.
 */
class FirebaseConfigurationContributor(
    private val remoteConfigRepository: FirebaseRemoteConfigRepository,
    private val tenantRepository: TenantRepository,
) : ConfigurationContributor {
    override val priority: Int = Priority.Value.LATE.value

    @OptIn(ExperimentalCoroutinesApi::class)
    override val partialConfigurations: Flow<List<PartialConfiguration>>
        get() = tenantRepository.tenantFlow.flatMapLatest { tenant -> remoteConfigRepository.getString("configuration_${tenant.identifier}") }
            .map { value ->
                if (value.isEmpty()) emptyList()
                else Json.decodeFromString(ListSerializer(PartialConfiguration.serializer()), value)
            }
}
