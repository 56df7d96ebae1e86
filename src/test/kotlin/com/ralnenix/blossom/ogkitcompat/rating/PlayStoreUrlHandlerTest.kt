/*
 * Checks that a Play Store details link resolves to an ActionNavigation whose action opens the
 * store app directly. The test takes the Navigator from Koin, runs the action and reads the intent
 * recorded on the application.
 */
package com.ralnenix.blossom.ogkitcompat.rating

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
class PlayStoreUrlHandlerTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun playStoreLinksOpenThePlayStoreApp() {
        startApp()
        val navigator = GlobalContext.get().get<Navigator>()
        // Asked before the external web handler, which would open the store's page in the browser.
        (navigator.getWebNavigation("https://play.google.com/store/apps/details?id=com.example.app") as ActionNavigation).action()

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.example.app", intent.dataString)
        // Setting the package binds the intent to the Play Store app instead of any handler of the
        // market scheme.
        assertEquals("com.android.vending", intent.`package`)
    }
}
