/*
 * Opens the gallery route over three images served from a local server and checks the pager that
 * it shows. Every request is answered with the same PNG. After navigating, the test runs frames
 * until the latest dialog's Compose semantics holds a CollectionInfo. It then checks that the
 * pager counts three columns and that a back button tag is present. semantics and all walk the
 * unmerged tree of every Compose root in a view.
 */
package com.ralnenix.ogkit.gallery

import android.view.View
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.composeRoots
import app.runFrames
import app.startApp
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import java.net.InetAddress
import java.util.Base64
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The gallery's route in the running program opens the full-screen pager of its images. */
@RunWith(RobolectricTestRunner::class)
class GalleryScreenTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private val imageServer = MockWebServer()

    @Before
    fun startMainScreen() {
        // Every image is a 1x1 PNG.
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
        // Answers every path alike, so any image URL gets the PNG.
        imageServer.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
        }
        // Port 0 takes a free port; the image URLs read it back from imageServer.port.
        imageServer.start(InetAddress.getLoopbackAddress(), 0)
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java)
        main = controller.setup().get()
    }

    @After
    fun tearDown() {
        // The activity goes before Koin is stopped, and the server goes last.
        controller.pause().stop().destroy()
        stopKoin()
        imageServer.shutdown()
    }

    @Test
    fun theGalleryRouteShowsThePagerOfItsImages() {
        val images = (1..3).map { "http://localhost:${imageServer.port}/img/$it.png" }
        GlobalContext.get().get<Navigator>().navigate(Navigation.JetpackNavigation(route = GalleryRoute(images, selected = 1)))
        var pager: CollectionInfo? = null
        // Up to 30 rounds; once a pager is found, the remaining rounds do nothing. Until a dialog
        // shows, the safe calls give an empty list, and pager stays null.
        repeat(30) {
            if (pager == null) {
                runFrames(main, 200)
                pager = ShadowDialog.getLatestDialog()?.window?.decorView?.let { semantics(it) }.orEmpty()
                    .firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.CollectionInfo) }
            }
        }

        // One column for each of the three images; the !! fails here if no pager was found.
        assertEquals(3, pager!!.columnCount)
        // No safe call here, because the loop has already found this dialog.
        val tags = semantics(ShadowDialog.getLatestDialog().window!!.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        assertTrue(tags.toString(), "gallery_button_back" in tags)
    }

    /**
     * The unmerged tree is used so that test tags on children of merged nodes stay visible.
     */
    private fun semantics(view: View): List<SemanticsNode> =
        composeRoots(view).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Depth-first, with each parent listed before its children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
