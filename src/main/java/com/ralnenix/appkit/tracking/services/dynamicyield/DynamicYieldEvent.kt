package com.ralnenix.appkit.tracking.services.dynamicyield

import com.ralnenix.appkit.tracking.event.View.ProductDetailViewItem
import com.ralnenix.appkit.tracking.services.ServiceEvent
import kotlinx.serialization.json.JsonPrimitive

/** An event as the Dynamic Yield service sends it. */
sealed interface DynamicYieldEvent : ServiceEvent {
    /** A page view: the page's [type], its [location] and its data (a product page's SKU). */
    data class PageView(val type: Type, val location: String, val data: List<String>) : DynamicYieldEvent

    companion object {
        /**
         * A product page view. The item's custom parameter named [itemIdAlternativeParameter],
         * where there is one, stands for the item's id, e.g. "dy_sku".
         */
        fun from(event: ProductDetailViewItem, itemIdAlternativeParameter: String?): DynamicYieldEvent {
            val item = event.item
            val itemId = itemIdAlternativeParameter
                ?.let { item.customParameters[it]?.value }
                ?.let(JsonPrimitive::content)
                ?: item.id
            return PageView(Type.PRODUCT, "app://productDetail/${item.productId ?: item.id}", listOf(itemId))
        }
    }
}
