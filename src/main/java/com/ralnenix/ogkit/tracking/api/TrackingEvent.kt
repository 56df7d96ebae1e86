package com.ralnenix.ogkit.tracking.api

/** An event for the tracking services: its name and its parameters. */
interface TrackingEvent {
    val name: String
    val params: Map<String, String> get() = emptyMap()
}

/** A tap on an element, named by the caller. */
data class ClickEvent(
    override val name: String,
    val parameters: Map<String, Any?> = emptyMap(),
) : TrackingEvent {
    override val params: Map<String, String> get() = parameters.stringValues()
}

/** A screen or dialog that was shown; [view] is its name. */
data class ViewEvent(
    val view: String,
    val parameters: Map<String, Any?> = emptyMap(),
) : TrackingEvent {
    override val name: String get() = view
    override val params: Map<String, String> get() = parameters.stringValues()
}

/** Any other named event. */
data class GenericTrackingEvent(
    val event: String,
    val parameters: Map<String, Any?> = emptyMap(),
) : TrackingEvent {
    override val name: String get() = event
    override val params: Map<String, String> get() = parameters.stringValues()
}

/** A completed order with its items. */
data class PurchaseEvent(val purchaseData: List<PurchaseCompletedItem>) : TrackingEvent {
    override val name: String get() = "purchase"
}

/** A completed order with its net value. */
data class PurchaseNetEvent(val purchaseData: PurchaseCompletedNetData) : TrackingEvent {
    override val name: String get() = "purchase_net"
}

/** A product put into the basket. */
data class AddToBasketEvent(override val params: Map<String, String> = emptyMap()) : TrackingEvent {
    override val name: String get() = "add_to_cart"
}

/** A property of the user that the services keep, such as the basket count. */
data class UserProperty(val key: String, val value: String)

private fun Map<String, Any?>.stringValues(): Map<String, String> =
    entries.mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toMap()
