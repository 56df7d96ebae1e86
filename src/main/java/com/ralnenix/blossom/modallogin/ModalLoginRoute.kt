package com.ralnenix.blossom.modallogin

import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.serialization.Serializable

/** The modal login (or register) dialog over the current tab, showing the shop's page at [url]. */
@Serializable
data class ModalLoginRoute(val url: String) : Navigation.JetpackNavigation.Route
