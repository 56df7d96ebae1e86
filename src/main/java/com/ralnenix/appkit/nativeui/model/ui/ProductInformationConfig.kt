package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.Serializable

@Serializable
data object ProductInformationConfig: ProductDetailComponentConfig
