/*
 * Starts the whole app and swaps Adjust's static defaultInstance, by reflection, for a subclass
 * that records calls. It then gives AdjustAnalytics the event-token mappings and tracks two
 * interactions through OGTracking. The checks cover the SDK event's token, revenue, currency and
 * partner parameters, and confirm that the last third-party-sharing call turned sharing off.
 * tearDown clears the field and stops Koin, so the next test starts fresh.
 */
package com.ralnenix.appkit.tracking.services.adjust

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.AdjustThirdPartySharing
import app.idle
import app.startApp
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.event.Interaction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import com.adjust.sdk.AdjustEvent as SdkEvent

@RunWith(RobolectricTestRunner::class)
class AdjustTrackingServiceTest {

    /** The SDK's entry point, keeping what the app hands it; nothing is sent to Adjust. */
    private class SdkEntry : AdjustInstance() {
        val events = mutableListOf<SdkEvent>()
        /**
         * Keeps the enabled value of each third-party-sharing call, in the order the calls arrive.
         */
        val sharing = mutableListOf<Boolean?>()
        override fun trackEvent(event: SdkEvent) {
            events += event
        }
        override fun trackThirdPartySharing(sharing: AdjustThirdPartySharing) {
            this.sharing += sharing.enabled
        }
        /**
         * Empty bodies, so switching the SDK on or off and clearing partner parameters have no
         * effect here.
         */
        override fun enable() {}
        override fun disable() {}
        override fun removeGlobalPartnerParameters() {}
    }

    private val sdk = SdkEntry()
    /**
     * A private static field of Adjust. Setting it with a null receiver changes the instance that
     * Adjust's static calls reach.
     */
    private val defaultInstance = Adjust::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }

    @After
    fun tearDown() {
        defaultInstance.set(null, null)
        stopKoin()
    }

    @Test
    fun aMappedEventReachesAdjustWithItsTokenRevenueAndParametersWithoutConsentOnlyThirdPartySharingIsOff() {
        // The running program's hub; the SDK's entry is swapped in once the app has started Adjust.
        startApp()
        defaultInstance.set(null, sdk)
        val tracking = GlobalContext.get().get<OGTracking>()
        val analytics = GlobalContext.get().get<AdjustAnalytics>()
        // Forty idle passes let the hub start its services before the token map is supplied.
        repeat(40) { idle() }
        // Keys are "Interaction." followed by the event's name, so only Purchase and DealsSwipe
        // map to tokens.
        analytics.setupAdjustSdk(mapOf("Interaction.Purchase" to "tok123", "Interaction.DealsSwipe" to "swipe1"))
        repeat(10) { idle() }
        tracking.track(Interaction.Purchase(49.9, "EUR"))
        // No token maps to it: not sent.
        tracking.track(Interaction.LoggedIn)
        // After the first event arrives, five more passes give a stray second event time to
        // appear, which single() would reject.
        repeat(100) { if (sdk.events.isEmpty()) idle() }
        repeat(5) { idle() }

        val event = sdk.events.single()
        assertEquals("tok123", event.eventToken)
        assertEquals(49.9, event.revenue, 0.0)
        assertEquals("EUR", event.currency)
        // Every parameter is a string: revenue 49.9 becomes "49.9", and the event name appears
        // without its "Interaction." prefix.
        assertEquals(mapOf("value" to "49.9", "currency" to "EUR", "event" to "Purchase"), event.partnerParameters)
        // last() is the most recent sharing call. No consent is granted in this test, so it is
        // false.
        assertEquals(false, sdk.sharing.last())
    }
}
