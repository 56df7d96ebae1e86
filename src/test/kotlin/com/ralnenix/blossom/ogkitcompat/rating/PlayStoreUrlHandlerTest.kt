package com.ralnenix.blossom.ogkitcompat.rating

import android.content.Context
import android.content.Intent
import com.ralnenix.ogkit.navigation.ActionNavigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayStoreUrlHandlerTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun playStoreLinksOpenThePlayStoreApp() {
        startKoin { modules(module { single<Context> { app } }) }
        val handler = PlayStoreUrlHandler()
        assertNull(handler.handleUrl(emptyMap(), "https://shop.example/store/apps", null))

        val url = "https://play.google.com/store/apps/details?id=com.example.app"
        (handler.handleUrl(emptyMap(), url, null) as ActionNavigation).action()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.example.app", intent.dataString)
        assertEquals("com.android.vending", intent.`package`)
    }
}
