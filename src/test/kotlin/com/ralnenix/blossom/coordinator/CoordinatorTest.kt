package com.ralnenix.blossom.coordinator

import app.click
import app.runFrames
import app.startApp
import app.webViews
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.blossom.ogkitcompat.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The coordinator in the running program: it counts the app's starts and screens and runs its behaviors. */
@RunWith(RobolectricTestRunner::class)
class CoordinatorTest {
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
    }

    @Test
    fun aStartIsCountedScreensAreCountedAndABehaviorRunsOnceItsThresholdsAreReached() {
        // Cart pages open in the cart tab; the coordinator opens the cart once the app has started
        // once and shown one screen.
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf(
                "configuration_de" to """[{"featureName":"bottomNavigation","value":"{\"tabRouting\":[{\"urls\":[\"regex:/cart\"],\"allowedIds\":[\"cart\"]}]}"},""" +
                    """{"featureName":"coordinator","value":"{\"isEnabled\":true,\"behaviors\":[{\"id\":\"cart\",\"url\":\"https://localhost/cart\",\"minAppStarts\":1,\"minScreenViews\":1}]}"}]""",
            ),
        )
        startApp()
        val koin = GlobalContext.get()
        val appStarts = koin.get<AppStartCounter>()
        val screenViews = koin.get<ScreenViewCounter>()
        val invocations = koin.get<BehaviorInvocationsCounter>()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun frames(until: () -> Boolean) = repeat(50) { if (!until()) runFrames(controller.get(), 100) }

        // A fresh install: the start is the first.
        frames { runBlocking { appStarts.count.first() } == 1 }
        assertEquals(1, runBlocking { appStarts.count.first() })

        // A link of the shop page to a cart page goes through the navigator: one view of that screen.
        val shopPage = webViews(controller.get().window.decorView).single()
        assertTrue(shopPage.webViewClient.shouldOverrideUrlLoading(shopPage, click("https://localhost/cart/voucher")))
        frames { runBlocking { screenViews.counts.first() }.isNotEmpty() }
        assertEquals(mapOf("https://localhost/cart/voucher" to 1), runBlocking { screenViews.counts.first() })
        assertEquals(0, runBlocking { invocations.invocations("cart").first() }.count)

        // Back in the shop tab, its page finishes loading: the behavior runs and opens the cart.
        val tabs = controller.get().bottomNavViewModel
        tabs.selectTab("shop")
        runFrames(controller.get())
        shopPage.webViewClient.onPageFinished(shopPage, "https://localhost/")
        frames { runBlocking { invocations.invocations("cart").first() }.count == 1 && tabs.currentTabId.value == "cart" }
        assertEquals(1, runBlocking { invocations.invocations("cart").first() }.count)
        assertEquals("cart", tabs.currentTabId.value)
        runFrames(controller.get())
        assertEquals("https://localhost/cart", shadowOf(webViews(controller.get().window.decorView).last()).lastLoadedUrl)
    }
}
