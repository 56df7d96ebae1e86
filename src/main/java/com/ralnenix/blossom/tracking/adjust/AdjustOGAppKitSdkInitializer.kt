/*
 * After creation, hands the Adjust analytics instance to the tracking hub first, then collects the
 * configuration flow in the given scope, setting up the SDK with the token mapping for each
 * enabled configuration.
 */
package com.ralnenix.blossom.tracking.adjust

import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.services.adjust.AdjustAnalytics
import com.ralnenix.blossom.base.PostCreate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AdjustOGAppKitSdkInitializer(
	val tracking: OGTracking,
	private val adjust: AdjustAnalytics,
	private val configFlow: Flow<OGAdjustTrackingFeatureConfiguration>,
	private val coroutineScope: CoroutineScope
) : PostCreate {
	override fun onPostCreate() {
		tracking.configureAdjustAnalytics(adjust)
		// React to every configuration update for as long as the scope lives
		configFlow
			.onEach {
				// A disabled configuration makes no call on adjust.
				if (it.isEnabled) {
					adjust.setupAdjustSdk(it.eventTokenMapping)
				}
			}.launchIn(coroutineScope)
	}
}
