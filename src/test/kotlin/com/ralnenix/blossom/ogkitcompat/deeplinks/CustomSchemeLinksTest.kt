package com.ralnenix.blossom.ogkitcompat.deeplinks

import app.startApp
import com.ralnenix.blossom.ogkitcompat.navigation.DetourNavigation
import com.ralnenix.ogkit.navigation.Navigator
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
class CustomSchemeLinksTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun customSchemeLinkDetoursToTheDecodedPageOnTheShopsBase() {
        startApp()
        val navigator = GlobalContext.get().get<Navigator>()
        fun route(url: String) = navigator.getWebNavigation(url) as DetourNavigation

        // The tenant's base URL arrives with its configuration.
        runBlocking { withTimeout(5_000) { while (!route("shopapp://p/1").newUrl.startsWith("https://localhost/")) delay(20) } }
        // The app's scheme (the app_scheme string) in any case, its payload decoded.
        val navigation = route("SHOPAPP://sale%2Fshoes%3Fsize%3D38")
        assertEquals("https://localhost/sale/shoes?size=38", navigation.newUrl)
        assertEquals("android-app://", navigation.referer)
        // A stray percent escape can't be decoded: the raw payload is kept.
        assertEquals("https://localhost/sale%zz", route("shopapp://sale%zz").newUrl)
    }
}
