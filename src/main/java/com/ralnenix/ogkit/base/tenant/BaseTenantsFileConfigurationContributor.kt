package com.ralnenix.ogkit.base.tenant

import android.content.Context
import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import com.ralnenix.ogkit.base.configuration.PartialConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Contributes the bundled base configuration: the features of the tenants file's default tenant,
 * which every tenant starts from. A malformed file fails this flow.
 */
class BaseTenantsFileConfigurationContributor(private val context: Context) : ConfigurationContributor {
    override val priority: Int = -2

    override val partialConfigurations: Flow<List<PartialConfiguration>> = flow {
        val tenants = AssetsFilesTenantsProvider(context).getTenants()
        emit((tenants.find { it.isDefault } ?: tenants.first()).partialConfigurations())
    }
}
