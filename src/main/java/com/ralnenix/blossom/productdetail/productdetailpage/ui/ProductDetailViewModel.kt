/*
 * Drives a product detail page by turning a loader's stream of screen results into Loading,
 * ProductDetailScreen or Error states, and by mapping UI events to basket, wishlist, sharing,
 * clipboard, tracking and navigation calls. The init block picks a loader from the incoming url
 * and starts collecting it. Each successful emission records the screen id and the header title.
 * Once a screen id is known, variant selections go through updateById instead of starting a new
 * collection. The same collection also stops a first-paint performance trace and manages a
 * slow-loading warning toast, which is cleared on success, on error and in onCleared.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui

import android.content.ClipData
import android.content.ClipboardManager
import androidx.lifecycle.viewModelScope
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.productDetail
import com.ralnenix.appkit.nativeui.ProductDetailScreenRequestContext
import com.ralnenix.appkit.nativeui.model.domain.BasketError
import com.ralnenix.appkit.nativeui.model.ui.ProductDetailScreen
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.appkit.nativeui.model.ui.ProductHeader
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.blossom.base.util.toBlossomErrorType
import com.ralnenix.blossom.productdetail.AddToBasketSuccessRoute
import com.ralnenix.blossom.productdetail.ModalWebRoute
import com.ralnenix.blossom.productdetail.productdetailpage.data.AddProductToBasketUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.AddProductToWishlistUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.AddVoucherToBasketUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.GetBasketUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.GetProductDetailScreenUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.GetWishlistUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.RemoveProductFromWishlistUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.TrackingUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.ui.modalweb.ModalWebResult
import com.ralnenix.blossom.productdetail.ui.isLoadingPrimary
import com.ralnenix.blossom.productdetail.ui.unwrap
import com.ralnenix.blossom.ui.bettertoast.BetterToastController
import com.ralnenix.blossom.ui.bettertoast.Status
import com.ralnenix.ogkit.base.performance.Performance
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.sharing.Sharing
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.theme.AssetDefinition
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The url is only a constructor parameter, not a property, so only init and property initializers
 * can read it.
 */
internal class ProductDetailViewModel(
    url: String,
    private val getProductDetailScreenUseCase: GetProductDetailScreenUseCase,
    val getBasketUseCase: GetBasketUseCase,
    val addProductToBasketUseCase: AddProductToBasketUseCase,
    val addVoucherToBasketUseCase: AddVoucherToBasketUseCase,
    val getWishlistUseCase: GetWishlistUseCase,
    val addProductToWishlistUseCase: AddProductToWishlistUseCase,
    val removeProductFromWishlistUseCase: RemoveProductFromWishlistUseCase,
    val navigator: Navigator,
    private val sharing: Sharing,
    private val clipboardManager: ClipboardManager,
    val betterToastController: BetterToastController,
    private val trackingUseCase: TrackingUseCase,
    val l10n: OGL10n,
    private val accessibilityAnnouncer: AccessibilityAnnouncer,
    performance: Performance,
) : BaseViewModel<ProductDetailContract.State, ProductDetailContract.Event, ProductDetailContract.Effect>(
    initialState = ProductDetailContract.State.Loading
) {

    /**
     * Set from every successful emission. While it is non-null, variant selection calls updateById
     * on this screen instead of replacing getter and collecting again.
     */
    private var currentScreenId: String? = null
    private var currentProductTitle: String? = null
    /**
     * Holds a factory rather than a flow, so Retry can call collectProductDetailScreen again and
     * get a fresh flow for the same request.
     */
    private var getter: (() -> Flow<Either<ProductDetailScreen>>)? = null
    /**
     * Holds the context of the last variant selection. It stays set until the next selection and
     * is read by each later emission to compute isInitialLoading.
     */
    private var nextRequestContext: ProductDetailScreenRequestContext? = null

    /**
     * The pending coroutine that waits slowLoadingToastThreshold before showing the slow-loading
     * toast.
     */
    private var slowLoadingInfoJob: Job? = null
    /**
     * Holds the id returned by betterToastController.show. The toast has infinite duration, so
     * this id is the only way to cancel it.
     */
    var slowLoadingToastId: Long? = null

    /**
     * Created at construction and started in init. It is stopped and set to null on the first
     * screen whose isLoadingPrimary is false, so it is stopped at most once.
     */
    private var trace: Performance.Trace? = performance.newTrace(
        traceName = "PDP_First_Contentful_Paint",
        isAutoScreenTrace = false,
    )

    init {
        trace?.start()

        if (url.startsWith("app://productDetail")) {
            val parts = url.substringAfterLast("/", url).split("-")
            val primaryId = parts.first()
            val secondaryId = if (parts.size > 1) parts.lastOrNull() else null
            currentScreenId?.let { getProductDetailScreenUseCase.updateById(it, primaryId, nextRequestContext) }
                ?: run {
                    getter = { getProductDetailScreenUseCase.loadById(id = primaryId, secondaryId = secondaryId) }
                    collectProductDetailScreen()
                }
        } else {
            // Any other url is loaded as is through loadByUrl.
            getter = {
                getProductDetailScreenUseCase.loadByUrl(url = url)
            }
            collectProductDetailScreen()
        }
    }
    fun collectProductDetailScreen() {
        // Returns without collecting if no loader has been set.
        val getter = getter ?: return
        // The lambda maps each Either emitted by the loader to the state that replaces the current
        // one.
        updateStateFromData(getter()) { eitherScreen ->
            when (eitherScreen) {
                is Either.Success -> {
                    val screen = eitherScreen.value
                    currentScreenId = screen.screenId
                    // The title of the first ProductHeader is kept so that variant-selection
                    // tracking can report the product name.
                    val header = screen.components.filterIsInstance<ProductHeader>().firstOrNull()?.unwrap()
                    currentProductTitle = header?.title

                    // true after a variant selection or when the screen shows no dimension selector
                    val isInitialLoading = nextRequestContext == ProductDetailScreenRequestContext.FromVariantSelection
                        || screen.components.none { component -> component is ProductDimensions }

                    // isLoadingPrimary false marks the first full paint, so the trace ends here.
                    if (!screen.isLoadingPrimary) {
                        trace?.stop()
                        trace = null
                    }
                    ProductDetailContract.State.ProductDetailScreen(screen, isInitialLoading).also {
                        // When primary content has loaded, any pending timer and any shown toast
                        // are removed. A loading emission that finds a timer still running also
                        // clears it, without starting a new one.
                        if (!screen.isLoadingPrimary || slowLoadingInfoJob?.isActive == true) {
                            slowLoadingInfoJob?.cancel()
                            slowLoadingInfoJob = null
                            slowLoadingToastId?.let { betterToastController.cancel(it) }
                            slowLoadingToastId = null
                        } else {
                            // Starts the timer only while primary content is still loading. After
                            // 8 seconds it shows a warning toast that stays until it is cancelled
                            // through slowLoadingToastId.
                            slowLoadingInfoJob = viewModelScope.launch {
                                delay(slowLoadingToastThreshold)
                                if (screen.isLoadingPrimary) {
                                    slowLoadingToastId = betterToastController.show(
                                        message = LabelSource.String(
                                            value = l10n.productDetail.error.slowLoadingBannerText.toString()
                                        ),
                                        iconSource = AssetDefinition.Painter { slowLoadingPainter() },
                                        duration = Duration.INFINITE,
                                        status = Status.WARNING,
                                    )
                                }
                            }
                        }
                    }
                }
                is Either.Error -> {
                    // An error ends the loading phase too, so the timer and toast are cleared
                    // before the error is logged and mapped to a Blossom error type.
                    slowLoadingInfoJob?.cancel()
                    slowLoadingInfoJob = null
                    slowLoadingToastId?.let { betterToastController.cancel(it) }
                    slowLoadingToastId = null
                    Timber.e(eitherScreen.value.throwable)

                    ProductDetailContract.State.Error(eitherScreen.value.toBlossomErrorType())
                }
            }
        }
    }

    fun onEvent(event: ProductDetailContract.Event) {
        when (event) {
            is ProductDetailContract.Event.Retry -> {
                // Shows Loading first, optionally waits one second, then collects again through
                // the stored getter.
                val copyDelay = event.shouldDelayLoading
                viewModelScope.launch {
                    updateState { ProductDetailContract.State.Loading }

                    if (copyDelay) {
                        delay(1000)
                    }
                    collectProductDetailScreen()
                }
            }

            ProductDetailContract.Event.Resume -> {
                // Basket and wishlist are refreshed in separate coroutines, so neither waits for
                // the other.
                viewModelScope.launch {
                    getBasketUseCase()
                }
                viewModelScope.launch {
                    getWishlistUseCase()
                }
            }

            is ProductDetailContract.Event.SelectVariant -> {
                onSelectVariant(event.productId, event.isColorChange)
            }

            is ProductDetailContract.Event.ProductShare -> {
                // Inside with, url resolves to the sharing data's url, because the constructor url
                // is not a property.
                with(event.sharingData) {
                    sharing.shareWithCurrentActivity(url)
                    trackingUseCase.trackEvent(Interaction.ShareProduct)
                }
            }

            is ProductDetailContract.Event.AddToBasket -> {
                // addToBasket navigates to the success route or shows an error toast.
                val productId = event.productId
                viewModelScope.launch {
                    addToBasket({ addProductToBasketUseCase(event.productId) }, productId)
                }
            }

            is ProductDetailContract.Event.AddVoucherToBasket -> {
                val productId = event.productId
                viewModelScope.launch {
                   // Uses the same success and error handling as a plain product, with the voucher
                   // code passed along.
                   addToBasket({ addVoucherToBasketUseCase(event.voucherCode, event.productId) }, productId)
                }
            }

            is ProductDetailContract.Event.WishlistIconClick -> {
                // isWishlisted is the state before the click: false adds the product and true
                // removes it.
                val isWishlisted = event.isWishlisted
                val productId = event.productId
                viewModelScope.launch {
                    if (!isWishlisted) {
                        addProductToWishlistUseCase(productId = productId)
                    } else {
                        removeProductFromWishlistUseCase(productId = productId)
                    }
                }
            }

            is ProductDetailContract.Event.RecommendedProductClick -> {
                val productId = event.product.productId
                val variantId = event.product.secondaryId?.let { "-$it" } ?: ""
                navigator.navigate("app://productDetail/$productId$variantId")
                trackingUseCase.trackEvent(
                    Interaction.ProductDetailSelectVariant.ByRecommendations(
                        recommendationId = event.recommendationsId,
                        productId = event.product.productId,
                        productName = event.product.title
                    )
                )
            }

            is ProductDetailContract.Event.ShippingInfoClick -> {
                navigator.navigate(event.conditionsUrl)
            }

            is ProductDetailContract.Event.ReviewsClick -> {
                navigator.navigate(event.reviewsUrl)
            }

            is ProductDetailContract.Event.WriteReviewClick -> {
                navigator.navigate(event.url)
            }

            is ProductDetailContract.Event.DocumentLinkClick -> {
                navigator.navigate(event.url)
            }

            is ProductDetailContract.Event.NotifyMeClick -> {
                onOpenModalWebView(event.url)
            }

            is ProductDetailContract.Event.SizeAdvisorClick -> {
                onOpenModalWebView(event.url)
            }

            is ProductDetailContract.Event.CopyPromoBannerCode -> {
                // Puts the promo code on the clipboard as plain text with the label "Code".
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Code", event.code))
            }

            is ProductDetailContract.Event.TrackingEvent -> {
                trackingUseCase.trackEvent(event.event)
            }

            is ProductDetailContract.Event.SavedStateHandleAvailable -> {
                // remove consumes the result, so a result handed back from the modal web screen is
                // acted on only once. A selected product is handled as a non-color variant
                // selection.
                when (val result = event.savedStateHandle.remove<ModalWebResult>("modal_web_result")) {
                    is ModalWebResult.SelectProduct -> {
                        onSelectVariant(result.productId, false)
                    }

                    null -> Unit
                }
            }
        }
    }

    fun onOpenModalWebView(url: String) {
        navigator.navigate(
            Navigation.JetpackNavigation(
                url = "app://modalweb/$url",
                route = ModalWebRoute(url),
            )
        )
    }

    /**
     * The title is captured before the update, so tracking reports the product the user was
     * viewing when they made the selection.
     */
    fun onSelectVariant(productId: String, isColorChange: Boolean) {
        val productTitle = currentProductTitle
        val requestContext = if (isColorChange) {
            ProductDetailScreenRequestContext.FromColorSelection
        } else {
            ProductDetailScreenRequestContext.FromVariantSelection
        }.also {
            // Stored before the update so that the next emission computes isInitialLoading from
            // this selection.
            nextRequestContext = it
        }
        // With a known screen id, the existing screen is updated in place. Otherwise a new loader
        // without a secondary id replaces getter and collection restarts.
        currentScreenId?.let { getProductDetailScreenUseCase.updateById(it, productId, requestContext) }
            ?: run {
                getter = { getProductDetailScreenUseCase.loadById(id = productId, secondaryId = null) }
                collectProductDetailScreen()
            }

        // Only a color change announces the change and asks the UI to reset accessibility focus.
        if (isColorChange) {
            accessibilityAnnouncer.announceForAccessibility(
                message = l10n.productDetail.colors.changed.accessibility.toString()
            )
            triggerEffect(ProductDetailContract.Effect.ResetA11yFocus)
        }

        // A missing title is tracked as an empty string.
        trackingUseCase.trackEvent(
            if (isColorChange) Interaction.ProductDetailSelectVariant.ByColor(productId, productTitle ?: "")
            else Interaction.ProductDetailSelectVariant.BySize(productId, productTitle ?: "")
        )
    }

    /**
     * Runs a basket operation and reacts to its result. Success navigates to the add-to-basket
     * success route for productId. An error shows a toast whose message depends on the BasketError
     * subtype.
     */
    private suspend fun addToBasket(
        operation: suspend () -> Either<*>,
        productId: String,
    ) {
        operation().apply {
            (this as? Either.Success)?.let {
                navigator.navigate(
                    Navigation.JetpackNavigation(
                        url = "app://addToBasketSuccess/$productId",
                        route = AddToBasketSuccessRoute(productId),
                    )
                )
            }

            (this as? Either.Error)?.let {
                // A throwable that is not a BasketError becomes null here. It then falls into the
                // same branch as Generic, which logs it and shows the generic add-to-basket
                // message.
                val errorType = it.value.throwable as? BasketError
                val message = when (errorType) {
                    is BasketError.GiftCardAlreadyInBasket -> l10n.productDetail.error.giftCardAlreadyInBasket.toString()
                    is BasketError.GiftCardNameTooLong -> l10n.productDetail.error.giftCardNameTooLong.toString()
                    is BasketError.GiftCardProductAlreadyInBasket -> l10n.productDetail.error.giftCardProductAlreadyInBasket.toString()
                    is BasketError.GiftCardSameValueAlreadyInBasket -> l10n.productDetail.error.giftCardSameValueAlreadyInBasket.toString()
                    is BasketError.ItemCountExceeded -> l10n.productDetail.error.itemCountExceeded.toString()
                    is BasketError.ProductUnavailable -> l10n.productDetail.error.productUnavailable.toString()
                    is BasketError.Generic, null -> {
                        Timber.e(it.value.throwable, "Generic error adding product to basket")
                        l10n.productDetail.error.addToBasket.toString()
                    }
                }

                betterToastController.show(
                    message = LabelSource.String(value = message),
                    iconSource = AssetDefinition.Painter { toastErrorPainter() },
                    status = Status.ERROR,
                )
            }
        }
    }

    /**
     * The slow-loading toast has infinite duration, so it is cancelled here to keep it from
     * outliving the page. The timer job ends with viewModelScope, which is cancelled when the view
     * model is cleared.
     */
    override fun onCleared() {
        slowLoadingToastId?.let { betterToastController.cancel(it) }
        slowLoadingToastId = null
        super.onCleared()
    }

    companion object {
        /**
         * This is how long primary loading may run before the warning toast appears.
         */
        private val slowLoadingToastThreshold = 8.toDuration(DurationUnit.SECONDS)
    }
}
