package com.ralnenix.blossom.productdetail

import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.serialization.Serializable

/** The modal web dialog over the product page, showing the shop's page at [pdpUrl]. */
@Serializable
data class ModalWebRoute(val pdpUrl: String) : Navigation.JetpackNavigation.Route
