package com.ralnenix.appkit.tracking.services.adjust

import androidx.datastore.core.DataStore
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.AdjustThirdPartySharing
import com.ralnenix.appkit.tracking.LogLevel
import com.ralnenix.appkit.tracking.OGTrackingConfig
import com.ralnenix.appkit.tracking.OGTrackingDealer
import com.ralnenix.appkit.tracking.config.OGConfigDispatcher
import com.ralnenix.appkit.tracking.consent.OGTrackingConsent
import com.ralnenix.appkit.tracking.consent.OGTrackingConsentLocalDataSource
import com.ralnenix.appkit.tracking.consent.OGTrackingConsentState
import com.ralnenix.appkit.tracking.event.Interaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.adjust.sdk.AdjustEvent as SdkEvent

@RunWith(RobolectricTestRunner::class)
class AdjustTrackingServiceTest {

    private class MemoryStore(initial: OGTrackingConsentState) : DataStore<OGTrackingConsentState> {
        override val data = MutableStateFlow(initial)
        override suspend fun updateData(transform: suspend (OGTrackingConsentState) -> OGTrackingConsentState) =
            transform(data.value).also { data.value = it }
    }

    /** The SDK's entry point, keeping what the app hands it; nothing is sent to Adjust. */
    private class SdkEntry : AdjustInstance() {
        val events = mutableListOf<SdkEvent>()
        val sharing = mutableListOf<Boolean?>()
        override fun trackEvent(event: SdkEvent) {
            events += event
        }
        override fun trackThirdPartySharing(sharing: AdjustThirdPartySharing) {
            this.sharing += sharing.enabled
        }
        override fun enable() {}
        override fun disable() {}
        override fun removeGlobalPartnerParameters() {}
    }

    private val sdk = SdkEntry()
    private val defaultInstance = Adjust::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }

    @Before
    fun useSdkEntry() = defaultInstance.set(null, sdk)

    @After
    fun tearDown() = defaultInstance.set(null, null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aMappedEventReachesAdjustWithItsTokenRevenueAndParametersWithoutConsentOnlyThirdPartySharingIsOff() {
        // The app's main thread: the service starts collecting once its constructor is done.
        val scope = CoroutineScope(Dispatchers.Main)
        val dispatcher = OGConfigDispatcher(OGTrackingConfig(false, LogLevel.Assert, emptyMap()))
        val consent = OGTrackingConsent(scope, OGTrackingConsentLocalDataSource(MemoryStore(OGTrackingConsentState(globalConsent = false))))
        val dealer = OGTrackingDealer(dispatcher.configState, consent, scope)
        val analytics = AdjustAnalytics(dispatcher)
        AdjustTrackingService(dealer, dispatcher.configForService(com.ralnenix.appkit.tracking.services.OGTrackingServiceId.Adjust), scope, analytics).start()

        idle()
        analytics.setupAdjustSdk(mapOf("Interaction.Purchase" to "tok123", "Interaction.DealsSwipe" to "swipe1"))
        idle()
        dealer.trackEvent(Interaction.Purchase(49.9, "EUR"))
        // No token maps to it: not sent.
        dealer.trackEvent(Interaction.LoggedIn)
        idle()

        val event = sdk.events.single()
        assertEquals("tok123", event.eventToken)
        assertEquals(49.9, event.revenue, 0.0)
        assertEquals("EUR", event.currency)
        assertEquals(mapOf("value" to "49.9", "currency" to "EUR", "event" to "Purchase"), event.partnerParameters)
        assertEquals(false, sdk.sharing.last())
    }
}
