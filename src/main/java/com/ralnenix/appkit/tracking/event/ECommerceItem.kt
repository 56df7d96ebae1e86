package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

/**
 * A product as the e-commerce events carry it. [customParameters] are sent beside the item's own
 * parameters.
 */
@Serializable
public data class ECommerceItem(
    val id: String,
    val parentId: String? = null,
    val price: Float? = null,
    val currency: String? = null,
    val discount: Float? = null,
    val brand: String? = null,
    val category: String? = null,
    val variant: String? = null,
    val manufacturerIdentifierType: String? = null,
    val productId: String? = null,
    val manufacturerIdentifier: String? = null,
    val sku: String? = null,
    val hasColorVariants: Boolean = false,
    val hasSizeVariants: Boolean = false,
    val customParameters: Map<String, CustomParameter> = emptyMap(),
)

/** A parameter value that an event adds on its own: a text, number or flag. */
@Serializable
public data class CustomParameter(val value: JsonPrimitive) {
    public constructor(value: String) : this(JsonPrimitive(value))

    public constructor(value: Number) : this(JsonPrimitive(value))

    public constructor(value: Boolean) : this(JsonPrimitive(value))
}
