/*
 * Serializable navigation route holding gallery image strings and a selected index, default 0.
 */
package com.ralnenix.ogkit.gallery

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

@Serializable
data class GalleryRoute(
    val images: List<String>,
    val selected: Int = 0,
): Route
