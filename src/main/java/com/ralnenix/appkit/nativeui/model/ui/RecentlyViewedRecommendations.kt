/*
 * Models the recently viewed carousel using the shared recommendations content; its serializable
 * config holds optional titleL10n and subtitleL10n texts and maxEntries.
 */
package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The products the customer viewed last, the current one left out. */
data class RecentlyViewedRecommendations(
    override val state: LoadingComponent.State<ProductRecommendations.Content>,
    override val config: Config,
) : ProductRecommendations {
    /**
     * Without this name, kotlinx serialization would use the fully qualified name of this nested
     * class as its type name.
     */
    @Serializable
    @SerialName("RecentlyViewedRecommendations")
    data class Config(
        override val titleL10n: String? = null,
        override val subtitleL10n: String? = null,
        override val maxEntries: Int = Int.MAX_VALUE
    ) : ProductRecommendationsConfig
}
