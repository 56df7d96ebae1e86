package com.ralnenix.blossom.productdetail.productdetailpage.data

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.productDetail
import com.ralnenix.appkit.base.toEither
import com.ralnenix.appkit.nativeui.OGNative
import com.ralnenix.appkit.nativeui.model.domain.Wishlist
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer

/**
 * Use case to remove a product from the user's wishlist.
 */
public class RemoveProductFromWishlistUseCase(
    private val ogNative: OGNative,
    private val wishlistDataSource: WishlistBadgeCountNativeSource,
    private val accessibilityAnnouncer: AccessibilityAnnouncer,
    private val l10n: OGL10n,
) {

    /**
     * Remove a product from the user's wishlist, update the wishlist data source
     * and announce the removal for accessibility on success.
     */
    public suspend operator fun invoke(productId: String): Either<Wishlist> {
        val either = ogNative.removeProductFromWishlist(productId).toEither()
        // Any non-success returns early, so the data source is not updated and nothing is
        // announced.
        if (either !is Either.Success) {
            return either
        }
        // The update comes before the announcement, so the data source already holds the new
        // wishlist when the announcement is made.
        wishlistDataSource.update(either.value)
        accessibilityAnnouncer.announceForAccessibility(
            l10n.productDetail.wishlist.removed.accessibility,
        )
        return either
    }
}
