package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

data class AddToBasketButton(
    override val state: LoadingComponent.State<AddToBasketButton.Content>
) : ProductDetailComponent, LoadingComponent<AddToBasketButton.Content> {
    /**
     * Every button shares the single Config object, which holds no per-button data.
     */
    override val config: ProductDetailComponentConfig = Config

    @Serializable
    @SerialName("AddToBasketButton")
    data object Config : ProductDetailComponentConfig

    /**
     * What the button does: put the product of [AddToBasket.sku] into the basket, or, for a product
     * that is not available, open the page at [NotifyMe.url] that tells when it is back.
     */
    sealed interface Content {
        data class AddToBasket(val sku: String) : Content
        data class NotifyMe(val url: String) : Content
    }
}
