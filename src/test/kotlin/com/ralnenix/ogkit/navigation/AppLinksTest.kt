package com.ralnenix.ogkit.navigation

import android.net.Uri
import app.startApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppLinksTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun appLinksAreTakenByTheirHandlerAndLeftoversDropped() {
        startApp()
        val navigator = GlobalContext.get().get<Navigator>()
        fun route(url: String) = navigator.getWebNavigation(url)

        // The AR handler is asked before the one that drops every app link.
        val ar = route("app://ar?file=https://cdn.example/chair.glb&mode=ar_only&resizable=false") as ARNavigation
        assertEquals(Uri.parse("https://arvr.google.com/scene-viewer/1.2"), ar.baseUri)
        assertEquals("https://cdn.example/chair.glb", ar.fileUrl)
        assertEquals("ar_only", ar.mode)
        assertEquals(false, ar.resizable)
        assertEquals(
            ExternalNavigation(Uri.parse("https://help.example/faq"), openInCustomTab = true, isAppLink = false),
            route("app://customTab?url=https://help.example/faq"),
        )
        // An AR link without a model and an unknown app link reach no feature: they are dropped.
        assertSame(VoidNavigation, route("app://ar"))
        assertSame(VoidNavigation, route("app://unknownFeature/x"))
    }
}
