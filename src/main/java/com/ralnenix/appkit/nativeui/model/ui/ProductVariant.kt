/*
 * Holds only a serializable, settings-free config for the product variant component.
 */
package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.Serializable

class ProductVariant{
    @Serializable
    data object Config : ProductDetailComponentConfig
}
