package com.ralnenix.appkit.nativeui.api

import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.base.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

internal class WishlistRepositoryImpl(
    val nativeApiProvider: NativeApiProviderImpl,
    scope: CoroutineScope
) {

    /**
     * Built on first access. All collectors share one upstream subscription, which runs only while
     * someone collects; a collector that comes later gets the latest wishlist at once.
     */
    val wishlist by lazy {
        nativeApiProvider
            .getNativeApi()
            .getWishlist()
            .shareIn(scope, SharingStarted.WhileSubscribed(), replay = 1)
    }
}

/**
 * Whether the product is on the wishlist, as the wishlist changes; a failed wishlist load is
 * passed on as the failure.
 */
internal fun WishlistRepositoryImpl.isProductOnWishlist(id: String): Flow<Result<Boolean>> =
    wishlist.map { result -> result.map { id in it.items } }.distinctUntilChanged()
