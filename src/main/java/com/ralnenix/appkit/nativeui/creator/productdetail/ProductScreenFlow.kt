/*
 * Builds the product detail screen as a stream of screen states from a flow of product load
 * operations that each carry their request context. Finished loads that failed are passed into the
 * producer scope as failures. Successful products are tracked once per new sku and then shared, so
 * the whole chain above runs once however many components read it. Each configured component
 * becomes its own flow of loading or done states, and combine joins them in config order into a
 * ProductDetailScreen. The function suspends while it collects, and it hands every distinct screen
 * to the scope as a success.
 */
package com.ralnenix.appkit.nativeui.creator.productdetail

import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.base.Operation
import com.ralnenix.appkit.base.getOrElse
import com.ralnenix.appkit.nativeui.ProductDetailScreenRequestContext
import com.ralnenix.appkit.nativeui.model.domain.Availability
import com.ralnenix.appkit.nativeui.model.domain.Dimension
import com.ralnenix.appkit.nativeui.model.domain.Flag
import com.ralnenix.appkit.nativeui.model.domain.singleColorDimension
import com.ralnenix.appkit.nativeui.model.ui.ProductDetailComponentConfig
import com.ralnenix.appkit.nativeui.model.ui.ProductDetailScreen
import com.ralnenix.appkit.nativeui.model.ui.ProductPriceConfig
import com.ralnenix.appkit.nativeui.model.ui.ProductRatingConfig
import com.ralnenix.appkit.base.onEachDistinctBy
import com.ralnenix.appkit.base.withInitialValue
import com.ralnenix.appkit.nativeui.api.Contextual
import com.ralnenix.appkit.nativeui.api.isProductOnWishlist
import com.ralnenix.appkit.nativeui.creator.Placeholders
import com.ralnenix.appkit.nativeui.creator.flatMapWithLens
import com.ralnenix.appkit.nativeui.creator.mapOrNull
import com.ralnenix.appkit.nativeui.creator.mapWithLens
import com.ralnenix.appkit.nativeui.creator.createProductRecommendations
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
 * Only Operation.Complete values get past the first mapNotNull, so loads still in progress never
 * change the screen; results reach the caller only through scope.send, not through the return
 * value.
 */
internal suspend fun ProductDetailScreenCreator.productScreenFlow(
    scope: ProducerScope<Result<ProductDetailScreen>>,
    productFlow: Flow<Pair<Operation<Product>, ProductDetailScreenRequestContext>>,
    componentConfigs: ComponentConfigs<ProductDetailComponentConfig>,
    screenId: String?,
) = productFlow
    .mapNotNull { (operation, context) -> (operation as? Operation.Complete)?.let { Contextual(it.result, context) } }
    .onEach {
        // A finished load that failed is forwarded as a new Result.Failure around the same
        // failure, and the next mapNotNull then drops it, so components keep showing the last
        // successful product.
        val failure = it.value as? Result.Failure
        if (failure != null) {
            // send suspends while the scope's channel cannot take the value, which holds the
            // upstream until the consumer catches up.
            scope.send(Result.Failure(failure.failure))
        }
    }
    .mapNotNull { contextual ->
        (contextual.value as? Result.Success<Product>)?.let { Contextual(it.value, contextual.context) }
    }
    // The native tracking's viewItem for each new sku (not for optimistic placeholder products).
    .let { products ->
        var trackedSku: String? = null
        // trackedSku lives in this let's closure and is shared by every emission of the one
        // upstream collection that shareIn makes, so viewItem fires per sku change and not per
        // component. Example: real skus A, A, B, A trigger viewItem for A, B, A, because only a
        // repeat of the last tracked sku is skipped.
        products.onEach {
            // Placeholder products skip the block without touching trackedSku, so a placeholder
            // for A followed by the real A still tracks A exactly once.
            if (!it.value.isOptimisticFake && it.value.sku != trackedSku) {
                trackedSku = it.value.sku
                nativeTrackingProvider.getNativeTracking().viewItem(it.value)
            }
        }
    }
    .shareIn(scope, SharingStarted.Lazily, replay = 1)
    .let { sharedProduct ->
        // Gallery and color dimension also render optimistic placeholder products, the rest waits for the real one
        val product = sharedProduct.filter { !it.value.isOptimisticFake }
        // combine emits only after every one of these flows has emitted at least once, so a
        // component flow that never emits would hold back the whole screen; flowOf(null) emits at
        // once and keeps hidden components from blocking.
        componentConfigs.components.map { config ->
            when (config) {
                // The header reads the filtered flow, so placeholder products never show here, and
                // its wishlist state comes from a lookup keyed by the product id.
                ProductHeader.Config -> {
                    // As a data class, two lenses with the same id, title, brand and URL are
                    // equal, even when other fields of the product differ.
                    data class ProductLens(val id: String, val title: String, val brandName: String?, val url: String)
                    // A wishlist result that holds no value falls back to false through getOrElse,
                    // so the header still renders, just as not wishlisted.
                    product
                        .flatMapWithLens({ ProductLens(it.value.id, it.value.title, it.value.brandName, it.value.url) }) { lens ->
                            wishlistRepository.isProductOnWishlist(lens.id).map { isOnWishlist ->
                                LoadingComponent.State.Done(
                                    ProductHeader.Content(
                                        title = lens.title,
                                        brandName = lens.brandName,
                                        sharingData = ProductHeader.SharingData(lens.url),
                                        isWishlisted = isOnWishlist.getOrElse(false),
                                        productIdForWishlisting = lens.id,
                                        productId = lens.id,
                                    ),
                                )
                            }
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                Placeholders.productHeader,
                            ),
                        ).map { ProductHeader(it) }
                }

                // The gallery reads the unfiltered shared flow, so images of an optimistic
                // placeholder product can show before the real product arrives.
                ProductGallery.Config -> {
                    // forceLoadingState is part of the lens, so a product whose images go from
                    // empty to present produces a different lens.
                    data class GalleryLens(val id: String, val images: List<Image>, val flags: List<Flag.FlagType>, val forceLoadingState: Boolean)
                    sharedProduct
                        .flatMapWithLens({
                            // An empty image list sets forceLoadingState, which keeps the gallery
                            // in its loading placeholder instead of showing an empty gallery.
                            GalleryLens(it.value.id, it.value.images, it.value.flags, it.value.images.isEmpty())
                        }) { lens ->
                            if (lens.forceLoadingState) {
                                // flowOf emits the single loading state and completes, and no
                                // wishlist lookup is made while the product has no images.
                                flowOf(
                                    LoadingComponent.State.Loading(
                                        Placeholders.productGallery,
                                    ),
                                )
                            } else {
                                // Only a product with at least one image reaches the wishlist
                                // lookup, and its isWishlisted falls back to false the same way as
                                // the header.
                                wishlistRepository.isProductOnWishlist(lens.id).map { isOnWishlist ->
                                    LoadingComponent.State.Done(
                                        ProductGallery.Content(
                                            images = lens.images,
                                            flags = lens.flags,
                                            isWishlisted = isOnWishlist.getOrElse(false),
                                            productIdForWishlisting = lens.id,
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

                // When the product has no single colour dimension, the lambda yields null instead
                // of a Done state; like the gallery, this reads placeholder products too.
                ProductColorDimension.Config ->
                    sharedProduct
                        .mapWithLens({ it.value.id to it.value.individualDimensions.singleColorDimension() }) { (id, colors) ->
                            colors?.let { LoadingComponent.State.Done(it.toColorDimensionContent(id)) }
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                Placeholders.productColorDimension,
                            ),
                        ).mapOrNull {
                            ProductColorDimension(it)
                        }

                // The selected colour name is the text of the dimension value whose productId
                // equals the product's own id; with no such value, or no colour dimension, the
                // lambda yields null.
                ProductColor.Config ->
                    product
                        .mapWithLens({ it.value.id to it.value.individualDimensions.singleColorDimension() }) { (id, colors) ->
                            colors?.values?.firstOrNull { it.productId == id }?.let { ProductColor.Content(it.text) }
                        }
                        .withInitialValue(null)
                        .mapOrNull {
                            // There is no loading state here, since the initial value is null, so
                            // the colour line only appears once a real product with a matching
                            // colour value arrives.
                            ProductColor(LoadingComponent.State.Done(it))
                        }

                is ProductRatingConfig ->
                    product
                        .mapWithLens({ ProductDetailScreenCreator.ProductRatingLens(it.value.rating, it.value.id) }) { lens ->
                            // A product nobody rated yet hides the rating.
                            lens.rating?.let { rating ->
                                LoadingComponent.State.Done(ProductRating.Content(rating, config.allReviewsUrl.replace("{productId}", lens.id)))
                            }
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                Placeholders.productRating,
                            ),
                        ).mapOrNull { ProductRating(it, config) }

                is ProductPriceConfig ->
                    product
                        .mapWithLens({ ProductDetailScreenCreator.ProductPriceLens(it.value.price) }) { (price) ->
                            LoadingComponent.State.Done(ProductPrice.Content(price))
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                Placeholders.productPrice,
                            ),
                        ).map { ProductPrice(it, config) }

                // Availability is taken as a whole from the product, so every availability state
                // shows as done content with no hiding.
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
                    createProductDimensions(product.map { it.value }) { lens ->
                        loadProductDimensions(wishlistRepository, lens)
                    }.withInitialValue(
                            LoadingComponent.State.Loading(
                                Placeholders.productDimensions,
                            ),
                        ).mapOrNull {
                            // Dimensions are built from the filtered product values, and loading
                            // them also receives the wishlist repository.
                            ProductDimensions(it, config)
                        }

                // Like ProductColor, the variant component is hidden until the real product
                // arrives.
                // ProductVariant has no component model yet, so it stays hidden.
                ProductVariant.Config -> flowOf(null)

                // The lens is the whole product, so its description and brand are rebuilt from
                // whichever product arrives.
                ProductInformation.Config ->
                    product
                        .mapWithLens({ it.value }) { product ->
                            LoadingComponent.State.Done(product.toProductInformationContent())
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                Placeholders.productInformation,
                            ),
                        ).mapOrNull { ProductInformation(it) }

                is ProductReviews.Config ->
                    product
                        .mapWithLens({ ProductDetailScreenCreator.ProductReviewsLens(it.value.reviews, it.value.id) }) { lens ->
                            val reviews = lens.reviews
                            // Reading rating into a local val lets the null check below smart-cast
                            // it for the Reviews constructor.
                            val rating = reviews.rating
                            // Reviews content needs both a non-empty list and a rating; if either
                            // is missing, the Empty content is used.
                            val content = if (reviews.reviews.isNotEmpty() && rating != null) {
                                // The count is the full list size, while only the first
                                // config.reviewCount reviews are passed on. Example: 12 reviews
                                // with reviewCount 3 give a count of 12 and three reviews. take
                                // returns the whole list when reviewCount exceeds its size and
                                // throws when reviewCount is negative.
                                ProductReviews.Content.Reviews(
                                    reviews.reviews.size,
                                    rating,
                                    reviews.reviews.take(config.reviewCount),
                                    config.allReviewsUrl.replace("{productId}", lens.id),
                                )
                            } else {
                                // Either an empty review list or a null rating lands here, so a
                                // rating without written reviews also shows Empty.
                                ProductReviews.Content.Empty(null)
                            }
                            // Both branches end in Done, so once a real product arrives the
                            // reviews component never stays in its loading state.
                            LoadingComponent.State.Done(content)
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                Placeholders.productReviews,
                            ),
                        ).map { ProductReviews(it, config) }

                is ProductRecommendationsConfig ->
                    createProductRecommendations(
                        product.map { it.value },
                        config,
                        recommendationsRepository,
                    )

                is AddToBasketButton.Config ->
                    product
                        .mapWithLens({ it.value.sku to it.value.availability }) { (sku, availability) ->
                            // A product that is out of stock offers its reminder page, where the answer has one.
                            val notifyMeUrl = availability.notifyMeUrl.takeIf {
                                // The reminder URL is kept only for the two out-of-stock states,
                                // and any other state drops it even when the availability carries
                                // one.
                                availability.state == Availability.State.TEMPORARILY_OUT_OF_STOCK ||
                                    availability.state == Availability.State.PERMANENTLY_OUT_OF_STOCK
                            }
                            // A null URL falls back to AddToBasket with the product's sku.
                            // Example: TEMPORARILY_OUT_OF_STOCK with no notifyMeUrl still shows
                            // AddToBasket.
                            LoadingComponent.State.Done(
                                notifyMeUrl?.let { AddToBasketButton.Content.NotifyMe(it) } ?: AddToBasketButton.Content.AddToBasket(sku),
                            )
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                AddToBasketButton.Content.AddToBasket("123456"),
                            ),
                        ).mapOrNull {
                            // Loading and done states are both wrapped here, so the button shows
                            // its loading content before the real product arrives.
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

                // The title is the only lens field, so only a title change yields a new lens.
                ProductTitle.Config ->
                    product
                        .mapWithLens({ it.value.title }) { title ->
                            LoadingComponent.State.Done(ProductTitle.Content(title))
                        }.withInitialValue(
                            LoadingComponent.State.Loading(
                                ProductTitle.Content("Product title"),
                            ),
                        ).map { ProductTitle(it) }

                // The banner's request needs the product's e-commerce item from the native
                // tracking (toECommerceItem) and Dynamic Yield's banner choice; until they join
                // with the tracking, the banner stays hidden.
                is DynamicYieldBanner.Config -> flowOf(null)

            }
        }.let { flows ->
            combine(flows) { components ->
                ProductDetailScreen(ArrayList(components.filterNotNull()), screenId)
            }
        }.distinctUntilChanged()
            .collect { scope.send(Result.Success(it)) }
    }

/** The colour tiles of this colour dimension, the one of [productId] selected and first. */
private fun Dimension.toColorDimensionContent(productId: String): ProductColorDimension.Content {
    // A tile is selected when its productId equals productId, so only the tile of the product
    // being viewed is marked.
    val links = values.map {
        ProductColorDimension.ColorLink(it.text, it.productId, null, it.availability, it.productId == productId)
    }.sortedWith { link, otherLink -> if (link.isSelected) -1 else if (otherLink.isSelected) 1 else 0 }
    // sortedWith is stable, so the comparator moves the selected tile to the front and keeps the
    // rest in order: A, B (selected), C becomes B, A, C. With no selected tile, the name falls
    // back to an empty string and the tiles keep their original order.
    return ProductColorDimension.Content(links.firstOrNull { it.isSelected }?.colorName ?: "", links)
}

/** The product's description and brand; its details and legal information are not loaded yet. */
private fun Product.toProductInformationContent() = ProductInformation.Content(
    description = ProductInformation.Description(title, shortDescription, emptyList(), emptyList()),
    details = null,
    brandInfo = brand?.let { ProductInformation.Brand(it.name, it.description) },
    importantInformation = null,
)
