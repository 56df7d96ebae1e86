package com.ralnenix.appkit.nativeui.model.ui

/** A component of the product detail screen, built from its [config]. */
interface ProductDetailComponent {
    val config: ProductDetailComponentConfig
}
