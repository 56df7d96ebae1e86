/*
 * Declares the product page's contract. State is what the screen renders. Event is what the screen
 * and BackStackEntryObserver send to the view model's onEvent. Effect is a one-time request back
 * to the screen.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui

import androidx.lifecycle.SavedStateHandle
import com.ralnenix.appkit.nativeui.model.ui.ProductHeader
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendations
import com.ralnenix.appkit.tracking.event.OGEvent
import com.ralnenix.blossom.ui.components.error.ErrorType
import com.ralnenix.appkit.nativeui.model.ui.ProductDetailScreen as ProductDetailScreenModel

/** What the product page shows, what the user does on it, and what it asks of its screen once. */
interface ProductDetailContract {
    /**
     * Being sealed, a when over State covers Loading, Error and a loaded screen without an else
     * branch.
     */
    sealed interface State {
        data object Loading : State

        data class Error(val type: ErrorType) : State

        /** The loaded [screen]; [isInitialLoading] after a variant selection or without dimensions. */
        data class ProductDetailScreen(val screen: ProductDetailScreenModel, val isInitialLoading: Boolean) : State
    }

    sealed interface Event {
        data class Retry(val shouldDelayLoading: Boolean) : Event
        /**
         * BackStackEntryObserver sends Resume on each ON_RESUME and then sends
         * SavedStateHandleAvailable right after it.
         */
        data object Resume : Event
        /**
         * isColorChange separates a colour pick from a pick in another dimension. The
         * ResetA11yFocus effect is documented for colour changes.
         */
        data class SelectVariant(val productId: String, val isColorChange: Boolean) : Event
        data class ProductShare(val sharingData: ProductHeader.SharingData) : Event
        data class AddToBasket(val productId: String) : Event
        data class AddVoucherToBasket(val voucherCode: String, val productId: String) : Event
        /**
         * isWishlisted is the product's state before the tap. ProductGallery passes
         * content.isWishlisted together with the id to wishlist.
         */
        data class WishlistIconClick(val productId: String, val isWishlisted: Boolean) : Event
        data class RecommendedProductClick(
            val product: ProductRecommendations.RecommendedProduct,
            val recommendationsId: String,
        ) : Event
        data class ShippingInfoClick(val conditionsUrl: String) : Event
        data class ReviewsClick(val reviewsUrl: String) : Event
        data class WriteReviewClick(val url: String) : Event
        data class DocumentLinkClick(val url: String) : Event
        data class NotifyMeClick(val url: String) : Event
        data class SizeAdvisorClick(val url: String) : Event
        data class CopyPromoBannerCode(val code: String) : Event
        data class TrackingEvent(val event: OGEvent) : Event
        /**
         * Carries the back stack entry's SavedStateHandle, where the modal web dialog leaves its
         * ModalWebResult.
         */
        data class SavedStateHandleAvailable(val savedStateHandle: SavedStateHandle) : Event
    }

    sealed interface Effect {
        /** Puts the accessibility focus back on the product's title, after a colour change. */
        data object ResetA11yFocus : Effect
    }
}
