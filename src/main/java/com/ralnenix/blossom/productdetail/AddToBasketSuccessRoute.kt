/*
 * Serializable navigation destination carrying the product ID for the add-to-basket success sheet.
 */
package com.ralnenix.blossom.productdetail

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

@Serializable
data class AddToBasketSuccessRoute(val productId: String): Route
