/*
 * Requires an update exactly when the current configuration sets forceUpdate.
 */
package com.ralnenix.ogkit.update.external

import com.ralnenix.ogkit.update.AppUpdateFeatureConfiguration
import com.ralnenix.ogkit.update.AppUpdateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Requires the update that the configuration forces. */
class FeatureConfigAppUpdateProvider(private val config: Flow<AppUpdateFeatureConfiguration>) : AppUpdateProvider {
    /**
     * first() reads one value per call, so a changed configuration counts from the next call on.
     */
    override suspend fun isUpdateRequired(): Boolean = config.first().forceUpdate
}
