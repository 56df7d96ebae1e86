/*
 * Serializable route object, without arguments, for the open-source licences screen.
 */
package com.ralnenix.blossom.settings.navigation

import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.serialization.Serializable

@Serializable
data object OssLicencesRoute : Navigation.JetpackNavigation.Route
