package com.ralnenix.blossom.assortment

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

/** The assortment screen: the whole category tree, or with [assortmentKey] the children of the entry stored under it. */
@Serializable
data class AssortmentRoute(val assortmentKey: String? = null) : Route
