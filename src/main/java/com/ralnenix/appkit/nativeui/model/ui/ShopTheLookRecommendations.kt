package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The other products of the look the product is shown in, with the look's image. */
data class ShopTheLookRecommendations(
    override val state: LoadingComponent.State<ProductRecommendations.Content>,
    override val config: Config,
) : ProductRecommendations {
    @Serializable
    @SerialName("ShopTheLookRecommendations")
    data class Config(
        override val titleL10n: String? = null,
        override val subtitleL10n: String? = null,
        override val maxEntries: Int = Int.MAX_VALUE
    ) : ProductRecommendationsConfig
}
