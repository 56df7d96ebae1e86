/*
 * Adds a product to the wishlist through the native API. Only on success does it push the returned
 * wishlist into the badge source and then announce the addition for accessibility. A failure comes
 * back to the caller unchanged.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.data

import com.ralnenix.appkit.base.toEither
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.productDetail
import com.ralnenix.appkit.nativeui.OGNative
import com.ralnenix.appkit.nativeui.model.domain.Wishlist
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer

/**
 * Adds the product [productId] to the wishlist; on success updates the wishlist badge's source and
 * announces the addition for accessibility.
 */
class AddProductToWishlistUseCase(
    private val ogNative: OGNative,
    private val wishlistDataSource: WishlistBadgeCountNativeSource,
    private val accessibilityAnnouncer: AccessibilityAnnouncer,
    private val l10n: OGL10n,
) {
    suspend operator fun invoke(productId: String): Either<Wishlist> {
        val either = ogNative.addProductToWishlist(productId).toEither()
        // The early return keeps a failed addition from touching the badge or announcing anything.
        if (either !is Either.Success) {
            return either
        }
        wishlistDataSource.update(either.value)
        accessibilityAnnouncer.announceForAccessibility(
            l10n.productDetail.wishlist.added.accessibility,
        )
        return either
    }
}
