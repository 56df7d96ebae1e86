package com.ralnenix.blossom.deals.navigation

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

/** The deals screen of the campaign [campaignId] (app://deals/<campaignId>). */
@Serializable
data class DealsRoute(val campaignId: String) : Route
