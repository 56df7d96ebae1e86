package com.ralnenix.ogkit.download.ui

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.runFrames
import app.openedFile
import app.startApp
import app.stopApp
import app.texts
import app.webViews
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.theme.DefaultL10n
import java.net.InetAddress
import java.util.concurrent.TimeUnit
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A PDF in the running program, met by a shop page or linked: the download screen fetches the file and opens it
 * through the download FileProvider; a failed download shows the error screen, whose retry downloads again.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadScreenTest {
    private val fileServer = MockWebServer()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    private val pdf = MockResponse().setHeader("Content-Type", "application/pdf").setBody("%PDF-1.4 catalog")

    @Before
    fun startMainScreen() {
        fileServer.start(InetAddress.getLoopbackAddress(), 0)
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java)
        main = controller.setup().get()
    }

    @After
    fun tearDown() {
        stopApp(controller)
        fileServer.shutdown()
    }

    @Test
    fun aFileThatAShopPageMeetsOpensInTheDownloadScreen() {
        fileServer.enqueue(pdf)
        repeat(200) { if (webViews(main.window.decorView).isEmpty()) runFrames(main, 100) }
        // The shop page's web view finds a file where a page was asked for, as a link to a PDF leads it to.
        shadowOf(webViews(main.window.decorView).single()).downloadListener
            .onDownloadStart("http://localhost:${fileServer.port}/service/agb.pdf", null, null, "application/pdf", 16)

        assertOpened("/service/agb.pdf")
    }

    @Test
    fun aFailedDownloadShowsTheErrorWhoseRetryDownloadsAndOpensTheFile() {
        fileServer.enqueue(MockResponse().setResponseCode(404))
        fileServer.enqueue(pdf)
        GlobalContext.get().get<Navigator>()
            .navigate("http://localhost:${fileServer.port}/files/catalog.pdf", parameters = mapOf("mimetype" to "application/pdf"))
        // The server's 404: the catalog's error screen, with the failure's message, in the screen's place.
        val reload = DefaultL10n.resolve("error.generic.reload.accessibility")
        repeat(50) { if (reload !in texts(main.window.decorView)) runFrames(main, 200) }
        assertEquals("/files/catalog.pdf", fileServer.takeRequest(1, TimeUnit.SECONDS)?.path)
        assertTrue(texts(main.window.decorView).toString(), texts(main.window.decorView).any { "404" in it })

        // Retry asks the server again, which answers with the file this time.
        composeRoots(main.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .single { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == reload } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertOpened("/files/catalog.pdf")
    }

    /** The server was asked for [path], and the file that it answered opens through the download FileProvider. */
    private fun assertOpened(path: String) {
        val app = RuntimeEnvironment.getApplication()
        val opened = openedFile(main)

        assertEquals(path, fileServer.takeRequest(1, TimeUnit.SECONDS)?.path)
        val uri = opened!!.data!!
        assertEquals("content", uri.scheme)
        assertEquals("${app.packageName}.ogkit.download.fileprovider", uri.authority)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, opened.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
