package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.Serializable

@Serializable
data object AddedProductConfig : AddToBasketSuccessComponentConfig {
    /**
     * This replaces the data object's generated name with the text Config.
     */
    override fun toString(): String = "Config"
}
