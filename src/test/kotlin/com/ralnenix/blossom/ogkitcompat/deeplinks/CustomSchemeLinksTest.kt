package com.ralnenix.blossom.ogkitcompat.deeplinks

import app.R
import com.ralnenix.blossom.ogkitcompat.navigation.DetourNavigation
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomSchemeLinksTest {

    @Test
    fun customSchemeLinkDetoursToTheDecodedPageOnTheCurrentBase() {
        val app = RuntimeEnvironment.getApplication()
        val baseUrl = MutableStateFlow(BaseUrlFeatureConfiguration(web = "https://shop.example/"))
        // The prefix as the app's registration builds it from the app_scheme string.
        val handler = HandleCustomSchemeLinks(baseUrl, app.getString(R.string.app_scheme) + "://")

        val navigation = handler.handleUrl(emptyMap(), "SHOPAPP://sale%2Fshoes%3Fsize%3D38", null) as DetourNavigation
        assertEquals("https://shop.example/sale/shoes?size=38", navigation.newUrl)
        assertEquals("android-app://", navigation.referer)

        // The base is read per link; other schemes are left to the next handler.
        baseUrl.value = BaseUrlFeatureConfiguration(web = "https://shop.example/at/")
        assertEquals("https://shop.example/at/p/1", (handler.handleUrl(emptyMap(), "shopapp://p/1", null) as DetourNavigation).newUrl)
        assertNull(handler.handleUrl(emptyMap(), "https://shop.example/p/1", null))
    }
}
