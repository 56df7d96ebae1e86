/*
 * A recommendations carousel of fixed product ids, holding its loading state and the config
 * decoded as StaticProductRecommendations.
 */
package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The configured products [Config.productIds]. */
data class StaticProductRecommendations(
    override val state: LoadingComponent.State<ProductRecommendations.Content>,
    override val config: Config,
) : ProductRecommendations {
    /**
     * Only productIds is required. maxEntries defaults to Int.MAX_VALUE, so no product is cut.
     */
    @Serializable
    @SerialName("StaticProductRecommendations")
    data class Config(
        val productIds: List<String>,
        override val titleL10n: String? = null,
        override val subtitleL10n: String? = null,
        override val maxEntries: Int = Int.MAX_VALUE
    ) : ProductRecommendationsConfig
}
