/*
 * Turns native product data and user actions into tracking events, each carrying a "view_context"
 * parameter. Cart and wishlist actions pass only a product id, so they launch a coroutine that
 * loads the product through the API, cached data first, and then hand the event to OGTracking.
 * viewItem already has the product and tracks it on the calling thread. The promotion methods only
 * build and return events, and toECommerceItem is the product mapping that all three tracked
 * events share.
 */
package com.ralnenix.appkit.nativeui.tracking.lascana

import com.ralnenix.appkit.base.getOrNull
import com.ralnenix.appkit.nativeui.api.NativeApi
import com.ralnenix.appkit.nativeui.api.lascana.LascanaNativeApiImpl
import com.ralnenix.appkit.nativeui.model.domain.Product
import com.ralnenix.appkit.nativeui.model.domain.singleColorDimension
import com.ralnenix.appkit.nativeui.model.domain.singleDefaultDimension
import com.ralnenix.appkit.nativeui.tracking.NativeTracking
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.event.CustomParameter
import com.ralnenix.appkit.tracking.event.ECommerceItem
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.appkit.tracking.event.View

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LascanaNativeTracking(
    val ogTracking: OGTracking,
    val nativeApi: LascanaNativeApiImpl,
    val coroutineScope: CoroutineScope,
) : NativeTracking {

    /**
     * Attached to every event built here; viewItem adds its own entries on top of it.
     */
    val additionalEventParameters: Map<String, CustomParameter> = mapOf(
        "view_context" to CustomParameter("native_app")
    )

    // Loads the product, preferring cached data; null if loading failed.
    private suspend fun getProduct(productId: String): Product? =
        nativeApi.getProduct(productId, false, false, NativeApi.CachePolicy.CacheFirst, null).first().getOrNull()

    /**
     * Only builds the event and returns it; the caller must pass it on for tracking.
     */
    override fun getSelectPromotionEvent(
        promotedItem: ECommerceItem?,
        promotionId: String?,
        promotionName: String?,
        creativeSlot: String?
    ) = Interaction.ProductDetailSelectPromotion(
        promotedItem = promotedItem,
        promotionId = promotionId,
        promotionName = promotionName,
        creativeSlot = creativeSlot,
        additionalParameters = additionalEventParameters
    )

    override fun getViewPromotionEvent(
        promotedItem: ECommerceItem?,
        promotionId: String?,
        promotionName: String?,
        creativeSlot: String?
    ) = View.ProductDetailPromotion(
        promotedItem = promotedItem,
        promotionId = promotionId,
        promotionName = promotionName,
        creativeSlot = creativeSlot,
        additionalParameters = additionalEventParameters
    )

    /**
     * Returns at once; tracking happens later in coroutineScope, so it can finish after this call
     * returns, or not at all if the scope is cancelled.
     */
    override fun addItemToCart(productId: String) {
        coroutineScope.launch {
            // Any exception from loading, mapping or tracking is caught and dropped, so a failure
            // sends no event and reaches no caller.
            runCatching {
                // A product that fails to load ends the coroutine without tracking anything.
                val product = getProduct(productId) ?: return@launch
                val addToCartEvent = Interaction.ProductListAddToCart(
                    addedItem = toECommerceItem(product),
                    additionalParameters = additionalEventParameters
                )
                ogTracking.track(addToCartEvent)
            }
        }
    }

    override fun addItemToWishlist(productId: String) {
        coroutineScope.launch {
            runCatching {
                val product = getProduct(productId) ?: return@launch
                val addToWishlistEvent = Interaction.ProductListAddToWishlist(
                    addedItem = toECommerceItem(product),
                    additionalParameters = additionalEventParameters
                )
                ogTracking.track(addToWishlistEvent)
            }
        }
    }

    override fun viewItem(product: Product) {
        val viewItemEvent = View.ProductDetailViewItem(
            viewedItem = toECommerceItem(product),
            additionalParameters = additionalEventParameters + mapOf(
                "product_availability" to CustomParameter(
                    product.availability.state.name.lowercase()
                ),
            )
        )

        ogTracking.track(viewItemEvent)
    }

    override fun toECommerceItem(product: Product): ECommerceItem {
        // Example: short title "Dress" with parent id "123" gives "Dress:123".
        val id = "${product.shortTitle}:${product.safeParentId}"
        val parentId = product.safeParentId
        // The price is held in hundredths: a value of 4999 becomes 49.99.
        val price = product.price.value / 100.0f
        // The old price minus the current price, in hundredths: 5999 and 4999 give 10.0; null when
        // there is no old price.
        val discount = product.price.oldValue?.let {
            (it.toInt() - product.price.value) / 100.0f
        }
        val brand = product.brand?.name
        // Breadcrumbs ["Women", "Dresses"] give "Women::Dresses"; with no breadcrumbs the result
        // is an empty string.
        val category = product.breadcrumbs.joinToString(separator = "::")
        // Takes the size-type value whose productId is this exact product, so it is null when none
        // matches.
        val variant = product.fusedDimensions.singleDefaultDimension()?.values
            ?.firstOrNull { it.productId == product.id }
            ?.text
        val manufacturerIdentifierType = product.colorName()
        // Null when there are no flags; otherwise the flag names are joined, e.g. "NEW | SALE".
        val manufacturerIdentifier =
            product.flags.takeIf { it.isNotEmpty() }?.joinToString(" | ") { it.name }
        val sku = product.colorName()
        // A missing dimension counts as zero, so both multi-option flags below stay false.
        val assignedColorsCount = product.individualDimensions.singleColorDimension()?.values.orEmpty().size
        val assignedSizesCount = product.fusedDimensions.singleDefaultDimension()?.values.orEmpty().size

        val reviews = product.reviews
        // Review keys are added only when that data exists, while "dy_sku" is always present.
        val customEventParameter = buildMap<String, CustomParameter> {
            reviews?.rating?.let { rating ->
                put("custom_review_rating", CustomParameter(rating.averageRating))
            }
            reviews?.reviews?.size?.let { reviewNumber ->
                put("custom_review_number", CustomParameter(reviewNumber))
            }
            put("dy_sku", CustomParameter(product.sku))
        }

        // The arguments are passed by position, so their order must match the ECommerceItem
        // constructor exactly.
        return ECommerceItem(
            id,
            parentId,
            price,
            product.price.currency,
            discount,
            brand,
            category,
            variant,
            manufacturerIdentifierType,
            product.id,
            manufacturerIdentifier,
            sku,
            assignedColorsCount > 1,
            assignedSizesCount > 1,
            customEventParameter
        )
    }
}

/** Text of the color-dimension value belonging to this exact product; null without one. */
private fun Product.colorName(): String? =
    individualDimensions.singleColorDimension()?.values?.firstOrNull { it.productId == id }?.text
