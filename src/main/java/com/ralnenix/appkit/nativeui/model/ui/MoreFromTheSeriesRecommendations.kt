/*
 * A recommendations carousel of the product's series, holding its loading state and the config
 * decoded as MoreFromTheSeriesRecommendations.
 */
package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Other products of the product's series. */
data class MoreFromTheSeriesRecommendations(
    override val state: LoadingComponent.State<ProductRecommendations.Content>,
    override val config: Config,
) : ProductRecommendations {
    /**
     * Every field has a default, so an empty JSON object decodes to null title keys and no entry
     * cap.
     */
    @Serializable
    @SerialName("MoreFromTheSeriesRecommendations")
    data class Config(
        override val titleL10n: String? = null,
        override val subtitleL10n: String? = null,
        override val maxEntries: Int = Int.MAX_VALUE
    ) : ProductRecommendationsConfig
}
