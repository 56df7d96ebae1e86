package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.Serializable

data class AddToBasketButton(
    override val state: LoadingComponent.State<AddToBasketButton.Content>
) : ProductDetailComponent, LoadingComponent<AddToBasketButton.Content> {
    /**
     * Every button shares the single Config object, which holds no per-button data.
     */
    override val config: ProductDetailComponentConfig = Config

    @Serializable
    data object Config : ProductDetailComponentConfig

    /** What the button does: put the product of [sku] into the basket. */
    sealed interface Content {
        data class AddToBasket(val sku: String) : Content
    }
}
