package com.ralnenix.ogkit.inbox.ui

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

/**
 * Serialized arguments passed to the InboxOverviewScreen destination
 */
@Serializable
internal data class InboxOverviewRoute(
    val overviewId: String? = null,
) : Route
