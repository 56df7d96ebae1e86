/*
 * Serves the OGNative entry points by turning JSON component configs into typed configs and
 * handing repository flows to the screen creators. Each JSON screen request parses the string into
 * intermediate components and decodes each one into a screen-specific config. It then calls a
 * typed overload that starts the data load and builds the screen flow. Product detail state lives
 * in productScreensRepository under a random screen id, and reviews state lives in a local map
 * under its own id; later update, paging and sorting calls find the screen by that id. Basket and
 * wishlist calls go straight to the native API, and successful additions are reported to native
 * tracking.
 */
package com.ralnenix.appkit.nativeui

import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.base.asOperation
import com.ralnenix.appkit.base.awaitResult
import com.ralnenix.appkit.base.http.NoOpCookiesBridge
import com.ralnenix.appkit.nativeui.api.FromNothing
import com.ralnenix.appkit.nativeui.api.LocalRecentlyViewedRepository
import com.ralnenix.appkit.nativeui.api.NativeApiProviderImpl
import com.ralnenix.appkit.nativeui.api.ProductReviewsRepository
import com.ralnenix.appkit.nativeui.api.ProductScreensRepository
import com.ralnenix.appkit.nativeui.api.WishlistRepositoryImpl
import com.ralnenix.appkit.nativeui.config.OGNativeConfig
import com.ralnenix.appkit.nativeui.config.OGNativeConfigProvider
import com.ralnenix.appkit.nativeui.creator.AddToBasketSuccessScreenCreator
import com.ralnenix.appkit.nativeui.creator.ProductReviewsScreenCreator
import com.ralnenix.appkit.nativeui.creator.productdetail.ProductDetailScreenCreator
import com.ralnenix.appkit.nativeui.model.domain.Basket
import com.ralnenix.appkit.nativeui.model.domain.Wishlist
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketSuccessComponentConfig
import com.ralnenix.appkit.nativeui.model.ui.ComponentConfigs
import com.ralnenix.appkit.nativeui.model.ui.IntermediateComponentConfigs
import com.ralnenix.appkit.nativeui.model.ui.ProductDetailComponentConfig
import com.ralnenix.appkit.nativeui.model.ui.ProductReviewsComponentConfig
import com.ralnenix.appkit.nativeui.model.ui.ProductDetailScreen
import com.ralnenix.appkit.nativeui.model.ui.ProductReviewsScreen
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketSuccessScreen
import com.ralnenix.appkit.nativeui.model.ui.ReviewsList
import com.ralnenix.appkit.nativeui.model.ui.ReviewsSortingOptions
import com.ralnenix.appkit.nativeui.model.ui.ShopTheLookRecommendations.Config as ShopTheLookConfig
import com.ralnenix.appkit.nativeui.model.ui.jsonInstance
import com.ralnenix.appkit.nativeui.tracking.NativeTrackingProviderImpl
import com.ralnenix.appkit.nativeui.util.NativeLogger
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import com.ralnenix.appkit.tracking.services.dynamicyield.DynamicYieldConfig
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

@OptIn(ExperimentalUuidApi::class)
internal class OGNativeImpl(
    private val configProvider: OGNativeConfigProvider,
    private val nativeApiProvider: NativeApiProviderImpl,
    private val productDetailScreenCreator: ProductDetailScreenCreator,
    private val productReviewsScreenCreator: ProductReviewsScreenCreator,
    private val addToBasketSuccessScreenCreator: AddToBasketSuccessScreenCreator,
    private val productIdsFromUrlParser: ProductIdsFromUrlParser,
    private val wishlistRepository: WishlistRepositoryImpl,
    private val productScreensRepository: ProductScreensRepository,
    private val localRecentlyViewedRepository: LocalRecentlyViewedRepository,
    private val ogTracking: OGTracking,
    private val nativeTrackingProvider: NativeTrackingProviderImpl
) : OGNative, KoinComponent {

    /**
     * Holds one reviews repository per live reviews screen. An entry exists from
     * getProductReviewsScreen until that screen's flow completes, so paging or sorting calls with
     * an unknown or finished screen id do nothing.
     */
    private val productReviewsRepositories = mutableMapOf<String, ProductReviewsRepository>()

    /**
     * Resolves Koin from the platform-wide instance.
     */
    override fun getKoin(): Koin = org.koin.mp.KoinPlatform.getKoin()

    override fun configure(config: OGNativeConfig) {
        // Publishes the new config to the provider before Dynamic Yield tracking is reconfigured.
        configProvider._configState.value = config
        ogTracking.onUpdateConfig(
            OGTrackingServiceId.DynamicYield,
            config.dynamicYield?.let {
                // When Dynamic Yield settings are present, tracking is enabled with them, and the
                // cookies bridge falls back to NoOpCookiesBridge if none was given. Otherwise a
                // disabled config is still sent, so a later configure without those settings
                // switches the service off.
                DynamicYieldConfig(
                    cookiesBridge = config.cookiesBridge ?: NoOpCookiesBridge,
                    cookiesDomain = it.cookiesUrl,
                    apiKey = it.apiKey,
                    trackPageViewUrl = it.trackPageViewUrl,
                    isEnabled = true
                )
            } ?: DynamicYieldConfig(isEnabled = false)
        )
    }

    /**
     * A malformed top-level JSON string produces a one-item flow holding a Failure instead of
     * throwing. A single component that fails to decode is logged and left out, so three
     * components with one bad entry yield a screen built from two.
     */
    override fun getProductDetailScreen(
        id: String,
        searchedVariantId: String?,
        componentConfigsJson: String
    ): Flow<Result<ProductDetailScreen>> = try {
        val intermediateConfig: IntermediateComponentConfigs =
            jsonInstance.decodeFromString(componentConfigsJson)

        val configs = ComponentConfigs(
            components = intermediateConfig.components.mapNotNull { jsonObject ->
                try {
                    jsonInstance.decodeFromJsonElement<ProductDetailComponentConfig>(jsonObject)
                } catch (throwable: Throwable) {
                    NativeLogger.e { "Dropping component due to error parsing config: $throwable" }
                    null
                }
            }
        )

        getProductDetailScreen(
            id = id,
            searchedVariantId = searchedVariantId,
            configs = configs
        )
    } catch(throwable: Throwable) {
        flowOf(Result.Failure(throwable))
    }

    /**
     * Typed overload. Each call creates a new screen state, starts its load, and returns the
     * creator's flow over that state.
     */
    fun getProductDetailScreen(
        id: String,
        searchedVariantId: String?,
        configs: ComponentConfigs<ProductDetailComponentConfig>,
    ): Flow<Result<ProductDetailScreen>> {
        // Whether any Shop the Look component is configured is recorded in the screen state, which
        // the load can then use.
        val containsShopTheLook = configs.components.any { it is ShopTheLookConfig }

        // A fresh random id per call means getOrPut creates a new state in practice. Callers pass
        // this id back to updateProductDetailScreen to reload into the same screen.
        val screenId = Uuid.random().toString()

        val screenState = productScreensRepository.states.getOrPut(screenId) {
            productScreensRepository.ScreenState(id, containsShopTheLook, screenId)
        }

        // The first load runs with FromNothing as its context and no prior state. It is started
        // before the creator subscribes to the state's flow.
        productScreensRepository.load(
            screenState,
            id,
            searchedVariantId,
            FromNothing
        )

        val products = screenState.flow

        val local = screenState.screenId

        return productDetailScreenCreator.createScreen(
            products,
            configs,
            local,
        )
    }

    /**
     * Same parsing rules as the product detail entry point: a bad top-level string becomes a
     * Failure flow, and undecodable components are dropped.
     */
    override fun getProductReviewsScreen(
        id: String,
        componentConfigsJson: String
    ): Flow<Result<ProductReviewsScreen>> {
        return try {
            val intermediateConfigs = jsonInstance.decodeFromString<IntermediateComponentConfigs>(
                string = componentConfigsJson
            )

            val configs = ComponentConfigs(
                components = intermediateConfigs.components.mapNotNull { jsonObject ->
                    try {
                        jsonInstance.decodeFromJsonElement<ProductReviewsComponentConfig>(jsonObject)
                    } catch (throwable: Throwable) {
                        NativeLogger.e { "Dropping component due to error parsing config: $throwable" }
                        null
                    }
                }
            )
            getProductReviewsScreen(id = id, configs = configs)
        } catch (throwable: Throwable) {
            flowOf(Result.Failure(throwable))
        }
    }

    fun getProductReviewsScreen(
        id: String,
        configs: ComponentConfigs<ProductReviewsComponentConfig>,
    ): Flow<Result<ProductReviewsScreen>> {
        val screenId = Uuid.random().toString()
        // The first ReviewsList config sets the page size. If there is none, a default
        // ReviewsList.Config supplies it.
        val screenConfig = configs.components.filterIsInstance<ReviewsList.Config>().firstOrNull()
            ?: ReviewsList.Config()

        val repository = ProductReviewsRepository(reviewsPerPage = screenConfig.reviewsPerPage)
        // The repository is registered before the request starts, so showMoreReviews and
        // sortProductReviews can reach it as soon as the screen id is known.
        productReviewsRepositories[screenId] = repository

        return nativeApiProvider.getNativeApi()
            .getReviews(id = id)
            .onEach { result ->
                // Write data to repository
                if (result is Result.Success) {
                    // Only a successful result with a non-null review list fills the repository.
                    // The full list is stored first, and then the current sorting, filtering and
                    // page are applied to it.
                    result.value?.reviews?.reviews?.let { allReviews ->
                        productReviewsRepositories[screenId]?.apply {
                            _productReviews.value = allReviews
                            applyCurrentSortingAndFiltering()
                        }
                    }
                }
            }
            .asOperation()
            .awaitResult()
            .flatMapLatest {
                // The screen is built only after awaitResult lets the fetch result through.
                // flatMapLatest restarts the creator's flow if the upstream emits again.
                productReviewsScreenCreator.createProductReviewsScreen(
                    componentConfigs = configs,
                    productReviewsRepository = repository,
                    screenId = screenId
                )
            }
            .onCompletion {
                // The repository is removed when the flow ends for any reason, including
                // cancellation. Later calls with this screen id are then ignored.
                productReviewsRepositories.remove(screenId)
            }
    }

    override fun getAddToBasketSuccessScreen(
        id: String,
        componentConfigsJson: String,
    ): Flow<Result<AddToBasketSuccessScreen>> {
        return try {
            val intermediateConfigs = jsonInstance.decodeFromString<IntermediateComponentConfigs>(
                string = componentConfigsJson
            )

            val configs = ComponentConfigs(
                components = intermediateConfigs.components.mapNotNull { jsonObject ->
                    try {
                        jsonInstance.decodeFromJsonElement<AddToBasketSuccessComponentConfig>(jsonObject)
                    } catch (throwable: Throwable) {
                        NativeLogger.e { "Dropping component due to error parsing config: $throwable" }
                        null
                    }
                }
            )
            getAddToBasketSuccessScreen(id = id, configs = configs)
        } catch (throwable: Throwable) {
            flowOf(Result.Failure(throwable))
        }
    }

    fun getAddToBasketSuccessScreen(
        id: String,
        configs: ComponentConfigs<AddToBasketSuccessComponentConfig>,
    ): Flow<Result<AddToBasketSuccessScreen>> {

        // The Shop the Look flag decides whether the product request asks for those
        // recommendations.
        val containsShopTheLook =
            configs.components.any { it is ShopTheLookConfig }

        val products = nativeApiProvider.getNativeApi()
            .getProduct(id = id, includeShopTheLook = containsShopTheLook)
            .onEach { response ->
                when (response) {
                    is Result.Success -> {
                        // Each successful product response adds its safeParentId to the local
                        // recently viewed list. A failure leaves the list unchanged.
                        localRecentlyViewedRepository.addToRecentlyViewed(response.value.safeParentId)
                    }
                    else -> Unit
                }
            }.asOperation()

        // The creator receives the product flow already wrapped by asOperation, together with the
        // typed configs.
        return addToBasketSuccessScreenCreator.createScreen(
            products,
            configs
        )
    }

    /**
     * Advances one page, for example from page 2 to page 3, and reapplies sorting and filtering so
     * the shown list grows.
     */
    override fun showMoreReviews(screenId: String) {
        productReviewsRepositories[screenId]?.apply {
            currentPage += 1
            applyCurrentSortingAndFiltering()
        }
    }

    override fun sortProductReviews(
        sortingOption: ReviewsSortingOptions.SortingOption,
        screenId: String
    ) {
        // Changing the sort order resets the view to page 1 before reapplying.
        productReviewsRepositories[screenId]?.apply {
            this.currentSorting = sortingOption
            currentPage = 1
            applyCurrentSortingAndFiltering()
        }
    }

    override fun getProductDetailScreenByUrl(
        url: String?,
        componentConfigsJson: String
    ): Flow<Result<ProductDetailScreen>> {
        // A null URL skips parsing and leaves both ids null.
        val productIds = url?.let { productIdsFromUrlParser.parse(url = it) }

        // The variant id is preferred over the product id. If the parser gives variant V and
        // product P, the screen loads V with P as searchedVariantId. If it gives only P, it loads
        // P with searchedVariantId null.
        val id = productIds?.variantId ?: productIds?.productId

        // If neither id could be parsed, the result is a single Failure instead of a screen.
        return if (id == null) {
            flowOf(
                Result.Failure(
                    IllegalArgumentException(
                        "Could not parse product IDs from URL. Check the URL or the regex passed in the configuration."
                    )
                )
            )
        } else
            getProductDetailScreen(
                id = id,
                searchedVariantId = id.takeIf { it == productIds?.variantId }?.let { productIds?.productId },
                componentConfigsJson = componentConfigsJson
            )
    }

    override fun updateProductDetailScreen(
        screenId: String,
        productId: String,
        context: ProductDetailScreenRequestContext?
    ) {
        // An unknown screen id is ignored. Otherwise the new product is loaded into the existing
        // state, so the screen flow already returned to the caller emits the new product. No
        // searched variant is passed, and a missing context defaults to FromNothing.
        productScreensRepository.states[screenId]?.let {
            productScreensRepository.load(
                it,
                productId,
                null,
                context ?: FromNothing
            )
        }
    }

    /**
     * Suspends for the first emission of the basket flow only.
     */
    override suspend fun getBasket() =
        nativeApiProvider.getNativeApi().getBasket().first()

    /**
     * The add-to-cart tracking event is sent only when the API reports success.
     */
    override suspend fun addProductToBasket(productId: String) =
        nativeApiProvider.getNativeApi().addProductToBasket(id = productId).also {
            if (it is Result.Success) {
                nativeTrackingProvider.getNativeTracking().addItemToCart(productId)
            }
        }

    /**
     * Unlike adding a product, applying a voucher sends no tracking event.
     */
    override suspend fun addVoucherToBasket(
        voucherCode: String,
        productId: String
    ): Result<Basket> = nativeApiProvider.getNativeApi().addVoucherToBasket(
        id = productId,
        code = voucherCode
    )

    override suspend fun getWishlist() =
        nativeApiProvider.getNativeApi().getWishlist().first()

    /**
     * Goes through the wishlist repository's own API provider. The add-to-wishlist tracking event
     * fires only on success.
     */
    override suspend fun addProductToWishlist(productId: String) =
        wishlistRepository.nativeApiProvider.getNativeApi().addProductToWishlist(id = productId).also {
            if (it is Result.Success) {
                nativeTrackingProvider.getNativeTracking().addItemToWishlist(productId)
            }
        }

    /**
     * Removal uses the same provider path and sends no tracking event.
     */
    override suspend fun removeProductFromWishlist(
        productId: String,
    ): Result<Wishlist> = wishlistRepository.nativeApiProvider.getNativeApi().removeProductFromWishlist(
        id = productId
    )
}
