package com.ralnenix.ogkit.navigation

import android.net.Uri
import app.startApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.ogkit.web.WebRoute
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigatorLinkRoutingTest {

    @After
    fun tearDown() {
        stopKoin()
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
    }

    @Test
    fun webLinksOpenInTheTabAnotherTenantOrOutsideAndTheFirstHandlerWins() {
        // What the console holds for the German shop: help pages in a custom tab, the terms in the browser.
        FirebaseRemoteConfig.getInstance().setRemoteValues(mapOf("configuration_de" to
            """[{"featureName":"inAppBrowser","value":"{\"supportedUrls\":[\"host:help.example\"]}"},
                {"featureName":"externalBrowser","value":"{\"supportedUrls\":[\"/agb\"]}"}]"""))
        startApp()
        val navigator = GlobalContext.get().get<Navigator>()
        fun route(url: String) = navigator.getWebNavigation(url)
        runBlocking {
            withTimeout(5_000) {
                while ((route("https://help.example/faq") as? ExternalNavigation)?.openInCustomTab != true ||
                    route("https://localhost/agb") !is ExternalNavigation
                ) delay(20)
            }
        }
        // Other hosts open in the browser, the shop's pages configured for it too.
        assertEquals(ExternalNavigation(Uri.parse("https://elsewhere.test/x"), openInCustomTab = false, isAppLink = false), route("https://elsewhere.test/x"))
        assertEquals(ExternalNavigation(Uri.parse("https://localhost/agb"), openInCustomTab = false, isAppLink = false), route("https://localhost/agb"))
        // The tenant handler is asked before the web handler, which would take any web link: its answer wins.
        assertEquals(TenantChangeNavigation("at", Uri.parse("https://at.localhost/p/1"), null), route("https://at.localhost/p/1"))
        // The shop's own pages open in the tab's web screen, also when a tab is named; a root navigation resets the tab.
        val page = Navigation.JetpackNavigation("https://localhost/p/1", WebRoute("https://localhost/p/1"))
        assertEquals(page, route("https://localhost/p/1"))
        assertEquals(page, navigator.getWebNavigation("https://localhost/p/1", parameter = mapOf("bottomNav_tab" to "assortment")))
        assertEquals(Navigation.ResetDestination(page), navigator.getWebNavigation(emptyMap(), true, "p/1"))
    }
}
