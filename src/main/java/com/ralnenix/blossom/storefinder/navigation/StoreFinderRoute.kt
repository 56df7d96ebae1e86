package com.ralnenix.blossom.storefinder.navigation

import com.ralnenix.blossom.storefinder.data.StoresModel
import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

/** The store finder's overview: list and map. */
@Serializable
data object StoreFinderRoute : Route

/** A store's detail page. */
@Serializable
data class StoreDetailRoute(val entry: StoresModel.Entry) : Route
