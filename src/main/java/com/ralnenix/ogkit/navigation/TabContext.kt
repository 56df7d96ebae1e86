package com.ralnenix.ogkit.navigation

import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.serialization.Serializable

/**
 * Marked serializable so kotlinx.serialization can encode and decode this tab context.
 */
@Serializable
public data class TabContext(
    val tabId: String,
    val hideSearch: Boolean,
)

// Static locals recompose everything below a provider on change, so keep provided tab
// contexts stable.
/** The context of the current tab; reading it outside a tab fails. */
val LocalTabContext = staticCompositionLocalOf<TabContext> { error("No TabContext provided") }

/** The context of the current tab, or null outside a tab. */
val SafeLocalTabContext = staticCompositionLocalOf<TabContext?> { null }
