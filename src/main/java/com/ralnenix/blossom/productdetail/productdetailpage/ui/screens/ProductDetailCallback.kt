package com.ralnenix.blossom.productdetail.productdetailpage.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketButton
import com.ralnenix.appkit.nativeui.model.ui.ProductColorDimension
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.appkit.nativeui.model.ui.ProductPrice
import com.ralnenix.appkit.nativeui.model.ui.ProductRating
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ProductReviews

/** What the product page's components report; ProductDetailScreen turns each into a ProductDetailContract.Event. */
sealed interface ProductDetailCallback

data class NotifyMeClick(val button: AddToBasketButton) : ProductDetailCallback
data class WishlistButtonClick(val productId: String, val isOnWishlist: Boolean) : ProductDetailCallback
data class GalleryFullscreenClick(val selected: Int) : ProductDetailCallback
data class PriceClick(val component: ProductPrice) : ProductDetailCallback
data class RatingClick(val content: ProductRating.Content) : ProductDetailCallback
data class MoreReviewsClick(val reviews: ProductReviews.Content.Reviews) : ProductDetailCallback
data class WriteReviewClick(val empty: ProductReviews.Content.Empty) : ProductDetailCallback
data class ProductClick(
    val product: ProductRecommendations.RecommendedProduct,
    val component: ProductRecommendations,
) : ProductDetailCallback
data class RecommendationsScroll(val component: ProductRecommendations) : ProductDetailCallback
data class OpenSheet(val dimension: DimensionCallback) : ProductDetailCallback
data class VariantSelect(val productId: String, val isColorChange: Boolean) : ProductDetailCallback
data class AddToBasketClick(val style: SheetStyle) : ProductDetailCallback

/** A choice made in a dimension: a colour, or a variant of [ProductDimensions]. */
sealed interface DimensionCallback {
    data class Color(val link: ProductColorDimension.ColorLink) : DimensionCallback
    data class Variant(val variant: ProductDimensions.ProductDimension.VariantLink) : DimensionCallback
    data class Open(val dimensions: ProductDimensions) : DimensionCallback
}

fun DimensionCallback.toProductDetailCallback(): ProductDetailCallback = when (this) {
    is DimensionCallback.Color -> VariantSelect(link.productId, isColorChange = true)
    is DimensionCallback.Variant -> VariantSelect(variant.sku, isColorChange = false)
    is DimensionCallback.Open -> OpenSheet(this)
}

/** How the variant sheet's button acts: put into the basket, or ask to be told when available. */
sealed interface SheetStyle
data object BuyNow : SheetStyle
data object NotifyMe : SheetStyle

/** What the variant selection asks for. */
sealed interface VariantSelectionEvent
data class Basket(val style: SheetStyle) : VariantSelectionEvent
data class Select(val variant: ProductDimensions.ProductDimension.VariantLink) : VariantSelectionEvent

/** The sheet closes on every event; a selection becomes a variant change, a basket event the basket click. */
fun VariantSelectionEvent.toProductDetailCallback(
    state: VariantSelectionState,
    sheetTitleOverride: MutableState<String>,
): ProductDetailCallback {
    state.hideSheet()
    sheetTitleOverride.value = ""
    return when (this) {
        is Basket -> AddToBasketClick(style)
        is Select -> VariantSelect(variant.sku, isColorChange = false)
    }
}

/** Whether the variant sheet is open, in which [style], and the dimensions it offers. */
class VariantSelectionState {
    var showSheet by mutableStateOf(false)
        private set
    var style: SheetStyle by mutableStateOf(BuyNow)
        private set
    var currentDimensions: ProductDimensions? by mutableStateOf(null)

    val hasVariants: Boolean get() = currentDimensions != null

    fun showSheet(style: SheetStyle) {
        this.style = style
        showSheet = true
    }

    fun hideSheet() {
        showSheet = false
    }
}
