package com.ralnenix.ogkit.web.ui

import android.net.Uri
import app.click
import app.webViews
import app.idle
import app.startApp
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.blossom.web.OGWebBridge
import com.ralnenix.ogkit.web.webview.OGKitWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The shop tab's page in the running program: its links and the messages its script posts to the bridge. */
@RunWith(RobolectricTestRunner::class)
class WebScreenTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var page: OGKitWebView

    @Before
    fun startMainScreen() {
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java)
        main = controller.setup().get()
        repeat(50) { if (webViews(main.window.decorView).isEmpty()) idle() }
        page = webViews(main.window.decorView).single()
    }

    @After
    fun tearDown() {
        // Gone before its Koin, so that no composition of it runs on in the next test.
        controller.pause().stop().destroy()
        stopKoin()
    }

    @Test
    fun pageLinksStayInTheTabOrLeaveThroughTheNavigator() {
        val app = RuntimeEnvironment.getApplication()
        // The shop's own page opens in the page's web view.
        assertFalse(page.webViewClient.shouldOverrideUrlLoading(page, click("https://localhost/p/1")))
        idle()
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // Another host's page is taken from the web view and opens outside.
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page, click("https://elsewhere.test/")))
        idle()
        assertEquals(Uri.parse("https://elsewhere.test/"), shadowOf(app).nextStartedActivity?.data)
    }

    @Test
    fun bridgeCountsReachTheTabBadgesAndUnreadableMessagesArePassedOver() {
        val bridge = shadowOf(page).getJavascriptInterface("OGWebBridge") as OGWebBridge
        fun badge(tab: String) = main.bottomNavViewModel.bottomNavigationViewEntries.value.single { it.id == tab }.badgeCount

        bridge.postMessage("not json")
        bridge.postMessage("""{"params":{"count":5}}""")
        bridge.postMessage("""{"event":"CartBadgeCount","params":{}}""")
        bridge.postMessage("""{"event":"CartBadgeCount","params":{"count":3}}""")
        bridge.postMessage("""{"event":"WishlistBadgeCount","params":{"count":2}}""")
        repeat(100) { if (badge("cart") == null || badge("wishlist") == null) idle() }

        assertEquals(3, badge("cart"))
        assertEquals(2, badge("wishlist"))
    }
}
