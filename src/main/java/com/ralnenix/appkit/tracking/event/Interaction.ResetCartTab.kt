package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Reset of the "Cart" tab; the second value is null, as in its siblings.
 */
@Serializable
data object ResetCartTab : Interaction("Navigation", null, "ResetTab", "Cart")
