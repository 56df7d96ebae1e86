/*
 * Pairs the states that the add-to-basket success sheet can be in with the events its UI sends
 * back. The screen draws one State and reports each user action as an Event through a single
 * callback.
 */
package com.ralnenix.blossom.productdetail.addtobasketsuccess.ui

import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendations
import com.ralnenix.appkit.tracking.event.OGEvent
import com.ralnenix.ogkit.base.resilience.OGKitError
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketSuccessScreen as AddToBasketSuccessScreenModel

/** What the add-to-basket success sheet shows and what the user does on it. */
interface AddToBasketSuccessContract {
    /**
     * Being sealed, the state can be matched with an exhaustive when that needs no else branch.
     */
    sealed interface State {
        data object Loading : State

        data class AddToBasketSuccessScreen(val screen: AddToBasketSuccessScreenModel) : State

        data class Error(val error: OGKitError) : State
    }

    sealed interface Event {
        data object Retry : Event
        data class RecommendedProductClick(
            val product: ProductRecommendations.RecommendedProduct,
            val recommendationsId: String,
        ) : Event
        /**
         * The continue-shopping URL may be null, unlike the basket URL.
         */
        data class ContinueShoppingClick(val url: String?) : Event
        data class ShowBasketClick(val url: String) : Event
        /**
         * Wraps a tracking event from the sheet so it uses the same callback as clicks.
         */
        data class TrackingEvent(val event: OGEvent) : Event
        data class WishlistIconClick(val isWishlisted: Boolean, val productId: String) : Event
    }
}
