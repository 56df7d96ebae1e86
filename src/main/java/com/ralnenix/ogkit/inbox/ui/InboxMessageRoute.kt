package com.ralnenix.ogkit.inbox.ui

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

/**
 * Serialized arguments passed to InboxMessageScreen destination
 */
@Serializable
internal data class InboxMessageRoute(
    val messageId: String,
    val deepLink: String? = null,
) : Route
