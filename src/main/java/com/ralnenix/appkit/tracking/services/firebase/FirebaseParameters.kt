/*
 * Builds the parameter maps of Firebase events: an item event's currency, summed value and item
 * list, each item's fixed fields plus its own custom parameters, a promotion's fields, and custom
 * parameters turned into plain values. The item list is a list of maps, which the bundle
 * conversion in FirebaseAnalytics turns into an array of bundles.
 */
package com.ralnenix.appkit.tracking.services.firebase

import com.ralnenix.appkit.tracking.event.CustomParameter
import com.ralnenix.appkit.tracking.event.ECommerceItem
import com.ralnenix.appkit.tracking.services.toPrimitive

/**
 * The e-commerce parameters of Firebase's item events: the items, their currency and their summed
 * price as the value. A missing (null) item is left out.
 */
internal fun List<ECommerceItem?>.eCommerceItemsParameters(): Map<String, Any?> {
    // Null items are dropped first, so a list of only nulls gives a null currency, a null value
    // and an empty item list.
    val items = filterNotNull()
    // The currency is the first non-null item currency; the value sums only known prices, e.g. 10,
    // 5.5 and a null price give 15.5, and no known price gives null rather than 0.
    return mapOf(
        "currency" to items.firstNotNullOfOrNull { it.currency },
        "value" to items.mapNotNull { it.price?.toDouble() }.takeIf { it.isNotEmpty() }?.sum(),
        "items" to items.map { it.itemParameters() },
    )
}

/**
 * Custom parameters are added last with +, so one named like a fixed key, e.g. "sku", replaces
 * that key's value.
 */
private fun ECommerceItem.itemParameters(): Map<String, Any?> = mapOf(
    "item_id" to id,
    "item_group_id" to parentId,
    "price" to price?.toDouble(),
    "currency" to currency,
    "discount" to discount?.toDouble(),
    "item_brand" to brand,
    "item_category" to category,
    "item_variant" to variant,
    "manufacturer_identifier_type" to manufacturerIdentifierType,
    "product_id" to productId,
    "manufacturer_identifier" to manufacturerIdentifier,
    "sku" to sku,
    "has_color_variants" to hasColorVariants,
    "has_size_variants" to hasSizeVariants,
) + customParameters.additionalParameters()

/**
 * Null arguments stay in the map as null entries, which the bundle conversion stores as null
 * strings.
 */
internal fun promotionParameters(
    creativeName: String?,
    creativeSlot: String?,
    promotionId: String?,
    promotionName: String?,
): Map<String, Any?> = mapOf(
    "creative_name" to creativeName,
    "creative_slot" to creativeSlot,
    "promotion_id" to promotionId,
    "promotion_name" to promotionName,
)

/** An event's own parameters as plain values. */
internal fun Map<String, CustomParameter>.additionalParameters(): Map<String, Any?> =
    mapValues { it.value.value.toPrimitive() }
