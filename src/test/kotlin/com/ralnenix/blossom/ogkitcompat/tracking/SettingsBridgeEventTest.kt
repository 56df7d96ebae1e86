package com.ralnenix.blossom.ogkitcompat.tracking

import app.idle
import app.startApp
import app.webViews
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.blossom.web.OGWebBridge
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.TrackingEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Collections

/** The shop's account pages tell the app what the user did; the running program tracks it. */
@RunWith(RobolectricTestRunner::class)
class SettingsBridgeEventTest {
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
    }

    @Test
    fun settingsAndCartMessagesOfAPageAreTracked() {
        startApp()
        val tracked = Collections.synchronizedList(mutableListOf<TrackingEvent>())
        GlobalContext.get().get<TrackingDealer>().collectEvents { tracked += it }
        controller = Robolectric.buildActivity(MainActivity::class.java)
        val main = controller.setup().get()
        repeat(50) { if (webViews(main.window.decorView).isEmpty()) idle() }
        val bridge = shadowOf(webViews(main.window.decorView).single()).getJavascriptInterface("OGWebBridge") as OGWebBridge

        bridge.postMessage("""{"event":"Settings","params":{"data":{"value":{"emailSignedIn":{"value":true},"logout":{"value":true}}}}}""")
        bridge.postMessage("""{"event":"UserPerson","params":{"data":{"value":{"lists":{"cart":{"data":[{},{},{}]}}}}}}""")
        // The start's own app_start may reach the collector late on a busy machine; it is not the page's.
        val pageEvents = { tracked.map { it.name }.toSet() - "app_start" }
        repeat(100) { if (pageEvents().size < 3) idle() }

        // The cart's three entries go out as the basket count.
        assertEquals(setOf("authorize", "logout", "basket_count"), pageEvents())
        assertEquals("3", tracked.single { it.name == "basket_count" }.params["property"])
    }
}
