package com.ralnenix.appkit.nativeui.model.ui

/** A component of the product reviews screen, built from its [config]. */
interface ProductReviewsComponent {
    val config: ProductReviewsComponentConfig
}
