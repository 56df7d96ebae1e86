package com.ralnenix.ogkit.navigation

import kotlinx.serialization.Serializable

/**
 * Marked serializable so kotlinx.serialization can encode and decode this tab context.
 */
@Serializable
public data class TabContext(
    val tabId: String,
    val hideSearch: Boolean,
)
