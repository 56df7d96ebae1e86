package com.ralnenix.appkit.nativeui.creator.productdetail

import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.base.onEachDistinctBy
import com.ralnenix.appkit.base.withInitialValue
import com.ralnenix.appkit.nativeui.api.Contextual
import com.ralnenix.appkit.nativeui.api.isProductOnWishlist
import com.ralnenix.appkit.nativeui.creator.Placeholders
import com.ralnenix.appkit.nativeui.creator.flatMapWithLens
import com.ralnenix.appkit.nativeui.creator.mapOrNull
import com.ralnenix.appkit.nativeui.creator.mapWithLens
import com.ralnenix.appkit.nativeui.model.domain.Image
import com.ralnenix.appkit.nativeui.model.domain.Product
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketButton
import com.ralnenix.appkit.nativeui.model.ui.ComponentConfigs
import com.ralnenix.appkit.nativeui.model.ui.DynamicYieldBanner
import com.ralnenix.appkit.nativeui.model.ui.LoadingComponent
import com.ralnenix.appkit.nativeui.model.ui.ProductAvailability
import com.ralnenix.appkit.nativeui.model.ui.ProductColor
import com.ralnenix.appkit.nativeui.model.ui.ProductColorDimension
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.appkit.nativeui.model.ui.ProductGallery
import com.ralnenix.appkit.nativeui.model.ui.ProductHeader
import com.ralnenix.appkit.nativeui.model.ui.ProductInformation
import com.ralnenix.appkit.nativeui.model.ui.ProductPrice
import com.ralnenix.appkit.nativeui.model.ui.ProductRating
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendationsConfig
import com.ralnenix.appkit.nativeui.model.ui.ProductReviews
import com.ralnenix.appkit.nativeui.model.ui.ProductTitle
import com.ralnenix.appkit.nativeui.model.ui.ProductVariant
import com.ralnenix.appkit.nativeui.model.ui.ShopUsps
import com.ralnenix.appkit.tracking.event.ECommerceItem
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

/**
 * Suspends while collecting and sends into scope: each failure as Result.Failure and each rebuilt
 * screen as Result.Success. It returns only once productFlow and every component flow have
 * completed.
 */
internal suspend fun ProductDetailScreenCreator.productScreenFlow(
    scope: ProducerScope<Any?>,
    productFlow: Flow<Result<Product>>,
    componentConfigs: ComponentConfigs,
    screenId: String,
) = productFlow
    .map { Contextual(it) }
    .onEach {
        // Failures are forwarded right away and then dropped by mapNotNull. The flow keeps
        // running, so a later success still renders the screen.
        val failure = it.value as? Result.Failure
        if (failure != null) {
            scope.send(Result.Failure(failure.failure))
        }
    }
    .mapNotNull { contextual ->
        (contextual.value as? Result.Success<Product>)?.let { Contextual(it.value) }
    }
    .onEachDistinctBy({ it.value.sku }) {
        // Optimistic placeholder products are never reported as viewed. viewItem runs only for the
        // real product, once per sku as filtered by onEachDistinctBy.
        if (!it.value.isOptimisticFake) {
            nativeTrackingProvider.nativeTracking.viewItem(it.value)
        }
    }
    .shareIn(scope, SharingStarted.Lazily)
    .let { sharedProduct ->
        // Gallery and color dimension also render optimistic placeholder products, the rest waits for the real one
        val product = sharedProduct.filter { !it.value.isOptimisticFake }
        // sharedProduct makes all component flows below share one upstream collection, started
        // lazily and kept for the scope's lifetime. One flow is built per config, in config order.
        // combine emits only after every flow has emitted once, so each flow starts with an
        // initial value.
        componentConfigs.components.map { config ->
            when (config) {
                ProductHeader.Config -> {
                    // The header reads only these fields from the product. flatMapWithLens is
                    // given just this lens, so the wishlist lookup is keyed on id, title and brand
                    // name.
                    data class ProductLens(val id: String, val title: String, val brandName: String?)
                    product
                        .flatMapWithLens({ ProductLens(it.value.id, it.value.title, it.value.brandName) }) { lens ->
                            wishlistRepository.isProductOnWishlist(lens.id).map { isOnWishlist ->
                                LoadingComponent.State.Done(
                                    ProductHeader.Content(
                                        title = lens.title,
                                        brandName = lens.brandName,
                                        isWishlisted = isOnWishlist,
                                    ),
                                )
                            }
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                Placeholders.productHeader,
                            ),
                        ).map { ProductHeader(it) }
                }

                ProductGallery.Config -> {
                    // Built from sharedProduct, so optimistic placeholder products also reach the
                    // gallery.
                    data class ProductLens(val id: String, val images: List<Image>, val forceLoadingState: Boolean)
                    sharedProduct
                        .flatMapWithLens({
                            // An empty image list forces the loading state, so a product without
                            // images shows the gallery placeholder instead of an empty gallery.
                            ProductLens(it.value.id, it.value.images, it.value.images.isEmpty())
                        }) { lens ->
                            if (lens.forceLoadingState) {
                                // No wishlist lookup is made while there are no images to show.
                                flowOf(
                                    LoadingComponent.State.Loading(
                                        Placeholders.productGallery,
                                    ),
                                )
                            } else {
                                wishlistRepository.isProductOnWishlist(lens.id).map { isOnWishlist ->
                                    LoadingComponent.State.Done(
                                        ProductGallery.Content(
                                            images = lens.images,
                                            isWishlisted = isOnWishlist,
                                        ),
                                    )
                                }
                            }
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                Placeholders.productGallery,
                            ),
                        ).map { ProductGallery(it) }
                }

                // Uses sharedProduct, so colors from an optimistic placeholder product show before
                // the real product arrives.
                ProductColorDimension.Config ->
                    sharedProduct
                        .mapWithLens({ it.value.colors }) { colors ->
                            LoadingComponent.State.Done(ProductColorDimension.Content(colors))
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                Placeholders.productColorDimension,
                            ),
                        ).mapOrNull {
                            ProductColorDimension(it)
                        }

                // Starts with null instead of a placeholder. The component is dropped by
                // filterNotNull until the real product arrives.
                ProductColor.Config ->
                    product
                        .mapWithLens({ it.value.selectedColor }) { color -> ProductColor.Content(color) }
                        .withInitialValue(null)
                        .mapOrNull {
                            ProductColor(it)
                        }

                is ProductRating.Config ->
                    product
                        .mapWithLens({ it.value.rating }) { rating ->
                            LoadingComponent.State.Done(ProductRating.Content(rating, config))
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                Placeholders.productRating,
                            ),
                        ).mapOrNull { ProductRating(it, config) }

                is ProductPrice.Config ->
                    product
                        .mapWithLens({ it.value.price }) { price ->
                            LoadingComponent.State.Done(ProductPrice.Content(price))
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                Placeholders.productPrice,
                            ),
                        ).map { ProductPrice(it, config) }

                ProductAvailability.Config ->
                    product
                        .mapWithLens({ it.value.availability }) { availability ->
                            LoadingComponent.State.Done(ProductAvailability.Content(availability))
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                Placeholders.productAvailability,
                            ),
                        ).map { ProductAvailability(it) }

                is ProductDimensions.Config ->
                    product
                        .flatMapWithLens({ it.value.id to it.value.dimensions }) { (id, dimensions) ->
                            wishlistRepository.isProductOnWishlist(id).map { isOnWishlist ->
                                ProductDimensions.FlatDimension(dimensions, isOnWishlist)
                            }
                        }.mapOrNull {
                            // The wishlist state is combined in before the loading wrapper. Every
                            // emission here is therefore already Done, and only the initial value
                            // is Loading.
                            LoadingComponent.State.Done(it)
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                Placeholders.productDimensions,
                            ),
                        ).mapOrNull {
                            ProductDimensions(it, config)
                        }

                // Like ProductColor, the variant component is hidden until the real product
                // arrives.
                ProductVariant.Config ->
                    product
                        .mapWithLens({ it.value.variants }) { variants -> ProductVariant.Content(variants) }
                        .withInitialValue(null)
                        .mapOrNull {
                            ProductVariant(it)
                        }

                ProductInformation.Config ->
                    product
                        .mapWithLens({ it.value.information }) { information ->
                            LoadingComponent.State.Done(ProductInformation.Content(information))
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                Placeholders.productInformation,
                            ),
                        ).mapOrNull { ProductInformation(it) }

                is ProductReviews.Config ->
                    product
                        .mapWithLens({ it.value.reviews }) { reviews ->
                            LoadingComponent.State.Done(ProductReviews.Content.Reviews(reviews, config))
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                Placeholders.productReviews,
                            ),
                        ).map { ProductReviews(it, config) }

                is ProductRecommendationsConfig ->
                    createProductRecommendations(
                        product,
                        config,
                        recommendationsRepository,
                    )

                is AddToBasketButton.Config ->
                    product
                        .mapWithLens({ it.value.sku }) { sku ->
                            LoadingComponent.State.Done(AddToBasketButton.Content.AddToBasket(sku))
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                AddToBasketButton.Content.AddToBasket("123456"),
                            ),
                        ).mapOrNull {
                            // The loading state carries a fixed placeholder sku. Only Done carries
                            // the product's real sku.
                            AddToBasketButton(it)
                        }

                is ShopUsps.Config ->
                    product
                        .mapWithLens({ it.value.paybackPoints }) { points ->
                            LoadingComponent.State.Done(ShopUsps.Content(points))
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                ShopUsps.Content(50),
                            ),
                        ).map { ShopUsps(it, config) }

                // The placeholder text appears only in the loading state and is replaced by the
                // real title.
                ProductTitle.Config ->
                    product
                        .mapWithLens({ it.value.title }) { title ->
                            LoadingComponent.State.Done(ProductTitle.Content(title))
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                ProductTitle.Content("Product title"),
                            ),
                        ).map { ProductTitle(it) }

                is DynamicYieldBanner.Config -> {
                    // The banner request depends on the sku and on the e-commerce item built from
                    // the real product. Optimistic placeholders never trigger a request.
                    data class ProductLens(val sku: String, val item: ECommerceItem)
                    product
                        .map { it.value }
                        .flatMapWithLens({
                            // toECommerceItem runs for every real product emission to build the
                            // lens, even when the lens ends up unchanged.
                            ProductLens(it.sku, nativeTrackingProvider.nativeTracking.toECommerceItem(it))
                        }) { lens ->
                            dynamicYieldRepository.getBanner(config, lens.item)
                        }.debounce(500.milliseconds)
                        .withInitialValue(null)
                        .mapOrNull {
                            // The debounce waits 500 ms and shows only the last banner from a
                            // quick series. withInitialValue comes after the debounce, so the
                            // initial null is not delayed. The banner stays hidden until the first
                            // banner passes.
                            DynamicYieldBanner(it, config)
                        }
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }.let { flows ->
            combine(flows) { components ->
                ProductDetailScreen(screenId, components.filterNotNull())
            }
        }.distinctUntilChanged()
            .collect { scope.send(Result.Success(it)) }
    }
