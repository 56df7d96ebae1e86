/*
 * Starts the app and checks the shared UAirship instance. It must be bound to the Robolectric
 * application, carry the expected config options and have the required privacy features enabled.
 * It must also be the same object that AirshipProvider hands out, both through its flow and
 * through instance().
 */
package com.ralnenix.blossom.airship

import androidx.compose.ui.graphics.toArgb
import app.startApp
import com.ralnenix.blossom.ui.R
import com.ralnenix.blossom.ui.theme.SunshineThemeConfiguration
import com.ralnenix.ogkit.airship.AirshipProvider
import com.urbanairship.PrivacyManager.Feature
import com.urbanairship.UAirship
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AirshipInitializerTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun atStartAirshipTakesOffWithTheAppsOptionsAndTheProviderHandsItOut() {
        startApp()

        val koin = GlobalContext.get()
        val airship = UAirship.shared()
        // assertSame compares identity, not equality.
        assertSame(RuntimeEnvironment.getApplication(), airship.application)
        val options = airship.airshipConfigOptions
        // The app is a release build (not beta): production, with the production keys, which stay hidden.
        assertTrue(options.inProduction)
        assertNull(options.productionAppKey)
        assertNull(options.productionAppSecret)
        assertEquals("EU", options.site)
        assertFalse(options.isPromptForPermissionOnUserNotificationsEnabled)
        assertEquals(R.drawable.launcher_notification48x48, options.notificationIcon)
        // The accent colour is the theme's splash-screen background, converted to an ARGB int.
        assertEquals(koin.get<SunshineThemeConfiguration>().colors.background.splashscreen.toArgb(), options.notificationAccentColor)
        assertEquals(listOf("*"), options.urlAllowListScopeOpenUrl)
        // containsAll allows other features to be enabled as well.
        assertTrue(airship.privacyManager.enabledFeatures.containsAll(setOf(Feature.CONTACTS, Feature.IN_APP_AUTOMATION, Feature.TAGS_AND_ATTRIBUTES)))

        val provider = koin.get<AirshipProvider>()
        // filterNotNull().first() suspends until the flow holds a taken-off instance. The 5,000 ms
        // timeout fails the test if none comes.
        val handedOut = runBlocking { withTimeout(5_000) { provider.takenOffAirship.filterNotNull().first() } }
        assertSame(airship, handedOut)
        // After take-off, instance() returns the same object directly.
        assertSame(airship, provider.instance())
    }
}
