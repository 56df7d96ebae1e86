package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Second argument is null, unlike OpenInboxHome's "Homepage"; keep the two events distinguishable.
 */
@Serializable
public data object OpenInboxMessage : Interaction(0, "Inbox", null, "SelectMessage", null)
