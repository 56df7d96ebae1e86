/*
 * A serializable singleton route for the search screen in navigation.
 */
package com.ralnenix.blossom.search

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

@Serializable
data object SearchRoute: Route
