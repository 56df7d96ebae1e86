/*
 * Builds the product detail screen's recommendation carousels. Each product is cut down to a lens
 * of parent id, sku, shop-the-look and series data, and only a changed lens starts a new loader,
 * picked by config type, cancelling the old one. The loader's Operation flow becomes a Loading
 * state with a placeholder, a Done state on success or null on failure, which is then wrapped in
 * the UI class matching the config. The shop-the-look and series carousels take their articles
 * from the product and add each one's wishlist state.
 */
package com.ralnenix.appkit.nativeui.creator

import com.ralnenix.appkit.base.Operation
import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.base.asOperation
import com.ralnenix.appkit.base.getOrElse
import com.ralnenix.appkit.base.getOrNull
import com.ralnenix.appkit.nativeui.api.RecommendationsRepositoryImpl
import com.ralnenix.appkit.nativeui.api.isProductOnWishlist
import com.ralnenix.appkit.nativeui.api.toRecommendedProduct
import com.ralnenix.appkit.nativeui.model.domain.MoreFromTheSeries
import com.ralnenix.appkit.nativeui.model.domain.Product
import com.ralnenix.appkit.nativeui.model.domain.ShopTheLook
import com.ralnenix.appkit.nativeui.model.ui.DynamicYieldRecommendations
import com.ralnenix.appkit.nativeui.model.ui.LoadingComponent
import com.ralnenix.appkit.nativeui.model.ui.MoreFromTheSeriesRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendationsConfig
import com.ralnenix.appkit.nativeui.model.ui.RecentlyViewedRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ShopTheLookRecommendations
import com.ralnenix.appkit.nativeui.model.ui.StaticProductRecommendations
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/** The part of the product that a recommendations carousel loads from. */
internal data class ProductRecommendationsProductLens(
    val safeParentId: String,
    val sku: String,
    val shopTheLook: ShopTheLook?,
    val moreFromTheSeries: MoreFromTheSeries?,
)

/**
 * A recommendations carousel of the product: the placeholder while it loads, then its products;
 * a carousel that fails to load is hidden (null).
 */
internal fun createProductRecommendations(
    products: Flow<Product>,
    config: ProductRecommendationsConfig,
    repository: RecommendationsRepositoryImpl,
): Flow<ProductRecommendations?> = products
    .flatMapWithLens({ ProductRecommendationsProductLens(it.safeParentId, it.sku, it.shopTheLook, it.moreFromTheSeries) }) {
        // A reload whose lens is unchanged, such as a new price, keeps the running carousel; a new
        // sku restarts the Dynamic Yield choice.
        loadProductRecommendations(it, config, repository)
    }
    .map { operation ->
        when (operation) {
            // Only the shop-the-look carousel has its own placeholder. A failed Complete gives
            // null through getOrNull, which mapOrNull passes on, hiding the carousel.
            Operation.InProgress -> LoadingComponent.State.Loading(
                if (config is ShopTheLookRecommendations.Config) Placeholders.shopTheLookRecommendations
                else Placeholders.productRecommendations
            )
            is Operation.Complete -> operation.result.getOrNull()?.let { LoadingComponent.State.Done(it) }
        }
    }
    .mapOrNull { state ->
        when (config) {
            is DynamicYieldRecommendations.Config -> DynamicYieldRecommendations(state, config)
            is MoreFromTheSeriesRecommendations.Config -> MoreFromTheSeriesRecommendations(state, config)
            is RecentlyViewedRecommendations.Config -> RecentlyViewedRecommendations(state, config)
            is ShopTheLookRecommendations.Config -> ShopTheLookRecommendations(state, config)
            is StaticProductRecommendations.Config -> StaticProductRecommendations(state, config)
        }
    }

/**
 * Picks the loader by config type. Recently viewed skips the current product's parent id.
 * Static uses the configured ids. Shop-the-look and more-from-the-series return a
 * Result.Failure operation instead of throwing when the product lacks that data.
 */
@OptIn(ExperimentalCoroutinesApi::class)
private fun loadProductRecommendations(
    lens: ProductRecommendationsProductLens,
    config: ProductRecommendationsConfig,
    repository: RecommendationsRepositoryImpl,
): Flow<Operation<ProductRecommendations.Content>> = when (config) {
    is RecentlyViewedRecommendations.Config -> {
        // The recently viewed ids are read once, as a snapshot.
        val productIds = repository.localRecentlyViewedRepository.recentlyViewed.value
            .filter { it != lens.safeParentId }
        // Later changes to the recently viewed ids do not reload this carousel until the lens
        // changes.
        repository.loadProducts(productIds, config, "RecentlyViewed")
    }
    is StaticProductRecommendations.Config -> repository.loadProducts(config.productIds, config, "Static")
    is DynamicYieldRecommendations.Config -> {
        // A failed choice is emitted unchanged, so asOperation completes with a failure and the
        // carousel is hidden; a choice list without a recommendations choice fails the same way
        // inside getRecommendations.
        val dynamicYieldRepository = repository.dynamicYieldRepository
        // transformLatest cancels the work for an older choice as soon as a newer one arrives.
        flow { emit(dynamicYieldRepository.chooseVariations(lens.sku, config.selectorNames, config.selectorGroups)) }
            .transformLatest { choices ->
                when (choices) {
                    is Result.Success -> emitAll(dynamicYieldRepository.getRecommendations(choices.value, config))
                    is Result.Failure -> emit(choices)
                }
            }
            .asOperation()
    }
    is ShopTheLookRecommendations.Config -> lens.shopTheLook
        ?.let { articlesWithWishlist(it.articles, config, repository) { products -> ProductRecommendations.Content(products, it.image, "ShopTheLook") } }
        ?: flowOf(Result.Failure(IllegalArgumentException("Product does not have shop the look data."))).asOperation()
    is MoreFromTheSeriesRecommendations.Config -> lens.moreFromTheSeries
        ?.let { articlesWithWishlist(it.articles, config, repository) { products -> ProductRecommendations.Content(products, null, "MoreFromTheSeries") } }
        ?: flowOf(Result.Failure(IllegalArgumentException("Product does not have more from the series data."))).asOperation()
}

/** The first maxEntries [articles], each with its wishlist state. */
private fun articlesWithWishlist(
    articles: List<Product>,
    config: ProductRecommendationsConfig,
    repository: RecommendationsRepositoryImpl,
    toContent: (List<ProductRecommendations.RecommendedProduct>) -> ProductRecommendations.Content,
): Flow<Operation<ProductRecommendations.Content>> {
    // The list is cut to maxEntries before any flow is made, so only shown articles look up their
    // wishlist state; e.g. 10 articles with maxEntries 6 make 6 flows. A failed lookup shows the
    // article as not wishlisted.
    val flows = articles.take(config.maxEntries).map { product ->
        repository.wishlistRepository.isProductOnWishlist(product.id).map { product.toRecommendedProduct(it.getOrElse(false)) }
    }
    // combine emits only after every wishlist flow has emitted, and again on each change; with no
    // articles a single empty list is used instead, so the carousel still completes with empty
    // content.
    val products = if (flows.isEmpty()) flowOf(emptyList()) else combine(flows) { it.toList() }
    // The explicit type arguments widen Success to Result for asOperation; these two carousels
    // fail only when their data is missing.
    return products.map<List<ProductRecommendations.RecommendedProduct>, Result<ProductRecommendations.Content>> {
        Result.Success(toContent(it))
    }.asOperation()
}
