package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.Serializable

/** A recommendations carousel: its localized title and subtitle keys and the most products it shows. */
@Serializable
sealed interface ProductRecommendationsConfig : ProductDetailComponentConfig, AddToBasketSuccessComponentConfig {
    val titleL10n: String?
    val subtitleL10n: String?
    val maxEntries: Int
}
