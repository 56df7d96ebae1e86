package com.ralnenix.appkit.nativeui

import com.ralnenix.appkit.nativeui.config.OGNativeConfig
import com.ralnenix.appkit.nativeui.model.ui.ReviewsSortingOptions
import kotlinx.coroutines.flow.Flow

/**
 * Screen getters return flows that can emit several times and may emit null. Basket and wishlist
 * operations are suspend calls that return one result.
 */
interface OGNative {
    fun configure(config: OGNativeConfig): Unit

    fun getProductDetailScreen(productId: String, variantId: String?, sku: String?): Flow<Any?>

    /**
     * Looks a product up by link instead of product id. Unlike getProductDetailScreen, it takes no
     * sku.
     */
    fun getProductDetailScreenByUrl(linkRes: String, variantId: String?): Flow<Any?>

    fun updateProductDetailScreen(productId: String, variantId: String?, context: ProductDetailScreenRequestContext): Unit

    suspend fun addVoucherToBasket(id: String, voucherCode: String): Any

    suspend fun addProductToBasket(productId: String): Any

    fun getProductReviewsScreen(productId: String, variantId: String?): Flow<Any?>

    suspend fun getWishlist(): Any

    suspend fun addProductToWishlist(productId: String): Any

    suspend fun removeProductFromWishlist(productId: String): Any

    fun getAddToBasketSuccessScreen(id: String, variantId: String?): Flow<Any?>

    suspend fun getBasket(): Any

    fun showMoreReviews(productId: String)

    fun sortProductReviews(sortingParameter: ReviewsSortingOptions.SortingOption, productId: String)
}
