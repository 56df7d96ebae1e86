package com.ralnenix.ogkit.bottomNavigation.navigation

import app.runFrames
import app.startApp
import app.webViews
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.TabInvalidator
import com.ralnenix.ogkit.navigation.navigate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The tabs of the running program: each keeps its pages until it is reset or invalidated. */
@RunWith(RobolectricTestRunner::class)
class TabsTest {
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
    }

    @Test
    fun tabsKeepTheirPagesUntilReselectedOrInvalidatedAndLinksOpenInTheirTab() {
        // The cart's pages belong to the cart tab, the wishlist's to the wishlist tab.
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("configuration_de" to """[{"featureName":"bottomNavigation","value":"{\"tabRouting\":[{\"urls\":[\"regex:/cart\"],\"allowedIds\":[\"cart\"]},{\"urls\":[\"regex:/wishlist\"],\"allowedIds\":[\"wishlist\"]}]}"}]"""),
        )
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val tabs = controller.get().bottomNavViewModel
        val navigator = GlobalContext.get().get<Navigator>()
        val invalidator = GlobalContext.get().get<TabInvalidator>()
        fun page(): String? {
            runFrames(controller.get())
            return webViews(controller.get().window.decorView).lastOrNull()?.let { shadowOf(it).lastLoadedUrl }
        }
        assertEquals("https://localhost/", page())

        // A cart page opened from the shop tab opens in the cart tab.
        navigator.navigate("https://localhost/cart/voucher")
        assertEquals("cart", tabs.currentTabId.value)
        assertEquals("https://localhost/cart/voucher", page())

        // Another tab and back: the cart tab kept its page; selecting it again starts it over.
        tabs.selectTab("shop")
        assertEquals("https://localhost/", page())
        tabs.selectTab("cart")
        assertEquals("https://localhost/cart/voucher", page())
        tabs.selectTab("cart")
        assertEquals("https://localhost/cart", page())

        // An invalidated tab starts over when it is shown next; the current one at once.
        navigator.navigate("https://localhost/cart/voucher")
        tabs.selectTab("shop")
        invalidator.invalidateTab("cart")
        tabs.selectTab("cart")
        assertEquals("https://localhost/cart", page())
        navigator.navigate("https://localhost/cart/voucher")
        invalidator.invalidateTab("cart")
        assertEquals("https://localhost/cart", page())

        // A link into an invalidated tab starts it over with the link's page, which it then keeps.
        tabs.selectTab("shop")
        invalidator.invalidateTab("cart")
        navigator.navigate("https://localhost/cart/voucher")
        assertEquals("https://localhost/cart/voucher", page())
        tabs.selectTab("shop")
        tabs.selectTab("cart")
        assertEquals("https://localhost/cart/voucher", page())

        // So does a link into an invalidated tab that has never been shown.
        invalidator.invalidateTab("wishlist")
        navigator.navigate("https://localhost/wishlist/shared")
        assertEquals("wishlist", tabs.currentTabId.value)
        assertEquals("https://localhost/wishlist/shared", page())
    }

}
