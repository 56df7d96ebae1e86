package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Navigation event: the second value is null, and the tab name "Account" goes last.
 */
@Serializable
data object ResetAccountTab : Interaction("Navigation", null, "ResetTab", "Account")
