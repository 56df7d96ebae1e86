/*
 * Serializable, argument-free navigation route that the bra fitting guide URL handler targets.
 */
package com.ralnenix.blossom.brafittingguide

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

@Serializable
data object BraFittingGuideRoute: Route
