package com.ralnenix.appkit.nativeui.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

internal class WishlistRepositoryImpl(
    private val nativeApiProvider: NativeApiProviderImpl,
    scope: CoroutineScope
) {

    /**
     * Built on first access. All collectors share one upstream subscription, which runs only while
     * someone collects.
     */
    val wishlist by lazy {
        nativeApiProvider
            .getNativeApi()
            .getWishlist()
            .shareIn(scope, SharingStarted.WhileSubscribed())
    }
}
