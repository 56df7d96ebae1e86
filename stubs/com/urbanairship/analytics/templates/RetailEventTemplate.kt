// Stand-in for the Airship SDK's RetailEventTemplate (com.urbanairship.android:urbanairship-core, not served by
// the registry): builds the retail custom events by their Airship names.
package com.urbanairship.analytics.templates

import com.urbanairship.analytics.CustomEvent
import java.math.BigDecimal

class RetailEventTemplate private constructor(private val eventName: String, private val value: BigDecimal?) {
    private var transactionId: String? = null

    fun setTransactionId(transactionId: String) = apply { this.transactionId = transactionId }

    fun createEvent() = CustomEvent(eventName, value, transactionId)

    companion object {
        @JvmStatic
        fun newPurchasedTemplate(value: BigDecimal) = RetailEventTemplate("purchased", value)

        @JvmStatic
        fun newAddedToCartTemplate() = RetailEventTemplate("added_to_cart", null)
    }
}
