package com.ralnenix.blossom.base

import android.content.Intent
import com.ralnenix.ogkit.navigation.ActionNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneAndSmsLinksTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun telAndSmsLinksStartTheirIntents() {
        val tel = HandleTelUrlScheme(app)
        val sms = HandleSmsUrlScheme(app)
        // Each handler leaves the other's links and web links to the next handler.
        assertNull(tel.handleUrl(emptyMap(), "sms://+4912345", null))
        assertNull(sms.handleUrl(emptyMap(), "tel:+4912345", null))
        assertNull(tel.handleUrl(emptyMap(), "https://shop.example/tel:1", null))

        (tel.handleUrl(emptyMap(), "tel:+4912345", null) as ActionNavigation).action()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+4912345", dial.dataString)

        (sms.handleUrl(emptyMap(), "sms://+4912345", null) as ActionNavigation).action()
        val send = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, send.action)
        assertEquals("sms://+4912345", send.dataString)
    }
}
