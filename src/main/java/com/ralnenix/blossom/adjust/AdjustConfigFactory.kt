/*
 * Builds the Adjust SDK configuration, picking the production or sandbox environment and the log
 * level from the build type, with the app token read from TokenSafe. It also wires callbacks that
 * store device identifiers: an attribution change triggers an Adjust id lookup, and the Google ad
 * id is requested while the config is built.
 */
package com.ralnenix.blossom.adjust

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.ralnenix.blossom.base.BuildConfiguration
import com.ralnenix.blossom.base.tokensafe.TokenSafe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AdjustConfigFactory(
    private val context: Context,
    private val buildConfiguration: BuildConfiguration,
    private val tokenSafe: TokenSafe,
    private val coroutineScope: CoroutineScope,
    val repository: AdjustTrackingIdsRepository
) {
    internal fun create(): AdjustConfig {
        val environment =
            if (buildConfiguration.isReleaseVersion) AdjustConfig.ENVIRONMENT_PRODUCTION
            else AdjustConfig.ENVIRONMENT_SANDBOX
        val adjustAppToken = tokenSafe.getToken(TokenSafe.TokenKey.TRACKING_ADJUST_TOKEN)
        val config = AdjustConfig(context, adjustAppToken, environment)

        if (buildConfiguration.isReleaseVersion) {
            config.setLogLevel(LogLevel.SUPPRESS)
            config.enableSendingInBackground()
        } else {
            config.setLogLevel(LogLevel.INFO)
        }

        // Returning true lets the SDK open every deferred deep link itself.
        config.setOnDeferredDeeplinkResponseListener { uri ->
            true
        }

        // The repository update runs in a coroutine on the injected scope, so create can return
        // before the id is stored.
        fun onAdjustIdReceived(adid: String) = coroutineScope.launch {
            repository.updateTrackingIds { copy(adjustId = adid) }
        }

        // A null ad id is stored as is and replaces any earlier value.
        fun onGpsIdReceived(gpsId: String?) = coroutineScope.launch {
            repository.updateTrackingIds { copy(gpsId = gpsId) }
        }

        // Once the attribution changes, the SDK knows the Adjust device id
        config.setOnAttributionChangedListener { attribution ->
            Adjust.getAdid { adid -> adid?.let { onAdjustIdReceived(it) } }
        }

        Adjust.getGoogleAdId(config.context) { gpsAdId -> onGpsIdReceived(gpsAdId) }

        return config
    }
}
