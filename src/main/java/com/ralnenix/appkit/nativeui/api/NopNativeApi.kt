/*
 * Implements NativeApi by having every member throw a RuntimeException that asks for OGNative to
 * be configured with a tenant.
 */
package com.ralnenix.appkit.nativeui.api

object NopNativeApi : NativeApi {
    /**
     * Returning Nothing lets this one call satisfy each override's declared return type, whether
     * suspend or not.
     */
    private fun nop(): Nothing {
        throw RuntimeException("Please configure OGNative with a tenant.")
    }

    override fun getMinimalProduct(id: String) = nop()

    override fun getProduct(id: String, fromCache: Boolean, fullDetails: Boolean, cachePolicy: NativeApi.CachePolicy, variantId: String?) =
        nop()

    override fun getReviews(id: String) = nop()

    override fun getWishlist() = nop()

    override suspend fun addProductToWishlist(id: String): Nothing = nop()

    override suspend fun removeProductFromWishlist(id: String): Nothing = nop()

    override fun getBasket() = nop()

    override suspend fun addVoucherToBasket(id: String, voucherCode: String) = nop()

    override suspend fun addProductToBasket(id: String) = nop()
}
