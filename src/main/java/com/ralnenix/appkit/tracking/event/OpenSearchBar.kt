package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Shares "Search" with OpenSearchIcon; only "Bar" versus "Icon" separates the two.
 */
@Serializable
public data object OpenSearchBar : Interaction(0, "Search", null, "Bar", null)
