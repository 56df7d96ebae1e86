package com.ralnenix.appkit.nativeui.api

import com.ralnenix.appkit.nativeui.ProductDetailScreenRequestContext

/** A screen load that no user choice asked for (the first load, or a reload without context). */
data object FromNothing : ProductDetailScreenRequestContext
