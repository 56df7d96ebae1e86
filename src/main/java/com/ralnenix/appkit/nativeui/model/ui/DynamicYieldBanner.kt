package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** A banner that Dynamic Yield chooses for the product, by its selectors. */
data class DynamicYieldBanner(
    override val state: LoadingComponent.State<DynamicYieldBanner.Content>,
    override val config: Config,
) : ProductDetailComponent, LoadingComponent<DynamicYieldBanner.Content> {
    @Serializable
    @SerialName("DynamicYieldBanner")
    data class Config(
        val selectorNames: List<String>,
        val selectorGroups: List<String>,
    ) : ProductDetailComponentConfig

    /** The chosen campaign [name] and the variations Dynamic Yield sent for it. */
    data class Content(val name: String, val variations: List<JsonElement>)
}
