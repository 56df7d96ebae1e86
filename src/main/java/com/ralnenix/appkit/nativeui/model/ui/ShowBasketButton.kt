/*
 * The basket button of the success sheet. Unlike the product detail components, it implements only
 * LoadingComponent, and its config is a plain property.
 */
package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The success sheet's button that opens the basket at [Content.basketUrl]. */
data class ShowBasketButton(
    override val state: LoadingComponent.State<ShowBasketButton.Content>,
    val config: Config,
) : LoadingComponent<ShowBasketButton.Content> {
    @Serializable
    @SerialName("ShowBasketButton")
    data class Config(val basketUrl: String) : AddToBasketSuccessComponentConfig

    data class Content(val basketUrl: String)
}
