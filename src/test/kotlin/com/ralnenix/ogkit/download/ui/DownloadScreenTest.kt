package com.ralnenix.ogkit.download.ui

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.runFrames
import app.startApp
import app.texts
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
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A PDF link in the running program: the download screen fetches the file and opens it through the download
 * FileProvider; a failed download shows the error screen, whose retry downloads again.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadScreenTest {
    private val fileServer = MockWebServer()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @Before
    fun startMainScreen() {
        fileServer.enqueue(MockResponse().setResponseCode(404))
        fileServer.enqueue(MockResponse().setHeader("Content-Type", "application/pdf").setBody("%PDF-1.4 catalog"))
        fileServer.start(InetAddress.getLoopbackAddress(), 0)
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java)
        main = controller.setup().get()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
        fileServer.shutdown()
    }

    @Test
    fun aFailedDownloadShowsTheErrorWhoseRetryDownloadsAndOpensTheFile() {
        val app = RuntimeEnvironment.getApplication()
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
        var opened: Intent? = null
        repeat(50) {
            if (opened == null) {
                runFrames(main, 200)
                opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            }
        }

        assertEquals("/files/catalog.pdf", fileServer.takeRequest(1, TimeUnit.SECONDS)?.path)
        val uri = opened!!.data!!
        assertEquals("content", uri.scheme)
        assertEquals("${app.packageName}.ogkit.download.fileprovider", uri.authority)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, opened!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
