/*
 * Mirrors each emitted inbox feature configuration onto Airship's MESSAGE_CENTER privacy feature.
 * Every emission enables or disables that feature according to isEnabled, using the outer object's
 * airshipProvider.
 */
package com.ralnenix.blossom.airship.inbox

import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.urbanairship.PrivacyManager
import kotlinx.coroutines.flow.FlowCollector

internal class AirshipInboxEnabledCollector(
    private val outer: ToggleAirshipInboxEnabled,
) : FlowCollector<InboxFeatureConfig> {
    override suspend fun emit(value: InboxFeatureConfig) {
        // The Airship instance is looked up on every emission rather than held by this collector.
        with(outer) {
            airshipProvider.airship.privacyManager.apply {
                if (value.isEnabled) {
                    enable(PrivacyManager.Feature.MESSAGE_CENTER)
                } else {
                    disable(PrivacyManager.Feature.MESSAGE_CENTER)
                }
            }
        }
    }
}
