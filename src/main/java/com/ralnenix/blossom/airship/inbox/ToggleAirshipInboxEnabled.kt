package com.ralnenix.blossom.airship.inbox

import com.ralnenix.blossom.airship.AirshipInitializerAction
import com.ralnenix.ogkit.airship.AirshipProvider
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import kotlinx.coroutines.flow.Flow

/**
 * After take-off, keeps Airship's message center feature switched as the inbox configuration
 * says, for as long as the app runs.
 */
class ToggleAirshipInboxEnabled(
    val airshipProvider: AirshipProvider,
    private val config: Flow<InboxFeatureConfig>,
) : AirshipInitializerAction {
    override suspend fun doAfterAirshipTakeOff() {
        config.collect(AirshipInboxEnabledCollector(this))
    }
}
