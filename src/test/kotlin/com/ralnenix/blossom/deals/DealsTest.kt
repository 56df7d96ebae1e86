package com.ralnenix.blossom.deals

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.runFrames
import app.startApp
import app.texts
import app.webViews
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.blossom.deals.navigation.DealsRoute
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.blossom.web.OGWebBridge
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Deals and their banners in the running program, with the deals API on loopback. The deals
 * screen's own tests (tap, shake, error state) are not here yet: a deals link navigated to from a
 * test does not open the screen (no API request is made); see the branch's report.
 */
@RunWith(RobolectricTestRunner::class)
class DealsTest {
    private val api = MockWebServer()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var roots: List<ViewRootForTest>

    @Before
    fun start() {
        val tap = javaClass.getResource("/deals/campaign.json")!!.readText()
        val shake = tap.replace("tapADeal", "shakeADeal").replace("Tap the gift", "Shake your phone")
        api.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/api/campaigns/summer" -> MockResponse().setHeader("Content-Type", "application/json").setBody(tap)
                "/api/campaigns/shaker" -> MockResponse().setHeader("Content-Type", "application/json").setBody(shake)
                else -> MockResponse().setResponseCode(500)
            }
        }
        api.start()
        val deals = """{\"apiUrl\":\"${api.url("/api")}\",\"supportedUrls\":[\"regex:^app://deals/\"]}"""
        val banner = """{\"supportedUrls\":[\"regex:localhost\"]}"""
        val promo = """{\"isEnabled\":true,\"webBridgeTrigger\":true,\"promoUrlSubstring\":\"/promo\"}"""
        FirebaseRemoteConfig.getInstance().setRemoteValues(mapOf("configuration_de" to
            """[{"featureName":"deals","value":"$deals"},{"featureName":"copyCodeBanner","value":"$banner"},
               {"featureName":"promoBanner","value":"$promo"}]"""))
        startApp()
        // The deals API's key, as the build's secrets would hold it.
        GlobalContext.get().get<TokenSafe>().store(TokenSafe.TokenKey.DEALS_API_KEY, "deals-key")
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        // The deals link is known once the configuration is read; the API is configured half a second later.
        runBlocking {
            withTimeout(5_000) { while ((navigator().getWebNavigation("app://deals/x") as? Navigation.JetpackNavigation)?.route !is DealsRoute) delay(20) }
        }
        Thread.sleep(1_500)
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
        api.shutdown()
    }

    @Test
    fun aPromoBridgeEventOfAPageShowsThePromoMessage() {
        val shopPage = webViews(main.window.decorView).single()
        val bridge = shadowOf(shopPage).getJavascriptInterface("OGWebBridge") as OGWebBridge
        bridge.postMessage("""{"event":"OffersAndPromotionsShown","params":{"uri":"https://localhost/other"}}""")
        runFrames(main, 500)
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        bridge.postMessage("""{"event":"OffersAndPromotionsShown","params":{"uri":"https://localhost/promo/summer"}}""")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == getString("shakeADeal.inAppMessage.validCode") } }
    }

    private fun navigator() = GlobalContext.get().get<Navigator>()

    /** Lets the screen run until [find] gives something (the API answers on other threads in real time). */
    private fun <T : Any> waitFor(find: () -> T?): T {
        repeat(150) {
            roots = composeRoots(main.window.decorView)
            find()?.let { return it }
            runFrames(main, 100)
            Thread.sleep(50)
        }
        error("not shown: " + texts(main.window.decorView))
    }

    private fun nodes(): List<SemanticsNode> = roots.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

}
