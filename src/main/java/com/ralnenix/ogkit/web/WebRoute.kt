package com.ralnenix.ogkit.web

import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.serialization.Serializable

/** The web screen of a tab, showing [url]. */
@Serializable
data class WebRoute(val url: String) : Navigation.JetpackNavigation.Route
