/*
 * After creation, hands Firebase analytics to the app's tracking and then keeps its configuration
 * in step with the feature configuration flow. Each emission is mapped to a FirebaseConfig and
 * passed to onUpdateConfig inside the given scope.
 */
package com.ralnenix.blossom.tracking.firebase

import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import com.ralnenix.appkit.tracking.services.firebase.FirebaseAnalytics
import com.ralnenix.appkit.tracking.services.firebase.FirebaseConfig
import com.ralnenix.blossom.base.PostCreate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FirebaseOGAppKitSdkInitializer(
    val tracking: OGTracking,
    private val firebase: FirebaseAnalytics,
    private val configFlow: Flow<OGFirebaseTrackingFeatureConfiguration>,
    private val coroutineScope: CoroutineScope
) : PostCreate {
    override fun onPostCreate() {
        // Firebase is handed to tracking before the flow is collected, so every configuration
        // reaches a registered service.
        tracking.configureFirebaseAnalytics(firebase)
        configFlow
            .onEach {
                // The denied consent types and the enabled flag come from the feature
                // configuration, and the second argument is always an empty list.
                tracking.onUpdateConfig(OGTrackingServiceId.Firebase, FirebaseConfig(it.deniedConsentTypes, emptyList(), it.isEnabled))
            }.launchIn(coroutineScope)
    }
}
