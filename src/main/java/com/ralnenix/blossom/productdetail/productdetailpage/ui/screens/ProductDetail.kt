/*
 * Builds the product detail page from a screen model: it keeps the ProductDetailComponent entries,
 * drops headers, gives each a unique composition key and draws each with its own composable inside
 * a HeroLayout. User actions become ProductDetailCallback values sent through the single onEvent
 * sink, with a few lambdas built on top of others. Three pieces of local state are shared across
 * the page: the variant selection state, the referenced variant text and whether the inline basket
 * button is on screen. When that inline button scrolls off the top, a copy slides in at the
 * bottom, and a variant sheet is drawn over the page while the selection state asks for it.
 * ProductRecommendations picks the config out of each recommendation subtype and hands the
 * resolved texts to a carousel.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowHeightSizeClass

import com.ralnenix.appkit.nativeui.model.ui.AddToBasketButton
import com.ralnenix.appkit.nativeui.model.ui.DynamicYieldBanner
import com.ralnenix.appkit.nativeui.model.ui.DynamicYieldRecommendations
import com.ralnenix.appkit.nativeui.model.ui.MoreFromTheSeriesRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ProductAvailability
import com.ralnenix.appkit.nativeui.model.ui.ProductColor
import com.ralnenix.appkit.nativeui.model.ui.ProductColorDimension
import com.ralnenix.appkit.nativeui.model.ui.ProductDetailComponent
import com.ralnenix.appkit.nativeui.model.ui.ProductDetailScreen
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.appkit.nativeui.model.ui.ProductGallery
import com.ralnenix.appkit.nativeui.model.ui.ProductHeader
import com.ralnenix.appkit.nativeui.model.ui.ProductInformation
import com.ralnenix.appkit.nativeui.model.ui.ProductPrice
import com.ralnenix.appkit.nativeui.model.ui.ProductRating
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendationsConfig
import com.ralnenix.appkit.nativeui.model.ui.ProductReviews
import com.ralnenix.appkit.nativeui.model.ui.ProductTitle
import com.ralnenix.appkit.nativeui.model.ui.RecentlyViewedRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ShopTheLookRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ShopUsps
import com.ralnenix.appkit.nativeui.model.ui.StaticProductRecommendations
import com.ralnenix.appkit.tracking.compose.TrackEvent
import com.ralnenix.appkit.tracking.event.View
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.AddToBasketButtonFullWidth
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ColorName
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductAvailability
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductColorDimension
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductDimensions
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductGallery
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductInformation
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductPriceColumn
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductRatingStars
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductReviews
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.RecommendationsCarousel
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ShopUsps
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.VariantSelectionSheet
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.skeletonLoading
import com.ralnenix.blossom.productdetail.ui.HeroLayout
import com.ralnenix.blossom.productdetail.ui.HeroLayoutScope
import com.ralnenix.blossom.productdetail.ui.horizontalScreenPadding
import com.ralnenix.blossom.productdetail.ui.isLoading
import com.ralnenix.blossom.productdetail.ui.isLoadingPrimary
import com.ralnenix.blossom.productdetail.ui.maxLayoutWidth
import com.ralnenix.blossom.productdetail.ui.onScrolledOutTopOfScreen
import com.ralnenix.blossom.productdetail.ui.unwrap
import com.ralnenix.blossom.productdetail.ui.verticalComponentSpacing
import com.ralnenix.blossom.ui.bettertoast.defaultBottomElementTransitionSpec
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/**
 * Renders the product detail screen.
 *
 * This composable presents the hero layout for the product media and a sequence of product
 * information components. It also tracks a product detail page view.
 *
 * @receiver Catalog scope the screen is rendered in.
 * @param screen The product detail screen model to render.
 * @param onEvent Handles product detail events.
 * @param onWishlistButtonVisibilityChange Reports whether the wishlist button is visible.
 */
@Composable
fun CatalogScope.ProductDetail(
    screen: ProductDetailScreen,
    wishlistEnabled: Boolean,
    onEvent: (ProductDetailCallback) -> Unit,
    onWishlistButtonVisibilityChange: (Boolean) -> Unit,
) {
    // The page view is tracked each time this screen enters composition.
    TrackEvent(View.Screen.ProductDetailPage)
    // Holds a variant text that is read as the sheet's title override and written by the sheet. It
    // also goes into each VariantSelectionEvent conversion, so choices made in the sheet carry the
    // latest value. It starts empty.
    val referencedProductVariant = remember { mutableStateOf("") }
    // Plain remember keeps this across recompositions but not across a configuration change. The
    // inline dimension picker, the add-to-cart logic and the bottom sheet all read or change this
    // one instance.
    val variantSelectionState = remember { VariantSelectionState() }
    // Only onEvent is a key because the two captured state holders are remembered once and never
    // replaced.
    val onVariantChange = remember(onEvent) {
        { event: VariantSelectionEvent ->
            onEvent(event.toProductDetailCallback(variantSelectionState, referencedProductVariant))
        }
    }
    // With allowNotifyMe true and variants present, the sheet opens in NotifyMe style and no event
    // is sent yet. With allowNotifyMe true and no variants, Basket(NotifyMe) goes out directly.
    // With allowNotifyMe false, Basket(BuyNow) is sent whether or not there are variants.
    val onAddToCart = remember(wishlistEnabled, onVariantChange) {
        { allowNotifyMe: Boolean ->
            if (allowNotifyMe && variantSelectionState.hasVariants) {
                variantSelectionState.showSheet(NotifyMe)
            } else {
                onVariantChange(Basket(if (allowNotifyMe) NotifyMe else BuyNow))
            }
        }
    }
    // Both the inline button and the sheet get this same lambda, so a notify-me tap reports the
    // button model it came from.
    val onNotifyMe = remember(onEvent) { { button: AddToBasketButton -> onEvent(NotifyMeClick(button)) } }
    // Shared by the gallery, the recommendation carousels and the sheet. Every wishlist toggle
    // becomes one WishlistButtonClick with the product id and wishlist state.
    val onWishlistButtonClickedState = remember(onEvent) {
        { productId: String, isOnWishlist: Boolean -> onEvent(WishlistButtonClick(productId, isOnWishlist)) }
    }
    // rememberSaveable keeps this across configuration changes. Starting at true keeps the bottom
    // copy of the button hidden until the inline one is reported as scrolled out.
    val basketButtonVisible = rememberSaveable { mutableStateOf(true) }

    Box(Modifier.fillMaxSize()) {
        // Capped at maxLayoutWidth and centred at the top, so wide windows get a centred column.
        // isLoadingPrimary drives the layout's own loading state.
        HeroLayout(
            modifier = Modifier
                .widthIn(max = maxLayoutWidth)
                .fillMaxSize()
                .align(Alignment.TopCenter),
            contentPadding = PaddingValues(bottom = verticalComponentSpacing + 64.dp),
            isLoading = screen.isLoadingPrimary
        ) {
            // Headers are removed here, so the no-op ProductHeader branch below is never reached
            // from this list.
            val components = screen.components
                .filterIsInstance<ProductDetailComponent>()
                .filter { it !is ProductHeader }

            // Keys are class simple names, so components of the same class share a base key. For
            // anonymous classes simpleName is null, which gives a null base key.
            val generateKey = remember { { component: ProductDetailComponent -> component::class.simpleName } }
            // Repeated keys get a numeric suffix so every component has a unique key.
            val usedKeys = LinkedHashSet<Any?>()
            // Example: three StaticProductRecommendations in a row get the keys
            // StaticProductRecommendations, StaticProductRecommendations-1 and
            // StaticProductRecommendations-2. A null base key becomes null, then "null-1", and so
            // on.
            val keyedComponents = components.map { component ->
                val baseKey: Any? = generateKey(component)
                var componentKey: Any? = baseKey
                var suffix = 1
                // The loop counts up until it finds a free key, so a suffixed string that is
                // already taken is skipped as well.
                while (usedKeys.contains(componentKey)) {
                    componentKey = "$baseKey-$suffix"
                    suffix++
                }
                usedKeys.add(componentKey)
                componentKey to component
            }

            // key() ties each component's remembered lambdas and state to its key rather than its
            // position. Because suffixes follow list order, two same-class components that swap
            // places also swap keys.
            for ((componentKey, component) in keyedComponents) {
                key(componentKey) {
                    when (component) {
                        is ProductGallery -> {
                            // Sends the index of the image that was open when full screen was
                            // asked for.
                            val onFullscreenClick = remember(onEvent) { { selected: Int -> onEvent(GalleryFullscreenClick(selected)) } }
                            // The gallery is the only component marked with HeroModifier, which
                            // makes it the hero element the surrounding HeroLayout treats
                            // specially.
                            ProductGallery(
                                scope = this@ProductDetail,
                                component = component,
                                onWishlistButtonClick = onWishlistButtonClickedState,
                                onWishlistButtonVisibilityChange = onWishlistButtonVisibilityChange,
                                onFullscreenClick = onFullscreenClick,
                                modifier = Modifier
                                    .padding(bottom = verticalComponentSpacing)
                                    .then(HeroLayoutScope.HeroModifier(0.5f)),
                            )
                        }

                        is ProductColorDimension -> {
                            // Colour picks go through the same DimensionCallback conversion as the
                            // other dimension inputs.
                            val onDimensionSelect = remember(onEvent) { { d: DimensionCallback -> onEvent(d.toProductDetailCallback()) } }
                            // Each picked colour link is wrapped in DimensionCallback.Color before
                            // it is converted and sent.
                            ProductColorDimension(
                                productColorDimension = component,
                                onColorSelection = remember(onDimensionSelect) { { link: ProductColorDimension.ColorLink -> onDimensionSelect(DimensionCallback.Color(link)) } },
                                modifier = Modifier
                                    .padding(bottom = verticalComponentSpacing)
                            )
                        }

                        is ProductRating -> {
                            // skeletonLoading follows the rating component's own loading flag,
                            // separate from the page-wide loading state.
                            val modifier = Modifier
                                .padding(horizontal = horizontalScreenPadding)
                                .padding(bottom = Theme.dimensions.spacing._8)
                                .skeletonLoading(component.isLoading)
                            // Tapping the stars reports which rating content was shown, so a
                            // handler can tell apart the states ProductRating.Content covers.
                            val onRatingSelect =
                                remember(onEvent) { { content: ProductRating.Content -> onEvent(RatingClick(content)) } }
                            ProductRatingStars(component, modifier, onRatingSelect)

                        }

                        is ProductPrice -> {
                            // The shipping lambda also uses component as a key, so a new price
                            // model gives a new lambda and PriceClick never carries stale data.
                            ProductPriceColumn(
                                priceComponent = component,
                                vatUrl = component.config.conditionsUrl,
                                onShippingClick = remember(onEvent, component) { { onEvent(PriceClick(component)) } },
                                modifier = Modifier
                                    .padding(horizontal = horizontalScreenPadding)
                                    .padding(bottom = verticalComponentSpacing)
                            )
                        }

                        is ProductAvailability -> {
                            ProductAvailability(
                                component = component,
                                modifier = Modifier
                                    .padding(horizontal = horizontalScreenPadding)
                                    .padding(bottom = verticalComponentSpacing)
                            )
                        }

                        is ShopUsps -> {
                            // FullWidthModifier lets the USP row span the whole layout width
                            // rather than a column.
                            ShopUsps(
                                usps = component,
                                modifier = Modifier
                                    .padding(horizontal = horizontalScreenPadding)
                                    .padding(bottom = verticalComponentSpacing)
                                    .then(HeroLayoutScope.FullWidthModifier())
                            )
                        }

                        is ProductColor -> {
                            ColorName(
                                colorComponent = component,
                                modifier = Modifier
                                    .padding(
                                        start = horizontalScreenPadding,
                                        end = horizontalScreenPadding,
                                        bottom = verticalComponentSpacing
                                    )
                            )
                        }

                        is ProductDimensions -> {
                            // Click and select are forwarded in the same way, through
                            // toProductDetailCallback. The picker also gets variantSelectionState
                            // as currentSheet, tying it to the sheet drawn at the end of this
                            // screen.
                            val onDimensionClick =
                                remember(onEvent) { { c: DimensionCallback -> onEvent(c.toProductDetailCallback()) } }
                            val onDimensionChange = remember(onEvent) { { d: DimensionCallback -> onEvent(d.toProductDetailCallback()) } }
                            ProductDimensions(
                                dimensions = component,
                                currentSheet = variantSelectionState,
                                onClick = onDimensionClick,
                                onSelect = onDimensionChange,
                                modifier = Modifier
                                    .padding(horizontal = horizontalScreenPadding)
                                    .padding(bottom = verticalComponentSpacing / 2)
                            )
                        }

                        is AddToBasketButton -> {
                            // Links the inline button to the bottom copy: scrolling off the top
                            // sets basketButtonVisible to false, which can reveal the bottom
                            // button. Scrolling back sets it to true again.
                            val onScrolledOutTopOfScreen = remember(basketButtonVisible) {
                                { scrolledOut: Boolean ->
                                    basketButtonVisible.value = !scrolledOut
                                }
                            }
                            // The inline button takes the same onAddToCart and onNotifyMe as the
                            // bottom copy and the sheet, so all of them behave the same.
                            AddToBasketButtonFullWidth(
                                this@ProductDetail,
                                component,
                                onAddToCart,
                                onNotifyMe,
                                Modifier
                                    .onScrolledOutTopOfScreen(onScrolledOutTopOfScreen)
                                    .padding(horizontal = horizontalScreenPadding)
                                    .padding(bottom = verticalComponentSpacing)
                            )
                        }

                        is ProductInformation -> ProductInformation(
                            component,
                            onEvent,
                            Modifier
                                .padding(bottom = Theme.dimensions.spacing._24)
                        )

                        is ProductReviews -> {
                            // More-reviews is only wired for review content and write-review only
                            // for empty content, so each callback gets the matching content type.
                            val onReviewMoreClick = remember(onEvent) { { r: ProductReviews.Content.Reviews -> onEvent(MoreReviewsClick(r)) } }
                            val onWriteReviewClick = remember(onEvent) { { e: ProductReviews.Content.Empty -> onEvent(WriteReviewClick(e)) } }
                            // Called on this@ProductDetail so the CatalogScope extension gets the
                            // page's scope.
                            this@ProductDetail.ProductReviews(
                                productReviewsComponent = component,
                                onShowReviewsClick = onReviewMoreClick,
                                onWriteReviewClick = onWriteReviewClick,
                                onScroll = {},
                                modifier = Modifier.padding(bottom = Theme.dimensions.spacing._24)
                            )
                        }

                        is ProductRecommendations ->
                            ProductRecommendations(
                                component = component,
                                onProductClick = remember(onEvent, component) { { p: ProductRecommendations.RecommendedProduct -> onEvent(ProductClick(p, component)) } },
                                // The carousel hands over the state asked for; the page's callback takes the current one.
                                onWishlistButtonClick = remember(onWishlistButtonClickedState) {
                                    { p: ProductRecommendations.RecommendedProduct, wish: Boolean -> onWishlistButtonClickedState(p.productId, !wish) }
                                },
                                onScroll = remember(onEvent, component) { { onEvent(RecommendationsScroll(component)) } })

                        // Drawing a Dynamic Yield banner's variations is not written yet.
                        is ProductHeader, is ProductTitle, is DynamicYieldBanner -> Unit
                    }
                }
            }
        }

        // A compact-height window, such as a phone in landscape, never gets the bottom copy of the
        // button.
        val isCompactHeight = currentWindowAdaptiveInfo().windowSizeClass.windowHeightSizeClass == WindowHeightSizeClass.COMPACT

        // Example: inline button scrolled out in a normal-height window gives true. The same
        // scroll in a compact-height window gives false, and an inline button still on screen
        // gives false in any window.
        val showAtBottom = !basketButtonVisible.value && !isCompactHeight

        // Animates in and out along the bottom edge of the Box, over the scrolling content.
        AnimatedContent(
            targetState = showAtBottom,
            modifier = Modifier.align(Alignment.BottomCenter),
            transitionSpec = defaultBottomElementTransitionSpec(false),
            contentAlignment = Alignment.BottomCenter,
        ) { visible ->
            if (visible) {
                // Looks in the full component list rather than the filtered one. If the screen has
                // no AddToBasketButton, nothing is drawn even when visible is true.
                val addToBasketButton = screen.components.filterIsInstance<AddToBasketButton>().firstOrNull()
                if (addToBasketButton != null) {
                    // Gets an empty Modifier, so unlike the inline button it has no horizontal or
                    // bottom padding.
                    AddToBasketButtonFullWidth(this@ProductDetail, addToBasketButton, onAddToCart, onNotifyMe, Modifier)
                }
            }
        }
    }

    // Drawn outside the Box while the selection state asks for it. Opening comes from the shared
    // state, for example onAddToCart's NotifyMe path, and onDismiss calls hideSheet.
    if (variantSelectionState.showSheet) {
        // The sheet gets the first AddToBasketButton from the full list, or null if there is none.
        // Its selections go through onVariantChange, so they are converted with the same selection
        // state and title text that the sheet updates through onSheetTitleOverrideChange.
        VariantSelectionSheet(this@ProductDetail,
            currentSheet = variantSelectionState.currentDimensions,
            addToBasketButton = screen.components.filterIsInstance<AddToBasketButton>().firstOrNull(),
            style = variantSelectionState.style,
            onDismiss = remember { { variantSelectionState.hideSheet() } },
            onSheetChange = remember(onEvent) {
                { d: DimensionCallback ->
                    onEvent(d.toProductDetailCallback())
                }
            },
            sheetTitleOverride = referencedProductVariant.value,
            onSheetTitleOverrideChange = remember(referencedProductVariant) {
                { value: String ->
                    referencedProductVariant.value = value
                }
            },
            onSelect = remember(onVariantChange) {
                { event: VariantSelectionEvent ->
                    onVariantChange(event)
                }
            },
            notifyMe = onNotifyMe,
            wishlistButtonClickedState = onWishlistButtonClickedState,
        )
    }
}

/**
 * Takes one recommendation component, pulls its config from the concrete subtype, resolves the
 * localised title and subtitle and passes everything to RecommendationsCarousel with the standard
 * bottom spacing.
 */
@Composable
fun ProductRecommendations(
    component: ProductRecommendations,
    onProductClick: (ProductRecommendations.RecommendedProduct) -> Unit,
    onWishlistButtonClick: (ProductRecommendations.RecommendedProduct, Boolean) -> Unit,
    onScroll: () -> Unit,
) {
    // This when is an expression with no else branch. It compiles only because these five types
    // are every subtype of ProductRecommendations, so adding a subtype makes this line fail to
    // compile until it is handled here.
    val config: ProductRecommendationsConfig = when (component) {
        is DynamicYieldRecommendations -> component.config
        is MoreFromTheSeriesRecommendations -> component.config
        is RecentlyViewedRecommendations -> component.config
        is ShopTheLookRecommendations -> component.config
        is StaticProductRecommendations -> component.config
    }
    // A missing localisation key gives an empty string, so the carousel always gets non-null text.
    // The subtitle works the same way.
    val title = config.titleL10n?.let { l10n.resolve(it) } ?: ""
    val subtitle = config.subtitleL10n?.let { l10n.resolve(it) } ?: ""
    // The arguments are positional, so their order must match RecommendationsCarousel's
    // parameters: title, the unwrapped products, subtitle, the two click callbacks, modifier,
    // loading flag and scroll callback.
    RecommendationsCarousel(
        title,
        component.unwrap(),
        subtitle,
        onProductClick,
        onWishlistButtonClick,
        Modifier.padding(bottom = verticalComponentSpacing),
        component.isLoading,
        onScroll,
    )
}
