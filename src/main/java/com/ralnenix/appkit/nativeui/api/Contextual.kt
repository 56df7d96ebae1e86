package com.ralnenix.appkit.nativeui.api

import com.ralnenix.appkit.nativeui.ProductDetailScreenRequestContext

/** A value with the request context of the screen load that produced it. Written from its callers. */
data class Contextual<out T>(
    val value: T,
    val context: ProductDetailScreenRequestContext = FromNothing,
)
