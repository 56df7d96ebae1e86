package com.ralnenix.ogkit.navigation

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController

// Static locals recompose the whole subtree below a provider when its value changes, so
// provide stable values.
/** The nav controller of the current tab; reading it outside a tab fails. */
val LocalNavController = staticCompositionLocalOf<NavHostController> { error("No NavController provided") }

/** The nav controller of the current tab, or null outside a tab. */
val SafeLocalNavController = staticCompositionLocalOf<NavHostController?> { null }
