/*
 * Builds a flow of product recommendation content for a list of SKUs. Each product is loaded, and
 * products with no value in their result are dropped. Each remaining product is then paired with
 * its live wishlist status, so a wishlist change re-emits the list. transformLatest cancels the
 * wishlist subscriptions for an older product list as soon as the products emit again.
 */
package com.ralnenix.appkit.nativeui.api

import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.base.asOperation
import com.ralnenix.appkit.base.getOrElse
import com.ralnenix.appkit.base.getOrNull
import com.ralnenix.appkit.nativeui.api.dynamicyield.DynamicYieldRepository
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendationsConfig
import com.ralnenix.appkit.nativeui.model.domain.Image
import com.ralnenix.appkit.nativeui.model.domain.Product
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal class RecommendationsRepositoryImpl(
    private val nativeApiProvider: NativeApiProviderImpl,
    val localRecentlyViewedRepository: LocalRecentlyViewedRepository,
    val dynamicYieldRepository: DynamicYieldRepository,
    val wishlistRepository: WishlistRepositoryImpl
) {

    /**
     * Only the first config.maxEntries SKUs are loaded; for example, 10 SKUs with maxEntries 4
     * give at most 4 tiles.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun loadProducts(
        skus: List<String>,
        config: ProductRecommendationsConfig,
        recommendationsIntent: String
    ) = skus.take(config.maxEntries)
        .map { nativeApiProvider.getNativeApi().getMinimalProduct(it) }
        .let { productFlows ->
            // combine() never emits for an empty list, so emit an empty list directly
            if (productFlows.isEmpty()) {
                flow { emit(emptyList<Product>()) }
            } else {
                // combine emits only after every product flow has emitted once, and after that on
                // any change to any of them.
                combine(productFlows) { results -> results.mapNotNull { it.getOrNull() } }
            }
        }
        .transformLatest { products ->
            val recommendedFlows = products.map { product ->
                wishlistRepository.isProductOnWishlist(product.id)
                    .map { product.toRecommendedProduct(it.getOrElse(false)) }
            }
            // Same empty-list guard as above; without it, a list with no products would never
            // produce content.
            emitAll(
                if (recommendedFlows.isEmpty()) {
                    flow { emit(emptyList()) }
                } else {
                    // Tiles keep their product order, and any one product's wishlist change
                    // re-emits the whole list.
                    combine(recommendedFlows) { it.toList() }
                }
            )
        }
        .map { Result.Success(ProductRecommendations.Content(it, null, recommendationsIntent)) }
        .asOperation()
}

/** The product as a carousel tile; a product without images shows an empty one. */
internal fun Product.toRecommendedProduct(isWishlisted: Boolean) = ProductRecommendations.RecommendedProduct(
    productId = id,
    secondaryId = null,
    title = title,
    brandName = brandName,
    price = price,
    image = images.firstOrNull() ?: Image("", null),
    isWishlisted = isWishlisted,
)
