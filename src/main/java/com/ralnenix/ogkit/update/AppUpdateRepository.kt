package com.ralnenix.ogkit.update

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** An update is required while the feature is on and any of the [providers] requires one. */
class AppUpdateRepository(
    private val providers: List<AppUpdateProvider>,
    private val config: Flow<AppUpdateFeatureConfiguration>,
) {
    suspend fun isUpdateRequired(): Boolean =
        config.first().isEnabled && providers.any { it.isUpdateRequired() }
}
