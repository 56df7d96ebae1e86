/*
 * Checks that the Navigator turns tel: and sms: links into actions that start the dialer and the
 * messenger. The test starts the program, takes the Navigator from the Koin context, runs each
 * link's action and reads the intent that Robolectric recorded as started.
 */
package com.ralnenix.blossom.base

import android.content.Intent
import app.startApp
import com.ralnenix.ogkit.navigation.ActionNavigation
import com.ralnenix.ogkit.navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneAndSmsLinksTest {

    @After
    fun tearDown() {
        // Koin's global context is only available after startApp, so it is stopped here to let the
        // next test start its own.
        stopKoin()
    }

    @Test
    fun telLinksOpenTheDialerAndSmsLinksTheMessenger() {
        startApp()
        val navigator = GlobalContext.get().get<Navigator>()
        fun open(url: String): Intent {
            (navigator.getWebNavigation(url) as ActionNavigation).action()
            // nextStartedActivity removes the intent from Robolectric's queue, so each call sees
            // only the intent started by its own action.
            return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }

        val dial = open("tel:+4912345")
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+4912345", dial.dataString)
        val send = open("sms://+4912345")
        assertEquals(Intent.ACTION_SENDTO, send.action)
        assertEquals("sms://+4912345", send.dataString)
    }
}
