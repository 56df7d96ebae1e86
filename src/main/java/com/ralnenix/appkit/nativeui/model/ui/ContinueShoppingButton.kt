package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The success sheet's button that closes it and, if set, opens [Content.continueShoppingUrl]. */
data class ContinueShoppingButton(
    override val state: LoadingComponent.State<ContinueShoppingButton.Content>,
    val config: Config,
) : LoadingComponent<ContinueShoppingButton.Content> {
    /**
     * SerialName sets the serialized name to ContinueShoppingButton instead of the class name Config.
     */
    @Serializable
    @SerialName("ContinueShoppingButton")
    data class Config(
            val continueShoppingUrl: String? = null
    ) : AddToBasketSuccessComponentConfig

    data class Content(val continueShoppingUrl: String?)
}
