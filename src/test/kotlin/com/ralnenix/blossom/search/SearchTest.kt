/*
 * Drives the search from end to end against a MockWebServer that stands in for the suggestion API,
 * whose /suggest URL the remote configuration names. The top bar's openSearch action opens the
 * field, typed text fetches suggestions, submitting loads the shop's search page in the tab's web
 * view, and reopening the search shows the history. nodes() and node() walk only the Compose roots
 * that the latest waitFor round captured in roots. Every screen read therefore goes through
 * waitFor, and reading nodes() before the first waitFor call would hit the uninitialized lateinit.
 */
package com.ralnenix.blossom.search

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.composeRoots
import app.runFrames
import app.startApp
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
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.TimeUnit

/** The search of the running program, opened from the shop tab's top bar, with the suggestion API on loopback. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val suggestionApi = MockWebServer()
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun startSuggestionApi() {
        // Started before the test body so that its URL exists when the search configuration is
        // built from it.
        suggestionApi.start()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        // The Koin graph and the remote values are reset so that a later test in the same JVM
        // starts without this test's objects or search configuration.
        stopKoin()
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
        suggestionApi.shutdown()
    }

    @Test
    fun typedQueryShowsTheSuggestionsSubmitOpensTheShopsSearchPageAndTheHistoryKeepsIt() {
        // Exactly one answer is queued, so only the first suggestion request gets these sections;
        // the keyword and the product both have to appear on screen.
        suggestionApi.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"sections":[
                    {"type":"keywords","items":[{"label":"Bikini Set","category":"Bademode"}]},
                    {"type":"products","items":[{"name":"Bikini Top","brand":"Lascana","price":29.99,"url":"https://localhost/p/2"}]}
                ]}""",
            ),
        )
        // The search configuration of the German shop names the suggestion API.
        val search = """{\"suggestionsUrl\":\"${suggestionApi.url("/suggest")}\"}"""
        // The value is a JSON list of feature entries, each of which carries its own configuration
        // as an escaped JSON string.
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("configuration_de" to """[{"featureName":"search","value":"$search"}]"""),
        )
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()

        // The shop tab's top bar shows the search action; it opens the search.
        val openSearch = waitFor(main) { node("openSearch") }
        openSearch.config[SemanticsActions.OnClick].action!!.invoke()
        // The search field is the first node that offers SetText; setting text there stands in for
        // typing.
        val field = waitFor(main) { nodes().firstOrNull { SemanticsActions.SetText in it.config } }

        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("bikini"))
        waitFor(main) { texts(main.window.decorView).takeIf { "Bikini Set" in it } }
        assertTrue(texts(main.window.decorView).contains("Bikini Top"))
        // takeRequest returns null after 5 seconds without a request, and the !! then fails the
        // test; the path shows that the query travels in the q parameter.
        val request = suggestionApi.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/suggest?q=bikini", request.path)

        // Submitting opens the shop's search page for the query in the tab.
        nodes().first { SemanticsActions.OnImeAction in it.config }.config[SemanticsActions.OnImeAction].action!!.invoke()
        // The last web view is the one that receives the search page, and a URL counts only once
        // it contains "search".
        val page = waitFor(main) {
            webViews(main.window.decorView).lastOrNull()?.let { shadowOf(it).lastLoadedUrl }?.takeIf { "search" in it }
        }
        assertEquals("https://localhost/search/?searchmode=m&qu=bikini", page)

        // The history shows each search once, the latest first.
        search(main, "dessous")
        // Searching bikini again after dessous must move it to the top of the history, not list it
        // twice.
        search(main, "bikini")
        openSearch(main)
        val shown = waitFor(main) { texts(main.window.decorView).takeIf { "dessous" in it } }
        // Only the two terms are kept from all the screen's texts, so their order alone is
        // compared: bikini, the latest, then dessous.
        assertEquals(listOf("bikini", "dessous"), shown.filter { it == "bikini" || it == "dessous" })
    }

    private fun openSearch(main: MainActivity) =
        waitFor(main) { node("openSearch") }.config[SemanticsActions.OnClick].action!!.invoke()

    /** Searches [term] from the tab's top bar; the search page for it opens. */
    private fun search(main: MainActivity, term: String) {
        openSearch(main)
        val field = waitFor(main) { nodes().firstOrNull { SemanticsActions.SetText in it.config } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(term))
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        // Waits for a URL that ends with this term's query, so the next search starts only after
        // this one's page has loaded.
        waitFor(main) { webViews(main.window.decorView).lastOrNull()?.let { shadowOf(it).lastLoadedUrl }?.takeIf { it.endsWith("qu=$term") } }
    }

    private lateinit var roots: List<ViewRootForTest>

    /** Lets [main] run until [find] gives something (at most 200 frames; the API answers on other threads in real time). */
    private fun <T : Any> waitFor(main: MainActivity, find: () -> T?): T {
        // Up to 200 rounds, each of 100 frames and a 100 ms sleep, which is at least 20 seconds of
        // wall time. If nothing is found, the error lists the screen's texts.
        repeat(200) {
            // The roots are read again each round, because opening the search can add or replace
            // Compose roots.
            roots = composeRoots(main.window.decorView)
            find()?.let { return it }
            runFrames(main, 100)
            Thread.sleep(100)
        }
        error("not shown: " + texts(main.window.decorView))
    }

    private fun nodes(): List<SemanticsNode> = roots.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun node(tag: String) = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * Lists the node before its children, depth first, over the unmerged tree, so nested texts and
     * actions stay separate nodes.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

}
