package com.ralnenix.blossom.productdetail.productdetailpage.data

import com.ralnenix.appkit.base.toEither
import com.ralnenix.appkit.nativeui.OGNative
import com.ralnenix.appkit.nativeui.model.domain.Wishlist
import com.ralnenix.ogkit.base.resilience.Either

/**
 * Use case to get the user's wishlist.
 */
public class GetWishlistUseCase(
    private val ogNative: OGNative,
    private val wishlistDataSource: WishlistBadgeCountNativeSource,
) {

    /**
     * Get the wishlist and update the wishlist data source on success.
     */
    public suspend operator fun invoke(): Either<Wishlist> {
        val either = ogNative.getWishlist().toEither()
        // Only a success updates the data source; a failure is returned unchanged and leaves the
        // source as it was.
        if (either is Either.Success) {
            wishlistDataSource.update(either.value)
        }
        return either
    }
}
