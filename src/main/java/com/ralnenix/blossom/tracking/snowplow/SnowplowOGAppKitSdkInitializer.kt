/*
 * After creation, hands Snowplow to the app's tracking and then forwards every emitted Snowplow
 * feature configuration as a SnowplowConfig that carries only the enabled flag.
 */
package com.ralnenix.blossom.tracking.snowplow

import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import com.ralnenix.appkit.tracking.services.snowplow.SnowplowAnalytics
import com.ralnenix.appkit.tracking.services.snowplow.SnowplowConfig
import com.ralnenix.blossom.base.PostCreate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SnowplowOGAppKitSdkInitializer(
    val tracking: OGTracking,
    private val snowplow: SnowplowAnalytics,
    private val configFlow: Flow<SnowplowFeatureConfig>,
    private val coroutineScope: CoroutineScope
) : PostCreate {
    override fun onPostCreate() {
        // Snowplow is handed to tracking before the flow is collected, so every configuration
        // reaches a registered service.
        tracking.configureSnowplow(snowplow)
        // Collection runs in the injected scope until that scope is cancelled, and each emission
        // calls onUpdateConfig again.
        configFlow
            .onEach { tracking.onUpdateConfig(OGTrackingServiceId.Snowplow, SnowplowConfig(isEnabled = it.isEnabled)) }
            .launchIn(coroutineScope)
    }
}
