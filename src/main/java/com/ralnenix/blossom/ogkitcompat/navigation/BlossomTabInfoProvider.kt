package com.ralnenix.blossom.ogkitcompat.navigation

import com.ralnenix.ogkit.bottomNavigation.navigation.TabInfoProvider

/** The app's five tabs, in the bar's order; the first one is shown at start. */
class BlossomTabInfoProvider : TabInfoProvider() {
    override val tabIds: List<String> = listOf(SHOP, ASSORTMENT, WISHLIST, CART, ACCOUNT)

    companion object {
        const val SHOP = "shop"
        const val ASSORTMENT = "assortment"
        const val WISHLIST = "wishlist"
        const val CART = "cart"
        const val ACCOUNT = "account"
    }
}
