/*
 * Starts the app so that Airship takes off, then observes the effects through UAirship.shared(). A
 * channel attribute, whose name comes from localisation, follows the tenant. PushOptInRepository's
 * state switches Airship's user notifications and its PUSH privacy feature. It also decides
 * whether channel ids reach PushProvider's flow. Koin is stopped after each test.
 */
package com.ralnenix.blossom.airship

import app.idle
import app.startApp
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.push.PushProvider
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.urbanairship.PrivacyManager.Feature
import com.urbanairship.UAirship
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The work that runs after Airship's take-off: the country attribute, the push opt-in and the channel id. */
@RunWith(RobolectricTestRunner::class)
class AirshipActionsTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Returns quietly after 100 idle passes; a timeout then shows up as a failure in the assertion
     * that follows.
     */
    private fun waitFor(done: () -> Boolean) = repeat(100) { if (!done()) idle() }

    @Test
    fun theCountryAttributeFollowsACountrySwitch() {
        startApp()
        val koin = GlobalContext.get()
        val attributes = UAirship.shared().channel.attributes
        // The attribute name is read through OGL10n from the key "push.deviceInfo.shopCountry",
        // just as the app reads it.
        val name = koin.get<OGL10n>().getString("push.deviceInfo.shopCountry")
        waitFor { attributes[name] == "de" }
        assertEquals("de", attributes[name])

        // Switching the tenant to "at" should rewrite the same attribute.
        koin.get<TenantRepository>().setTenantId("at")
        waitFor { attributes[name] == "at" }
        assertEquals("at", attributes[name])
    }

    @Test
    fun thePushOptInSwitchesAirshipsPushAndTheChannelIdReachesThePushProviderWhileOptedIn() {
        startApp()
        val koin = GlobalContext.get()
        val airship = UAirship.shared()
        // The flow holds the channel id that the provider currently passes on.
        val channelId = koin.get<PushProvider>().createStateFlow()
        // No choice saved yet and the system allows notifications: opted in.
        waitFor { airship.pushManager.userNotificationsEnabled }
        assertTrue(Feature.PUSH in airship.privacyManager.enabledFeatures)
        assertEquals(airship.channel.id, channelId.value)
        // The assertion follows without any wait, so while opted in a new channel id reaches the
        // flow at once.
        airship.channel.register("channel-2")
        assertEquals("channel-2", channelId.value)

        // runBlocking returns only once the opt-out has been saved.
        runBlocking { koin.get<PushOptInRepository>().setPushOptInState(false) }
        waitFor { !airship.pushManager.userNotificationsEnabled }
        assertFalse(airship.pushManager.userNotificationsEnabled)
        assertFalse(Feature.PUSH in airship.privacyManager.enabledFeatures)
        // Opting out sets the flow to an empty string rather than null.
        assertEquals("", channelId.value)
        // Opted out, a new channel id is not handed on.
        airship.channel.register("channel-3")
        assertEquals("", channelId.value)
    }
}
