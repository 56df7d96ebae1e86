package com.ralnenix.ogkit.download.ui

import android.content.Intent
import app.runFrames
import app.startApp
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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

/** A PDF link in the running program: the download screen fetches the file and opens it through the download FileProvider. */
@RunWith(RobolectricTestRunner::class)
class DownloadScreenTest {
    private val fileServer = MockWebServer()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @Before
    fun startMainScreen() {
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
    fun aPdfLinkIsDownloadedAndOpenedInAnotherApp() {
        val app = RuntimeEnvironment.getApplication()
        GlobalContext.get().get<Navigator>()
            .navigate("http://localhost:${fileServer.port}/files/catalog.pdf", parameters = mapOf("mimetype" to "application/pdf"))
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
