package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Reset of the "Home" tab; every ResetTab object passes "Navigation" and "ResetTab".
 */
@Serializable
data object ResetHomeTab : Interaction("Navigation", null, "ResetTab", "Home")
