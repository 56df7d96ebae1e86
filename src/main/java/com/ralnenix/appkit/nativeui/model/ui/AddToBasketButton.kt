package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.Serializable

data class AddToBasketButton(
    override val state: LoadingComponent.State
) : ProductDetailComponent {
    /**
     * Every button shares the single Config object, which holds no per-button data.
     */
    override val config: ProductDetailComponentConfig = Config

    @Serializable
    data object Config : ProductDetailComponentConfig
}
