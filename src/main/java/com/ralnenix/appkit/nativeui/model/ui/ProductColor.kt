package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The name of the product's colour, for a product without colours to choose from. */
data class ProductColor(
    override val state: LoadingComponent.State<ProductColor.Content>,
) : ProductDetailComponent, LoadingComponent<ProductColor.Content> {
    override val config: ProductDetailComponentConfig = Config

    @Serializable
    @SerialName("ProductColor")
    data object Config : ProductDetailComponentConfig

    data class Content(val colorName: String)
}
