package com.ralnenix.blossom.assortment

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
import com.ralnenix.blossom.ogkitcompat.MainActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The assortment tab of the running program, with the assortment API on loopback. */
@RunWith(RobolectricTestRunner::class)
class AssortmentTest {
    private val assortmentApi = MockWebServer()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @Before
    fun startAssortmentApi() {
        assortmentApi.start()
        // The assortment configuration of the German shop names the assortment API.
        val assortment = """{\"apiUrl\":\"${assortmentApi.url("/assortment")}\"}"""
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("configuration_de" to """[{"featureName":"assortment","value":"$assortment"}]"""),
        )
    }

    @After
    fun tearDown() {
        stopApp(controller)
        assortmentApi.shutdown()
    }

    @Test
    fun tabShowsTheApisCategoryTreeAParentOpensItsChildrenALeafOpensItsLinkThroughTheNavigator() {
        answer(
            """[
                {"type":"banner","id":"sale","url":"https://localhost/sale","items":[
                    {"presentationState":"ios_active","title":"Nur iOS"},
                    {"presentationState":"android_active","title":"Sale","subtitle":"Bis -50%","imageUrl":"${assortmentApi.url("/sale.png")}"}]},
                {"type":"text","label":"Dessous","children":[{"type":"text","label":"BHs","url":"dessous/bhs"}]},
                {"type":"text","label":"Marken","url":"https://localhost/marken"}
            ]""",
        )
        openAssortmentTab()

        // The tree of the API's answer, the banner in its Android state.
        waitFor { texts(main.window.decorView).takeIf { "Marken" in it } }
        val shown = texts(main.window.decorView)
        assertTrue(shown.toString(), listOf("Sale", "Dessous").all { it in shown })
        assertTrue("Nur iOS" !in shown)
        assertEquals("/assortment", assortmentApi.takeRequest().path)

        // A category with children opens them on a screen titled by it.
        tap("Dessous")
        waitFor { texts(main.window.decorView).takeIf { "BHs" in it } }
        assertTrue("Marken" !in texts(main.window.decorView))

        // A leaf's link, on the shop's base URL, goes through the Navigator into the tab's web page.
        tap("BHs")
        val page = waitFor { webViews(main.window.decorView).lastOrNull()?.let { shadowOf(it).lastLoadedUrl }?.takeIf { "bhs" in it } }
        assertEquals("https://localhost/dessous/bhs", page)
    }

    @Test
    fun apiFailureShowsTheErrorStateWhoseRetryLoadsAgain() {
        assortmentApi.enqueue(MockResponse().setResponseCode(500))
        answer("""[{"type":"text","label":"Bademode","url":"https://localhost/bademode"}]""")
        openAssortmentTab()

        waitFor { texts(main.window.decorView).takeIf { "Erneut laden" in it } }
        assertTrue("Bademode" !in texts(main.window.decorView))
        tap("Erneut laden")
        waitFor { texts(main.window.decorView).takeIf { "Bademode" in it } }
        assertEquals(2, assortmentApi.requestCount)
    }

    private fun answer(json: String) {
        assortmentApi.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(json))
    }

    /** Starts the program and taps the bottom navigation's assortment tab. */
    private fun openAssortmentTab() {
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        tap("Sortiment")
    }

    /** Taps the innermost clickable element whose texts hold one starting with [label]. */
    private fun tap(label: String) {
        val node = waitFor {
            nodes().filter { SemanticsActions.OnClick in it.config && all(it).any { n -> n.texts().any { t -> t.startsWith(label) } } }
                .minByOrNull { all(it).size }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private lateinit var roots: List<ViewRootForTest>

    /** Lets the program run until [find] gives something (at most 200 frames; the API answers on other threads in real time). */
    private fun <T : Any> waitFor(find: () -> T?): T {
        repeat(200) {
            roots = composeRoots(main.window.decorView)
            find()?.let { return it }
            runFrames(main, 100)
            Thread.sleep(100)
        }
        error("not shown: " + texts(main.window.decorView))
    }

    private fun nodes(): List<SemanticsNode> = roots.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun SemanticsNode.texts() =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
}
