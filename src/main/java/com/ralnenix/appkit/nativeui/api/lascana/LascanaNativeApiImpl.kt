/*
 * Serves product, review, wishlist and basket data to the native UI by combining Apollo GraphQL
 * queries with separate wishlist and basket APIs. A product request queries the product detail
 * first, then chains a second query based on the result: the primary variant for a master, or the
 * sibling variants for a variant. The result is then mapped to the domain model. Wishlist and
 * basket states live in two replay-one shared flows: a subscription triggers a refresh, and each
 * successful mutation pushes its returned state into the same flow so every open collector sees
 * it.
 */
package com.ralnenix.appkit.nativeui.api.lascana

import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.base.getOrNull
import com.ralnenix.appkit.base.map
import com.ralnenix.appkit.nativeui.api.ApolloRepositoryImpl
import com.ralnenix.appkit.nativeui.api.NativeApi
import com.ralnenix.appkit.nativeui.api.toFetchPolicy
import com.ralnenix.appkit.nativeui.lascana.MasterProductVariantsQuery
import com.ralnenix.appkit.nativeui.lascana.MinimalProductQuery
import com.ralnenix.appkit.nativeui.lascana.ProductDetailQuery
import com.ralnenix.appkit.nativeui.lascana.ProductReviewsQuery
import com.ralnenix.appkit.nativeui.model.domain.Basket
import com.ralnenix.appkit.nativeui.model.domain.Product
import com.ralnenix.appkit.nativeui.model.domain.ProductReviews
import com.ralnenix.appkit.nativeui.model.domain.Wishlist
import com.ralnenix.appkit.nativeui.util.NativeLogger
import com.ralnenix.appkit.nativeui.util.log

import kotlin.time.TimeSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

/**
 * The opt-in is required for flatMapLatest, which is marked experimental in kotlinx.coroutines.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LascanaNativeApiImpl(
    private val apolloRepository: ApolloRepositoryImpl,
    private val wishlistApi: LascanaWishlistApiImpl,
    private val basketApi: LascanaBasketApiImpl,
    private val coroutineScope: CoroutineScope,
) : NativeApi {

    private val modelMapping = ModelMapping()

    // Latest known states; replayed to new subscribers.
    private val cachedWishlist = MutableSharedFlow<Wishlist>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * With replay 1 and DROP_OLDEST, emit never suspends, and each new basket replaces the
     * previous one. A late subscriber receives only the latest value.
     */
    private val cachedBasket = MutableSharedFlow<Basket>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A failed fetch is dropped silently, so collectors keep the previous basket, or see nothing
     * if none was ever loaded.
     */
    private suspend fun updateBasket() {
        basketApi.getBasket().getOrNull()?.let { basket: Basket ->
            cachedBasket.emit(basket)
        }
    }

    /**
     * A failed fetch is dropped silently, in the same way as for the basket.
     */
    private suspend fun updateWishlist() {
        wishlistApi.getWishlist().getOrNull()?.let { wishlist: Wishlist ->
            cachedWishlist.emit(wishlist)
        }
    }

    override fun getProduct(
        id: String,
        resolveVariant: Boolean,
        includeShopTheLook: Boolean,
        cachePolicy: NativeApi.CachePolicy,
        queryName: String?,
    ): Flow<Result<Product>> {
        // The wishlist refresh is skipped for CacheOnly requests. Otherwise it runs detached in
        // coroutineScope and neither delays nor affects the returned flow.
        if (cachePolicy != NativeApi.CachePolicy.CacheOnly) {
            coroutineScope.launch {
                updateWishlist()
            }
        }

        // This mark times both log lines below, from the request to each emission.
        val fetch = TimeSource.Monotonic.markNow()
        // If the query flow emits again, flatMapLatest cancels the follow-up flow started for the
        // earlier result, so only the newest product is resolved.
        return apolloRepository.queryWithCache(
            ProductDetailQuery(id, includeShopTheLook),
            cachePolicy.toFetchPolicy()
        )
            .flatMapLatest { result ->
                log(fetch, "Requested product", NativeLogger)
                when (result) {
                    is Result.Failure -> flowOf(Result.Failure(result.failure))
                    is Result.Success -> {
                        val rawProduct = result.value.product
                        // Only variants carry a parent ID.
                        if (rawProduct.parentId.isBlank()) {
                            // For a master, either its primary variant is substituted or the
                            // master is returned as it is.
                            if (resolveVariant) {
                                getPrimaryVariantOfMaster(rawProduct, includeShopTheLook, cachePolicy)
                            } else {
                                flowOf(Result.Success(rawProduct))
                            }
                        } else {
                            // For a variant, its own detail is kept and only its variant list is
                            // replaced by the full sibling list.
                            enrichVariantWithSiblingVariants(rawProduct, cachePolicy)
                        }
                    }
                }
            }
            .map { result ->
                result.map { rawProduct -> modelMapping.toProduct(rawProduct, queryName) }
            }
            .onEach { log(fetch, "Mapped product", NativeLogger) }
    }

    /**
     * Example: a master with variant IDs "B", "A" and "C" sorts to "A", and the detail of "A" is
     * fetched. The variant's list is then swapped for the master's variants, so the result still
     * lists all three.
     */
    private fun getPrimaryVariantOfMaster(
        masterProduct: ProductDetailQuery.Product,
        includeShopTheLook: Boolean,
        cachePolicy: NativeApi.CachePolicy,
    ): Flow<Result<ProductDetailQuery.Product>> {
        // The primary variant is the one with the lowest ID (the query selects no sort value).
        val primaryVariantId = masterProduct.variants
            .sortedWith(compareBy { it.id })
            .firstOrNull()
            ?.id
        // A master without variants falls back to the master itself, logged as incomplete rather
        // than treated as a failure.
        if (primaryVariantId == null) {
            NativeLogger.w { "Master product ${masterProduct.id} contains no variants. Returned data will be incomplete." }
            return flowOf(Result.Success(masterProduct))
        }

        val fetch = TimeSource.Monotonic.markNow()
        // A failure of this second query passes through unchanged as the emitted result.
        return apolloRepository.queryWithCache(
            ProductDetailQuery(primaryVariantId, includeShopTheLook),
            cachePolicy.toFetchPolicy()
        )
            .map { result ->
                result.map { data -> data.product.copy(variants = masterProduct.variants) }
            }
            .onEach { log(fetch, "Requested primary variant", NativeLogger) }
    }

    private fun enrichVariantWithSiblingVariants(
        variant: ProductDetailQuery.Product,
        cachePolicy: NativeApi.CachePolicy,
    ): Flow<Result<ProductDetailQuery.Product>> {
        // Sibling variants rarely change, so the cache is preferred unless network access is excluded.
        val policy = if (cachePolicy != NativeApi.CachePolicy.CacheOnly) {
            // Every policy except CacheOnly becomes CacheFirst here, whatever the caller asked for
            // the product itself.
            NativeApi.CachePolicy.CacheFirst
        } else {
            cachePolicy
        }
        val parentId = variant.parentId
        // getProduct only calls this method for a non-blank parent ID, so this failure covers
        // direct calls.
        if (parentId.isBlank()) {
            return flowOf(Result.Failure(IllegalStateException("Product is variant but has no parent ID.")))
        }

        val fetch = TimeSource.Monotonic.markNow()
        // Each sibling is rebuilt as a ProductDetailQuery.Variant from the same typename, id and
        // variantInfo, and the result replaces the variant's own list.
        return apolloRepository.queryWithCache(
            MasterProductVariantsQuery(parentId),
            policy.toFetchPolicy()
        )
            .map { result ->
                result.map { data -> variant.copy(variants = data.product.variants.map { ProductDetailQuery.Variant(it.__typename, it.id, it.variantInfo) }) }
            }
            .onEach { log(fetch, "Requested sibling variants", NativeLogger) }
    }

    /**
     * Uses a fixed CacheAndNetwork policy, because this method takes no cache policy parameter.
     */
    override fun getMinimalProduct(id: String): Flow<Result<Product>> =
        apolloRepository.queryWithCache(MinimalProductQuery(id), FetchPolicy.CacheAndNetwork)
            .map { result ->
                result.map { data -> modelMapping.toProduct(data.product.minimalProduct) }
            }

    /**
     * Uses a fixed CacheAndNetwork policy. The manufacturer title is null when the product has no
     * manufacturer.
     */
    override fun getReviews(id: String): Flow<Result<ProductReviews>> =
        apolloRepository.queryWithCache(ProductReviewsQuery(id), FetchPolicy.CacheAndNetwork)
            .map { result ->
                result.map { data ->
                    val rawProduct = data.product
                    ProductReviews(
                        rawProduct.id,
                        rawProduct.title,
                        rawProduct.manufacturer?.title,
                        modelMapping.getReviews(rawProduct.ratingData)
                    )
                }
            }

    /**
     * onSubscription runs after the collector is registered, so the refreshed wishlist reaches it,
     * possibly after the replayed cached value. distinctUntilChanged drops a refresh equal to the
     * value just emitted.
     */
    override fun getWishlist(): Flow<Result<Wishlist>> =
        cachedWishlist
            .onSubscription { updateWishlist() }
            .map { Result.Success(it) }
            .distinctUntilChanged()

    /**
     * Follows the same subscribe, refresh and dedupe pattern as getWishlist.
     */
    override fun getBasket(): Flow<Result<Basket>> =
        cachedBasket
            .onSubscription { updateBasket() }
            .map { Result.Success(it) }
            .distinctUntilChanged()

    /**
     * A successful result is pushed into cachedBasket, so open getBasket collectors update without
     * a refetch. A failure leaves the cache unchanged and is only returned.
     */
    override suspend fun addProductToBasket(id: String): Result<Basket> {
        val result = basketApi.addToBasket(id, null)
        if (result is Result.Success) {
            cachedBasket.emit(result.value)
        }
        return result
    }

    /**
     * Uses the same basket call as addProductToBasket, but with the voucher code in place of null.
     */
    override suspend fun addVoucherToBasket(id: String, code: String): Result<Basket> {
        val result = basketApi.addToBasket(id, code)
        if (result is Result.Success) {
            cachedBasket.emit(result.value)
        }
        return result
    }

    /**
     * A successful add updates all wishlist collectors, in the same way as the basket mutations.
     */
    override suspend fun addProductToWishlist(id: String): Result<Wishlist> {
        val result = wishlistApi.addToWishlist(id)
        if (result is Result.Success) {
            cachedWishlist.emit(result.value)
        }
        return result
    }

    /**
     * A successful removal replaces the cached wishlist. A failure leaves the cache unchanged.
     */
    override suspend fun removeProductFromWishlist(id: String): Result<Wishlist> {
        val result = wishlistApi.removeFromWishlist(id)
        if (result is Result.Success) {
            cachedWishlist.emit(result.value)
        }
        return result
    }
}
