package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Renaming or moving this object changes its default kotlinx serial name.
 */
@Serializable
public data object OpenSearchIcon : Interaction(0, "Search", null, "Icon", null)
