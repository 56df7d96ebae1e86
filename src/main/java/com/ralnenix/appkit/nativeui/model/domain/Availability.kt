/*
 * Holds a stock state and quantity, plus optional message, unsigned delivery time and notify-me
 * link, null by default.
 */
package com.ralnenix.appkit.nativeui.model.domain

data class Availability(
    val state: State,
    val quantity: Int,
    val message: String? = null,
    val deliveryTime: UInt? = null,
    val notifyMeUrl: String? = null
) {
    enum class State {
        IN_STOCK,
        LOW_STOCK,
        PRE_ORDERABLE,
        TEMPORARILY_OUT_OF_STOCK,
        PERMANENTLY_OUT_OF_STOCK,
        UNKNOWN
    }
}
