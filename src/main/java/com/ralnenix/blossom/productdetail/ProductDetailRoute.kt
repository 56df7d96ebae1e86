package com.ralnenix.blossom.productdetail

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

/** The product page of the product link or app://productDetail link [url]. */
@Serializable
data class ProductDetailRoute(val url: String) : Route
