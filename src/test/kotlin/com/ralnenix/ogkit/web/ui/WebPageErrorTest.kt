/*
 * Checks how the shop tab's web page in MainActivity reacts to a load error. FailingPage starts
 * MainActivity and waits for its single web view. Its fail method reports an error for the page's
 * current URL straight to the web view's client, and clickText clicks a node found by its text.
 * Both run frames afterwards, so the screen reflects the change before anything is read.
 * WebPageErrorTest covers a connection error and its reload, and WebPageOfflineTest covers a
 * failed host lookup.
 */
package com.ralnenix.ogkit.web.ui

import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebViewClient
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.click
import app.runFrames
import app.startApp
import app.texts
import app.webViews
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.ui.theme.DefaultL10n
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The shop tab's page failing to load in the running program, as its web view reports it to the client.
 * One class a test: a JVM's later MainActivity gets no Compose frames.
 */
abstract class FailingPage {
    protected lateinit var controller: ActivityController<MainActivity>
    protected lateinit var main: MainActivity
    protected lateinit var page: OGKitWebView
    /**
     * Resolved on every read, so it always matches DefaultL10n.
     */
    protected val errorText get() = DefaultL10n.resolve("error.generic.accessibility")
    /**
     * A getter, so each read collects the texts on screen at that moment.
     */
    protected val shown get() = texts(main.window.decorView)

    @Before
    fun startMainScreen() {
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java)
        main = controller.setup().get()
        // Advances the main looper's clock in 100 ms steps, up to 20 s in all, only while no web
        // view is found. After that, single requires exactly one web view.
        repeat(200) { if (webViews(main.window.decorView).isEmpty()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        page = webViews(main.window.decorView).single()
    }

    @After
    fun tearDown() {
        // The activity goes through pause and stop to destroy before Koin stops, so it is gone
        // before its container.
        controller.pause().stop().destroy()
        stopKoin()
    }

    /** The page's own load fails with [code] (a WebViewClient error) and [description]. */
    protected fun fail(code: Int, description: String) {
        // click turns the page's current URL into the request passed to the client, and page.url!!
        // throws if the page has no URL yet. The anonymous WebResourceError supplies only the code
        // and the description.
        page.webViewClient.onReceivedError(page, click(page.url!!), object : WebResourceError() {
            override fun getErrorCode() = code
            override fun getDescription() = description
        })
        runFrames(main)
    }

    protected fun clickText(text: String) {
        // single fails unless exactly one node carries the text; its click action is then invoked
        // directly.
        composeRoots(main.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .single { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        runFrames(main)
    }
}

@RunWith(RobolectricTestRunner::class)
class WebPageErrorTest : FailingPage() {
    @Test
    fun aFailedPageShowsTheErrorScreenWhoseReloadLoadsItAgain() {
        // Saved before the failure, to compare with what the reload loads.
        val url = page.url
        fail(WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED")
        // The catalog's error screen in the page's place, the error as its footnote; no missing connection.
        assertEquals(emptyList<OGKitWebView>(), webViews(main.window.decorView))
        // Exactly one error text means the error screen's message is shown without the
        // missing-connection illustration adding a second one.
        assertEquals(1, shown.count { it == errorText })
        // The description given to fail appears as a text of its own.
        assertTrue("net::ERR_CONNECTION_REFUSED" in shown)

        clickText(DefaultL10n.resolve("error.generic.reload.accessibility"))
        // After the reload a web view is back, and its last loaded URL is the one saved before the
        // failure.
        assertEquals(url, shadowOf(webViews(main.window.decorView).single()).lastLoadedUrl)
        assertFalse(errorText in shown)
    }
}

@RunWith(RobolectricTestRunner::class)
class WebPageOfflineTest : FailingPage() {
    @Test
    fun aFailedHostLookupShowsTheMissingConnection() {
        // A host lookup error, unlike the connection error in WebPageErrorTest, is expected to
        // show the missing-connection view.
        fail(WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED")
        // The missing connection's illustration tells the error too, beside the message.
        assertEquals(2, shown.count { it == errorText })
    }
}
