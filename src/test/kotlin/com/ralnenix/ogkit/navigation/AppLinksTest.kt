package com.ralnenix.ogkit.navigation

import android.net.Uri
import com.ralnenix.ogkit.base.DefaultAppSchemeProvider
import com.ralnenix.ogkit.web.WebFragmentUrlHandler
import com.ralnenix.ogkit.web.WebRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppLinksTest {

    @Test
    fun appLinksAreTakenByTheirHandlerAndLeftoversDropped() {
        val scheme = DefaultAppSchemeProvider()
        // Asked in UrlHandlerOrder, the first answer wins, as the Navigator asks them.
        val handlers = listOf(
            DropInternalAppSchemeUrlHandler(scheme),
            WebFragmentUrlHandler(),
            ARUrlHandler(scheme),
            DefaultCustomTabUrlHandler(scheme),
        ).sortedWith(UrlHandlerOrder)
        fun route(url: String) = handlers.firstNotNullOfOrNull { it.handleUrl(emptyMap(), url, null) }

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
        // Web links open in the tab's web screen.
        assertEquals(WebRoute("https://shop.example/p/1"), (route("https://shop.example/p/1") as Navigation.JetpackNavigation).route)
    }
}
