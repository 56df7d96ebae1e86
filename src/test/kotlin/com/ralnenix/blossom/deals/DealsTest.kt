/*
 * Exercises the deals feature inside the program on Robolectric. One MockWebServer serves the
 * campaigns and the assortment, and remote config enables deals, the copy-code banner, the promo
 * banner and the assortment, all pointing at that server. Setup starts the program, stores the
 * deals API key and reruns the deals configurator, adds an accelerometer, builds the activity, and
 * blocks until the deals link resolves and a campaign connects. It then clears the recorded
 * requests. The tests work through the Compose semantics of the activity window and check recorded
 * paths, texts, the clipboard and toasts.
 */
package com.ralnenix.blossom.deals

import android.content.ClipboardManager
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.runFrames
import app.startApp
import app.stopApp
import app.texts
import app.webViews
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.deals.OGDeals
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.blossom.deals.navigation.DealsRoute
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.blossom.web.OGWebBridge
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowToast
import java.util.Collections

/** Deals and their banners in the running program, with the deals API on loopback. */
@RunWith(RobolectricTestRunner::class)
class DealsTest {
    private val api = MockWebServer()
    /**
     * The dispatcher runs on the server's threads while the test reads this list, so it is
     * synchronized.
     */
    private val requests = Collections.synchronizedList(mutableListOf<String>())
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var roots: List<ViewRootForTest>

    @Before
    fun start() {
        // The shake campaign is the tap campaign resource with its game type and instruction text
        // replaced, so both share the same deals and code.
        val tap = javaClass.getResource("/deals/campaign.json")!!.readText()
        val shake = tap.replace("tapADeal", "shakeADeal").replace("Tap the gift", "Shake your phone")
        api.dispatcher = object : Dispatcher() {
            // Every path is recorded before it is matched, including unknown paths, which get a
            // 500.
            override fun dispatch(request: RecordedRequest) = when (request.path.also { requests += it!! }) {
                "/api/campaigns/summer" -> MockResponse().setHeader("Content-Type", "application/json").setBody(tap)
                "/api/campaigns/shaker" -> MockResponse().setHeader("Content-Type", "application/json").setBody(shake)
                "/api/campaigns" -> MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("{\"items\": [" + tap.substringAfter("{\"campaign\": ").trim().removeSuffix("}") + "]}")
                "/assortment" -> MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""[{"type":"text","label":"Marken","url":"https://localhost/marken"}]""")
                else -> MockResponse().setResponseCode(500)
            }
        }
        api.start()
        val deals = """{\"apiUrl\":\"${api.url("/api")}\",\"supportedUrls\":[\"regex:^app://deals/\"]}"""
        val banner = """{\"supportedUrls\":[\"regex:localhost\"]}"""
        val assortment = """{\"apiUrl\":\"${api.url("/assortment")}\"}"""
        // Only promo events whose uri contains /promo count. The promo test sends one uri without
        // it and one with it.
        val promo = """{\"isEnabled\":true,\"webBridgeTrigger\":true,\"promoUrlSubstring\":\"/promo\"}"""
        FirebaseRemoteConfig.getInstance().setRemoteValues(mapOf("configuration_de" to
            """[{"featureName":"deals","value":"$deals"},{"featureName":"copyCodeBanner","value":"$banner"},
               {"featureName":"promoBanner","value":"$promo"},{"featureName":"assortment","value":"$assortment"}]"""))
        startApp()
        // The deals API's key, as the build's secrets would hold it. The build stores them at start,
        // before the configurator reads the key (half a second after the configuration comes, which is
        // within the start): the configurator's start work runs again once the key is in.
        val koin = GlobalContext.get()
        koin.get<TokenSafe>().store(TokenSafe.TokenKey.DEALS_API_KEY, "deals-key")
        // single() fails the setup unless exactly one DealsConfigurator is registered among the
        // PostCreate entries.
        koin.getAll<PostCreate>().filterIsInstance<DealsConfigurator>().single().onPostCreate()
        // The device's accelerometer, which the shake game listens to.
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        // Both loops share a single 10 second limit, so a setup that never gets ready ends in a
        // timeout.
        runBlocking {
            withTimeout(10_000) {
                // Polls until the deals link resolves to a Jetpack navigation whose route is
                // DealsRoute, meaning the configuration has enabled the link.
                while ((navigator().getWebNavigation("app://deals/x") as? Navigation.JetpackNavigation)?.route !is DealsRoute) delay(20)
                // connect succeeds only once the key and the API answer work. Its requests are
                // recorded and then cleared below.
                while (koin.get<OGDeals>().connect("summer").first() !is Result.Success) delay(100)
            }
        }
        // Clearing lets each test compare only the requests made by its own steps.
        requests.clear()
    }

    @After
    fun tearDown() {
        stopApp(controller)
        api.shutdown()
    }

    @Test
    fun aPromoBridgeEventOfAPageShowsThePromoMessage() {
        // singleOrNull waits until the window holds exactly one web view, the shop page.
        val shopPage = waitFor { webViews(main.window.decorView).singleOrNull() }
        // The bridge object is the one the program registered on the shop page under the name
        // OGWebBridge, so messages sent here reach its handlers.
        val bridge = shadowOf(shopPage).getJavascriptInterface("OGWebBridge") as OGWebBridge
        // This uri does not contain /promo, so after 500 frames no toast may have been shown.
        bridge.postMessage("""{"event":"OffersAndPromotionsShown","params":{"uri":"https://localhost/other"}}""")
        runFrames(main, 500)
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        bridge.postMessage("""{"event":"OffersAndPromotionsShown","params":{"uri":"https://localhost/promo/summer"}}""")
        // This uri contains /promo, so the toast must show the valid code message.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == getString("shakeADeal.inAppMessage.validCode") } }
    }

    @Test
    fun theDealsLinkOpensTheCampaignWhoseTapRevealsTheCodeToCopyAndToBeReminded() {
        navigator().navigate("app://deals/summer")
        val gift = waitFor { described("deals.gameScreen.tapADeal.image.accessibility") }
        // Opening the game screen asks for its campaign exactly once.
        assertEquals(listOf("/api/campaigns/summer"), requests.toList())
        assertTrue("Summer deals" in texts(main.window.decorView))

        // The tap unlocks the deals: the game leaves, the campaign is asked for again and the code shows.
        click(gift)
        // The copy button must be present and the game image gone, both in the same poll, so a
        // frame that still shows the game does not count.
        val copy = waitFor { clickable(getString("deals.dealVariant.code.copyButton")).takeIf { described("deals.gameScreen.tapADeal.image.accessibility") == null } }
        assertEquals(listOf("/api/campaigns/summer", "/api/campaigns/summer"), requests.toList())
        click(copy)
        runFrames(main, 500)
        // Reads the first item of the clipboard's primary clip, which the copy button has filled.
        assertEquals("SUMMER20", main.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)

        // Back on the shop's page, the revealed code is shown as a reminder.
        main.onBackPressedDispatcher.onBackPressed()
        val shopPage = waitFor { webViews(main.window.decorView).singleOrNull() }
        // The client's onPageFinished is called directly so the page's finish handling, which
        // shows the reminder banner, runs.
        shopPage.webViewClient.onPageFinished(shopPage, shopPage.url)
        waitFor { texts(main.window.decorView).takeIf { getString("deals.dealVariant.code.banner.title") in it && "SUMMER20" in it } }
    }

    @Test
    fun aShakeOfTheDeviceUnlocksTheShakeDeal() {
        navigator().navigate("app://deals/shaker")
        waitFor { described("deals.gameScreen.shake.image.accessibility") }

        // A reading of 3 g, as a shaken device's accelerometer sends it.
        val accelerometer = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // Sends z = 3 × 9.80665 ≈ 29.4 m/s² to every listener of the accelerometer.
        shadowOf(sensors()).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 3 * SensorManager.GRAVITY_EARTH)).build(),
        )

        waitFor { clickable(getString("deals.dealVariant.code.copyButton")).takeIf { described("deals.gameScreen.shake.image.accessibility") == null } }
        // As with the tap, unlocking asks for the campaign a second time.
        assertEquals(listOf("/api/campaigns/shaker", "/api/campaigns/shaker"), requests.toList())
    }

    @Test
    fun anApiFailureShowsTheErrorState() {
        // The dispatcher has no route for "gone", so the campaign request gets a 500.
        navigator().navigate("app://deals/gone")
        waitFor { clickable("Erneut laden") }
        assertTrue("Es ist ein Fehler aufgetreten" in texts(main.window.decorView))
        assertEquals(listOf("/api/campaigns/gone"), requests.toList())
    }

    @Test
    fun theAssortmentShowsTheCampaignsBannerWhichOpensItsDeals() {
        // The tab is selected through the view model instead of a tap on the bottom bar.
        main.bottomNavViewModel.selectTab("assortment")
        // Waits until both the campaigns banner and the assortment's own entry are shown.
        waitFor { clickable("Summer deals").takeIf { "Marken" in texts(main.window.decorView) } }
        click(clickable("Summer deals")!!)
        waitFor { described("deals.gameScreen.tapADeal.image.accessibility") }
        // The campaigns were asked for with the assortment; the banner's link asked for its campaign.
        assertTrue(requests.toString(), "/api/campaigns" in requests && requests.last() == "/api/campaigns/summer")
    }

    /**
     * The Navigator is looked up anew in Koin's global context on each call.
     */
    private fun navigator() = GlobalContext.get().get<Navigator>()

    /** Lets the screen run until [find] gives something (the API answers on other threads in real time). */
    private fun <T : Any> waitFor(find: () -> T?): T {
        // At most 150 rounds of frames plus 50 ms of real sleep, giving the server's threads time
        // to answer.
        repeat(150) {
            // roots is refreshed before each search. nodes(), and with it described and clickable,
            // reads the roots from the latest waitFor, even when called outside of it.
            roots = composeRoots(main.window.decorView)
            find()?.let { return it }
            runFrames(main, 100)
            Thread.sleep(50)
        }
        error("not shown: " + texts(main.window.decorView))
    }

    private fun sensors() = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)!!

    /**
     * Matches a node whose list of content descriptions contains the localized text for key.
     */
    private fun described(key: String) =
        nodes().firstOrNull { getString(key) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /**
     * The first clickable node that has itself or a descendant whose text equals the given string
     * exactly.
     */
    private fun clickable(text: String) = nodes().firstOrNull { node ->
        SemanticsActions.OnClick in node.config && all(node).any { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * roots is lateinit and set only in waitFor, so calling this before the first waitFor throws.
     */
    private fun nodes(): List<SemanticsNode> = roots.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

}
