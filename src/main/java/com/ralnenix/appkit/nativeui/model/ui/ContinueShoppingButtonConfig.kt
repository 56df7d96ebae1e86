package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the serialized name to ContinueShoppingButton instead of the class name Config.
 */
@Serializable
@SerialName("ContinueShoppingButton")
data class Config(
        val continueShoppingUrl: String? = null
) : AddToBasketSuccessComponentConfig
