/*
 * Declares the entry point for native product screens, basket and wishlist. The getters for
 * product detail, reviews and the add-to-basket success screen return a Flow of Result, while
 * basket and wishlist calls are suspend functions that return a single Result.
 * updateProductDetailScreen, showMoreReviews and sortProductReviews take a screen id and return
 * nothing, so they report no outcome to the caller. Each screen getter also takes the component
 * configuration as a JSON string.
 */
package com.ralnenix.appkit.nativeui

import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.nativeui.config.OGNativeConfig
import com.ralnenix.appkit.nativeui.model.domain.Basket
import com.ralnenix.appkit.nativeui.model.domain.Wishlist
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketSuccessScreen
import com.ralnenix.appkit.nativeui.model.ui.ProductDetailScreen
import com.ralnenix.appkit.nativeui.model.ui.ProductReviewsScreen
import com.ralnenix.appkit.nativeui.model.ui.ReviewsSortingOptions
import kotlinx.coroutines.flow.Flow

interface OGNative {
    fun configure(config: OGNativeConfig): Unit

    /**
     * variantId may be null, which requests the product without a specific variant.
     */
    fun getProductDetailScreen(productId: String, variantId: String?, componentConfigsJson: String): Flow<Result<ProductDetailScreen>>

    /**
     * Looks a product up by link instead of product id. Unlike getProductDetailScreen, it takes no
     * variant id.
     */
    fun getProductDetailScreenByUrl(linkRes: String?, componentConfigsJson: String): Flow<Result<ProductDetailScreen>>

    fun updateProductDetailScreen(screenId: String, productId: String, context: ProductDetailScreenRequestContext?): Unit

    suspend fun addVoucherToBasket(voucherCode: String, productId: String): Result<Basket>

    suspend fun addProductToBasket(productId: String): Result<Basket>

    fun getProductReviewsScreen(productId: String, componentConfigsJson: String): Flow<Result<ProductReviewsScreen>>

    suspend fun getWishlist(): Result<Wishlist>

    suspend fun addProductToWishlist(productId: String): Result<Wishlist>

    suspend fun removeProductFromWishlist(productId: String): Result<Wishlist>

    fun getAddToBasketSuccessScreen(id: String, componentConfigsJson: String): Flow<Result<AddToBasketSuccessScreen>>

    suspend fun getBasket(): Result<Basket>

    fun showMoreReviews(screenId: String)

    fun sortProductReviews(sortingParameter: ReviewsSortingOptions.SortingOption, screenId: String)
}
