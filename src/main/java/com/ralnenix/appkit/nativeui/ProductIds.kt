package com.ralnenix.appkit.nativeui

/** The product id, and the variant id if any, that a product link names. */
data class ProductIds(
    val productId: String,
    val variantId: String?,
)
