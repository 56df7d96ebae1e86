/*
 * Builds the bottom bar's menu as a flow that combines four inputs: the customer's cart and
 * wishlist badges, the voucher counter, the login state and the modal login configuration. A new
 * value from any of them rebuilds all five entries, and nothing is emitted until each of the four
 * has produced a value. Each tab id from BlossomTabInfoProvider becomes the entry id, its
 * translation key and its test tag, so renaming a constant changes all three. A badge of null
 * shows nothing, so counts of zero or below are turned into null.
 */
package com.ralnenix.blossom.ogkitcompat.navigation

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.blossom.modallogin.LoginFeatureConfig
import com.ralnenix.blossom.ogkitcompat.customer.VoucherBadgeCounterDataSource
import com.ralnenix.blossom.ogkitcompat.navigation.BlossomTabInfoProvider.Companion.ACCOUNT
import com.ralnenix.blossom.ogkitcompat.navigation.BlossomTabInfoProvider.Companion.ASSORTMENT
import com.ralnenix.blossom.ogkitcompat.navigation.BlossomTabInfoProvider.Companion.CART
import com.ralnenix.blossom.ogkitcompat.navigation.BlossomTabInfoProvider.Companion.SHOP
import com.ralnenix.blossom.ogkitcompat.navigation.BlossomTabInfoProvider.Companion.WISHLIST
import com.ralnenix.blossom.ui.components.navigationbar.BADGE_USER_LOGGED_IN
import com.ralnenix.blossom.ui.theme.SunshineAssets
import com.ralnenix.blossom.user.api.UserDispatcher
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationMenu
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationMenuProvider
import com.ralnenix.ogkit.customer.CustomerRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * The five tabs with their icons, translated titles and badges: the cart and wishlist counts, and
 * on the account tab the voucher count, or a check mark while the customer is logged in (only
 * when modal login is enabled).
 */
class BlossomBottomNavigationMenuProvider(
    customerRepository: CustomerRepository,
    voucherBadgeCounterDataSource: VoucherBadgeCounterDataSource,
    userDispatcher: UserDispatcher,
    modalLoginConfig: StateFlow<LoginFeatureConfig>,
    private val l10n: OGL10n,
) : BottomNavigationMenuProvider {

    /**
     * The icons are read once, when the provider is built. The cart tab uses the cart icon and
     * every other tab its inactive icon.
     */
    private val icons = SunshineAssets().__24x24.tabBar

    override val menu: Flow<BottomNavigationMenu?> = combine(
        customerRepository.badges,
        voucherBadgeCounterDataSource.badgeCounter,
        userDispatcher.login,
        modalLoginConfig,
    ) { badges, vouchers, loggedIn, loginConfig ->
        val accountBadge = when {
            // Vouchers win over the login mark. With 2 vouchers and a logged-in customer the
            // account badge is 2. With 0 vouchers it is BADGE_USER_LOGGED_IN only while modal
            // login is enabled, and otherwise there is no badge. A negative count also falls
            // through to the login check.
            vouchers > 0 -> vouchers
            loggedIn && loginConfig.isEnabled -> BADGE_USER_LOGGED_IN
            else -> null
        }
        // The list order sets the order in the bar, and it matches the order of
        // BlossomTabInfoProvider.tabIds.
        BottomNavigationMenu(
            listOf(
                entry(SHOP, icons.inactiveTab1, null),
                entry(ASSORTMENT, icons.inactiveTab2, null),
                entry(WISHLIST, icons.inactiveTab3, badges.wishlistCount.takeIf { it > 0 }),
                entry(CART, icons.cart, badges.cartBadgeCount.takeIf { it > 0 }),
                entry(ACCOUNT, icons.inactiveTab5, accountBadge),
            )
        )
    }

    /**
     * The same key serves twice. For the cart tab, tabBar.cart is passed as a resource name for
     * the title and is also resolved through l10n into the content description text.
     */
    private fun entry(id: String, icon: com.ralnenix.ogkit.ui.theme.AssetDefinition, badgeCount: Int?) =
        BottomNavigationMenu.Entry(
            id = id,
            icon = icon,
            title = LabelSource.ResourceName("tabBar.$id"),
            contentDescription = LabelSource.String(l10n.resolve("tabBar.$id")),
            badgeCount = badgeCount,
            testTag = "bottomNav_$id",
        )
}
