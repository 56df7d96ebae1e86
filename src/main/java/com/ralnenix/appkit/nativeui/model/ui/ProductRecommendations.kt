package com.ralnenix.appkit.nativeui.model.ui

import com.ralnenix.appkit.nativeui.model.domain.Image

/**
 * Holds a recommendations block's products; image may be null, trackingId is required.
 */
class ProductRecommendations{
    data class Content(
        val products: List<Unit>,
        val image: Image?,
        val trackingId: String,
    )
}
