package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.Serializable

class ProductTitle{
    @Serializable
    data object Config : ProductDetailComponentConfig
}
