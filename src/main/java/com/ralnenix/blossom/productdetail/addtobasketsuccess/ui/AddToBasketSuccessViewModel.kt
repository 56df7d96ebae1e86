/*
 * Holds the state of the add-to-basket success screen, which starts as Loading. It subscribes to
 * the screen flow for the product id given in its arguments as soon as it is created. Each Either
 * result becomes either the loaded screen state or the error state. onEvent dispatches UI events:
 * a retry subscribes again, clicks navigate, tracking events are forwarded unchanged, and wishlist
 * clicks start an add or remove call in viewModelScope.
 */
package com.ralnenix.blossom.productdetail.addtobasketsuccess.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.blossom.productdetail.addtobasketsuccess.data.GetAddToBasketSuccessScreenUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.AddProductToWishlistUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.RemoveProductFromWishlistUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.TrackingUseCase
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

/**
 * The view model class for AddToBasketSuccess.
 *
 *
 * @param viewModelArgs ViewModelArgs
 * @param getAddToBasketSuccessScreenUseCase GetAddToBasketSuccessScreenUseCase
 * @param navigator Navigator
 * @param trackingUseCase TrackingUseCase
 */
class AddToBasketSuccessViewModel(
    private val viewModelArgs: ViewModelArgs,
    private val getAddToBasketSuccessScreenUseCase: GetAddToBasketSuccessScreenUseCase,
    private val navigator: Navigator,
    private val trackingUseCase: TrackingUseCase,
    private val addProductToWishlistUseCase: AddProductToWishlistUseCase,
    private val removeProductFromWishlistUseCase: RemoveProductFromWishlistUseCase,
) : BaseViewModel<AddToBasketSuccessContract.State, AddToBasketSuccessContract.Event, Nothing>(
    AddToBasketSuccessContract.State.Loading
) {

    init {
        // Loading starts at construction, so the UI never has to ask for the first load.
        load()
    }

    /** Each result of the screen's flow becomes the loaded screen or the error. */
    private fun load() =
        updateStateFromData(getAddToBasketSuccessScreenUseCase.invoke(viewModelArgs.productId)) { either ->
            when (either) {
                is Either.Success -> AddToBasketSuccessContract.State.AddToBasketSuccessScreen(either.value)
                is Either.Error -> AddToBasketSuccessContract.State.Error(either.value)
            }
        }

    fun onEvent(event: AddToBasketSuccessContract.Event) {
        when (event) {
            AddToBasketSuccessContract.Event.Retry -> {
                // Retry runs load again with the same product id, requesting the screen anew from
                // the use case.
                load()
            }

            is AddToBasketSuccessContract.Event.RecommendedProductClick -> {
                with(event) {
                    // A secondary id is appended after a dash: productId "123" with secondaryId
                    // "45" gives "123-45", and a null secondaryId gives "123".
                    val productIdPathSegment = product.productId + (product.secondaryId?.let { "-$it" } ?: "")

                    navigator.navigate("app://productDetail/$productIdPathSegment")
                    // Tracking runs after navigation and records the bare productId, without the
                    // secondary id.
                    trackingUseCase.trackEvent(
                        Interaction.ProductDetailSelectVariant.ByRecommendations(
                            recommendationId = recommendationsId,
                            productId = product.productId,
                            productName = product.title
                        )
                    )
                }
            }

            is AddToBasketSuccessContract.Event.ContinueShoppingClick -> {
                // When the continue-shopping URL is null, the click does nothing.
                event.url?.let {
                    navigator.navigate(it)
                }
            }

            is AddToBasketSuccessContract.Event.ShowBasketClick -> {
                navigator.navigate(url = event.url)
            }

            is AddToBasketSuccessContract.Event.TrackingEvent -> {
                // The event is forwarded to the tracking use case unchanged.
                trackingUseCase.trackEvent(event.event)
            }

            is AddToBasketSuccessContract.Event.WishlistIconClick -> {
                // Whether the product is wishlisted comes from the event, because this view model
                // keeps no wishlist state of its own.
                handleWishlistIconClick(
                    isWishlisted = event.isWishlisted,
                    productId = event.productId
                )
            }
        }
    }

    // Removes the product from the wishlist if it is already on it, otherwise adds it.
    private fun handleWishlistIconClick(isWishlisted: Boolean, productId: String) {
        // The call is cancelled if the view model is cleared, and its outcome is not written into
        // state here.
        viewModelScope.launch {
            if (isWishlisted) {
                removeProductFromWishlistUseCase(productId)
            } else {
                addProductToWishlistUseCase(productId)
            }
        }
    }

    @Serializable
    data class ViewModelArgs(val productId: String)
}
