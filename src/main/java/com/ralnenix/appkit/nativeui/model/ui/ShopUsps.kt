package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The shop's selling points, with the product's payback points inserted at [Config.paybackPointsIndex]. */
data class ShopUsps(
    override val state: LoadingComponent.State<ShopUsps.Content>,
    override val config: Config,
) : ProductDetailComponent, LoadingComponent<ShopUsps.Content> {
    @Serializable
    @SerialName("ShopUsps")
    data class Config(val paybackPointsIndex: Int) : ProductDetailComponentConfig

    data class Content(val paybackPoints: Int?)
}
