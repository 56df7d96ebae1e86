/*
 * Runs the program's store finder against a MockWebServer on loopback and checks what the finder
 * shows. Before each test, the server starts on a free port, and the German shop's remote
 * configuration is set so that its storeFinder feature points at the server's /stores URL. Each
 * test queues the server's answer, calls open to start the program and follow the link, then polls
 * the Compose semantics tree through waitFor until the expected text or node appears. The shared
 * roots field is refreshed only inside waitFor, so nodes() and clickable read the tree as it was
 * at the last waitFor. tearDown stops the app and shuts the server down.
 */
package com.ralnenix.blossom.storefinder

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.runFrames
import app.startApp
import app.stopApp
import app.texts
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.theme.DefaultL10n
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** The store finder of the running program, opened by its link, with the shop-finder API on loopback. */
@RunWith(RobolectricTestRunner::class)
class StoreFinderTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own server and its own
     * response queue.
     */
    private val shopFinderApi = MockWebServer()
    /**
     * Set only in open; tearDown checks isInitialized so that a failure before the activity is
     * built still reaches stopApp, with null.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    /**
     * Snapshot of the window's Compose roots, taken by waitFor. A lookup through nodes() after a
     * screen change sees the new screen only after a waitFor has run since that change.
     */
    private lateinit var roots: List<ViewRootForTest>

    @Before
    fun startShopFinderApi() {
        // Port 0 lets the system pick a free port; url() below carries that port into the
        // configuration.
        shopFinderApi.start(InetAddress.getLoopbackAddress(), 0)
        // The store finder configuration of the German shop names the shop-finder API.
        val storeFinder = """{\"url\":\"${shopFinderApi.url("/stores")}\"}"""
        // Must run before open, so that the program finds the storeFinder entry under
        // configuration_de when it loads its configuration.
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("configuration_de" to """[{"featureName":"storeFinder","value":"$storeFinder"}]"""),
        )
    }

    @After
    fun tearDown() {
        // When open never built an activity, stopApp gets null.
        stopApp(if (::controller.isInitialized) controller else null)
        shopFinderApi.shutdown()
    }

    @Test
    fun theLinkShowsTheApisStoresInTheListAndAsMarkersAndAStoresTapOpensItsDetail() {
        // One queued answer, for the store list request.
        shopFinderApi.enqueue(json(STORES))
        open()

        // takeIf gives null until the Hamburg store's name is shown, so waitFor keeps polling
        // until the list has loaded.
        waitFor { texts(main.window.decorView).takeIf { "Store Hamburg" in it } }
        assertTrue("Store Berlin" in texts(main.window.decorView))
        // takeRequest waits up to 5 s and returns null when no request came; the !! turns that
        // into a failure.
        assertEquals("/stores", shopFinderApi.takeRequest(5, TimeUnit.SECONDS)!!.path)

        // The map gets a marker for each store.
        click(waitFor { nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }.getOrNull(1) })
        // After the second Role.Tab node (index 1) is clicked, the map is the first node that
        // carries a state description. The check expects the store names joined by newlines, with
        // Berlin first.
        val map = waitFor { nodes().firstOrNull { SemanticsProperties.StateDescription in it.config } }
        assertEquals("Store Berlin\nStore Hamburg", map.config[SemanticsProperties.StateDescription])

        // Back on the list, a store's tap opens its page (the store travels in the route, slash and all).
        click(nodes().first { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab })
        // The list tab is the first Role.Tab node. clickable then finds the first node with an
        // OnClick action whose subtree contains the store name.
        click(waitFor { clickable("Store Berlin") })
        // Only Berlin has a contactPhone in STORES, so this number appearing shows that Berlin's
        // detail page is open.
        waitFor { texts(main.window.decorView).takeIf { "030 1234" in it } }
        // The expected address is street, then zip code and city: "Kurfürstendamm 1/2", "10719",
        // "Berlin".
        assertTrue("Kurfürstendamm 1/2, 10719 Berlin" in texts(main.window.decorView))
    }

    @Test
    fun aFailingApiShowsTheErrorScreen() {
        // A 500 status with no body makes the store request fail.
        shopFinderApi.enqueue(MockResponse().setResponseCode(500))
        open()

        // The expected text comes from the same localisation key through DefaultL10n, rather than
        // from a literal in one language.
        waitFor { texts(main.window.decorView).takeIf { DefaultL10n.resolve("error.generic.accessibility") in it } }
    }

    /**
     * The order of steps matters. The app is started before the activity is built; the activity
     * must show its "Sortiment" tab text and run 3_000 more frames; only then is the link sent
     * through the Navigator taken from Koin.
     */
    private fun open() {
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        // The tabs' screens and the remote configuration are in before the link opens.
        waitFor { texts(main.window.decorView).firstOrNull { it.startsWith("Sortiment") } }
        runFrames(main, 3_000)
        GlobalContext.get().get<Navigator>().navigate("app://openShopFinder")
    }

    /**
     * Returns null when nothing matches, so it can feed waitFor. Because texts(it) includes
     * descendants, a row counts when any of its children shows the text.
     */
    private fun clickable(text: String) = nodes().firstOrNull { SemanticsActions.OnClick in it.config && text in texts(it) }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /**
     * Invokes the OnClick action directly, without a touch event. config[...] throws if the node
     * has no OnClick, and !! fails if the action is null.
     */
    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Lets [main] run until [find] gives something (the API answers on other threads in real time). */
    private fun <T : Any> waitFor(find: () -> T?): T {
        // At most 200 rounds of 100 frames plus a 100 ms sleep, which is roughly 20 s of wall time
        // before the test fails.
        repeat(200) {
            // Read again on every round, because the window can gain or replace Compose roots as
            // screens change.
            roots = composeRoots(main.window.decorView)
            // The return leaves waitFor itself, not just the repeat lambda, with the value that
            // was found.
            find()?.let { return it }
            runFrames(main, 100)
            // A real sleep gives the server and the HTTP client time on their own threads; running
            // frames alone does not advance them.
            Thread.sleep(100)
        }
        // On timeout, the failure message lists every text on screen, to show what was shown
        // instead.
        error("not shown: " + texts(main.window.decorView))
    }

    /**
     * Reads the unmerged trees, so the text and actions of child nodes are not folded into their
     * parents.
     */
    private fun nodes(): List<SemanticsNode> = roots.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Pre-order walk: each node comes before its children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * Collects the node's own texts first, then those of its children, recursively.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private companion object {
        /**
         * Hamburg has no contactPhone, so only Berlin's detail page can show a phone number.
         */
        val STORES = """{"stores":[
            {"id":"1","name":"Store Berlin","street":"Kurfürstendamm 1/2","zipCode":"10719","city":"Berlin",
             "locationLat":52.50,"locationLon":13.32,"contactPhone":"030 1234"},
            {"id":"2","name":"Store Hamburg","street":"Jungfernstieg 2","zipCode":"20354","city":"Hamburg",
             "locationLat":53.55,"locationLon":9.99}
        ]}"""
    }
}
