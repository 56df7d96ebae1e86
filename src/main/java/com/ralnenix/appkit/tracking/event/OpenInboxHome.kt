package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Differs from OpenInboxMessage only in "Homepage" and "Icon"; all values are fixed.
 */
@Serializable
public data object OpenInboxHome : Interaction(0, "Inbox", "Homepage", "Icon", null)
