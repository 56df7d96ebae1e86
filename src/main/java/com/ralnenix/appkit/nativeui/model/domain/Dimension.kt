package com.ralnenix.appkit.nativeui.model.domain

/**
 * One dimension the product's variants differ in (colour, size, ...), with the variant that each
 * of its [values] leads to.
 */
data class Dimension(
    val name: String,
    val type: DimensionType,
    val values: List<Value>,
) {
    data class Value(
        val text: String,
        val productId: String,
        val availability: Availability,
        val price: Price,
    )
}

/** The sizes of a product whose variants differ in two dimensions, by [Entry] name. */
data class SizeDimensionMatrix(
    val entries: List<Entry>,
) {
    data class Entry(
        val name: String,
        val values: List<Dimension.Value>,
    )
}
