/*
 * Serializable price config named ProductPrice, and its conditionsUrl may be null.
 */
package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ProductPrice")
data class ProductPriceConfig(
    val conditionsUrl: String?
): ProductDetailComponentConfig
