package com.ralnenix.appkit.nativeui.api

import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.nativeui.model.domain.Basket
import com.ralnenix.appkit.nativeui.model.domain.Product
import com.ralnenix.appkit.nativeui.model.domain.ProductReviews
import com.ralnenix.appkit.nativeui.model.domain.Wishlist
import kotlinx.coroutines.flow.Flow

/**
 * Reads return Flows that emit over time; changes suspend and return one result.
 */
interface NativeApi {
    suspend fun addProductToBasket(id: String): Result<Basket>

    suspend fun addProductToWishlist(id: String): Result<Wishlist>

    suspend fun addVoucherToBasket(id: String, code: String): Result<Basket>

    fun getBasket(): Flow<Result<Basket>>

    fun getMinimalProduct(id: String): Flow<Result<Product>>

    /**
     * cachePolicy is one of CacheOnly, CacheFirst or CacheAndNetwork; queryName is passed
     * alongside the id into the mapped product.
     */
    fun getProduct(
        id: String,
        resolveVariant: Boolean = true,
        includeShopTheLook: Boolean = false,
        cachePolicy: CachePolicy = CachePolicy.CacheAndNetwork,
        queryName: String? = null,
    ): Flow<Result<Product>>

    fun getReviews(id: String): Flow<Result<ProductReviews>>

    fun getWishlist(): Flow<Result<Wishlist>>

    suspend fun removeProductFromWishlist(id: String): Result<Wishlist>

    enum class CachePolicy {
        CacheOnly,
        CacheFirst,
        CacheAndNetwork;
    }
}

/** The Apollo fetch policy of the same name. */
fun NativeApi.CachePolicy.toFetchPolicy(): FetchPolicy = when (this) {
    NativeApi.CachePolicy.CacheOnly -> FetchPolicy.CacheOnly
    NativeApi.CachePolicy.CacheFirst -> FetchPolicy.CacheFirst
    NativeApi.CachePolicy.CacheAndNetwork -> FetchPolicy.CacheAndNetwork
}
