/*
 * A recommendations carousel that Dynamic Yield fills by its selectors, holding its loading state
 * and the config decoded under the serial name DynamicYieldRecommendations.
 */
package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The products that Dynamic Yield chooses for the product, by its selectors. */
data class DynamicYieldRecommendations(
    override val state: LoadingComponent.State<ProductRecommendations.Content>,
    override val config: Config,
) : ProductRecommendations {
    /**
     * Only the two selector lists are required. maxEntries defaults to Int.MAX_VALUE, which leaves
     * the carousel uncapped.
     */
    @Serializable
    @SerialName("DynamicYieldRecommendations")
    data class Config(
        val selectorNames: List<String>,
        val selectorGroups: List<String>,
        override val titleL10n: String? = null,
        override val subtitleL10n: String? = null,
        override val maxEntries: Int = Int.MAX_VALUE
    ) : ProductRecommendationsConfig
}
