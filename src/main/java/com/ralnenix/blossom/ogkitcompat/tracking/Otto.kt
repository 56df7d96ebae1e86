/*
 * Defines tracking events as small classes. values() turns their fields into a JSON object, and
 * params turns that object into the flat string map that TrackingEvent asks for. json() drops null
 * entries and nests events and lists. params keeps nested objects and arrays as their JSON text.
 * Most event classes take a builder block that runs in init, so the fields are set before json()
 * reads them.
 */
package com.ralnenix.blossom.ogkitcompat.tracking

import com.ralnenix.ogkit.tracking.api.TrackingEvent
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The app's own tracking events, as the web bridge consumers build them, for the TrackingDealer.
 * An event's params leave unset values out, keep numbers and texts as written, and give items as
 * a JSON array of their own values.
 */
object Otto {
    abstract class Event(override val name: String) : TrackingEvent {
        /**
         * The map's keys become the JSON keys in the same order, and a null value leaves its key
         * out.
         */
        protected abstract fun values(): Map<String, Any?>

        internal fun json(): JsonObject = JsonObject(values().mapNotNull { (key, value) ->
            when (value) {
                null -> null
                is Event -> key to value.json()
                is List<*> -> key to JsonArray(value.map { if (it is Event) it.json() else JsonPrimitive(it.toString()) })
                is Number -> key to JsonPrimitive(value)
                is Boolean -> key to JsonPrimitive(value)
                else -> key to JsonPrimitive(value.toString())
            }
        }.toMap())

        /**
         * Primitives give their content without quotes, and nested values give JSON text. An Order
         * with productName "A" and quantity 2 gives {"productName":"A","quantity":2,"category":""}
         * as one string.
         */
        override val params: Map<String, String>
            get() = json().mapValues { (_, value) -> (value as? JsonPrimitive)?.content ?: value.toString() }

        /**
         * Returns the same object, only widened to TrackingEvent.
         */
        fun asEvent(): TrackingEvent = this
    }

    object Commerce {
        /**
         * quantity and category are not nullable, so every order carries them even when the block
         * sets neither.
         */
        class Order(block: Order.() -> Unit) : Otto.Event("order") {
            var productName: String? = null
            var nonShopId: String? = null
            var instoreId: String? = null
            var quantity: Int = 0
            var price: Double? = null
            var discountPrice: Double? = null
            var total: Double? = null
            var totalDiscount: Double? = null
            var category: String = ""

            /**
             * init comes after the property initialisers, so the block's assignments are not
             * overwritten by the defaults.
             */
            init { block() }

            override fun values() = mapOf(
                "productName" to productName, "nonShopId" to nonShopId, "instoreId" to instoreId,
                "quantity" to quantity, "price" to price, "discountPrice" to discountPrice,
                "total" to total, "totalDiscount" to totalDiscount, "category" to category,
            )
        }

        class EventPurchase(block: EventPurchase.() -> Unit) : Otto.Event("purchase") {
            var transactionId: String? = null
            var transactionTotal: Double? = null
            var orderInfo: String? = null
            var storeFee: Double? = null
            var transactionShipping: Double? = null
            var storeAddress: String? = null
            var storeName: String? = null
            var storeId: String? = null
            /**
             * orderedAt is written as a number, as every Number value is.
             */
            var orderedAt: Long? = null
            /**
             * Like an order's quantity, redemptionPoints always appears, with 0 when it is not
             * set.
             */
            var redemptionPoints: Int = 0
            var redemptionCurrency: String? = null
            var paymentMethods: List<String>? = null
            var items: List<Order> = emptyList()

            init { block() }

            override fun values() = mapOf(
                "transactionId" to transactionId, "transactionTotal" to transactionTotal, "orderInfo" to orderInfo,
                "storeFee" to storeFee, "transactionShipping" to transactionShipping, "storeAddress" to storeAddress,
                "storeName" to storeName, "storeId" to storeId, "orderedAt" to orderedAt,
                "redemptionPoints" to redemptionPoints, "redemptionCurrency" to redemptionCurrency,
                "paymentMethods" to paymentMethods, "items" to items,
            )
        }

        /** A cart change of one item, named by [name]. */
        class Event(block: Event.() -> Unit) : Otto.Event("commerce") {
            /**
             * The override lets the block rename the event, for example to ITEM_ADD. If the block
             * leaves it alone, it keeps the name "commerce" passed to the parent.
             */
            override var name: String = super.name
            var item: Order? = null

            init { block() }

            /**
             * A null item gives empty params.
             */
            override fun values() = mapOf("item" to item)

            companion object {
                const val ITEM_ADD = "item_add"
            }
        }
    }

    object UserProperties {
        /**
         * The count is passed as text and sent under the key property.
         */
        class BASKET_COUNT(val property: String) : Event("basket_count") {
            override fun values() = mapOf("property" to property)
        }

        class WISHLIST_COUNT(val property: String) : Event("wishlist_count") {
            override fun values() = mapOf("property" to property)
        }
    }

    object LifeCycle {
        /**
         * The block runs at construction, but values() is empty, so nothing it sets reaches the
         * params.
         */
        class Authorize(block: Authorize.() -> Unit) : Event("authorize") {
            init { block() }
            override fun values() = emptyMap<String, Any?>()
        }

        /**
         * success is written as a JSON boolean, so the params hold "true" or "false".
         */
        class Register(val success: Boolean) : Event("register") {
            override fun values() = mapOf("success" to success)
        }

        class Logout(block: Logout.() -> Unit) : Event("logout") {
            init { block() }
            override fun values() = emptyMap<String, Any?>()
        }
    }

    object Marketing {
        class PushStatus(val entryStatus: Boolean) : Event("push_status") {
            override fun values() = mapOf("entryStatus" to entryStatus)
        }
    }

    object External {
        /**
         * Carries a name chosen by the caller and no params.
         */
        class Event(name: String) : Otto.Event(name) {
            override fun values() = emptyMap<String, Any?>()
        }
    }
}
