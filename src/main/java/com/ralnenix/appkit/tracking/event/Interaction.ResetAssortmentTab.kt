package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Same "ResetTab" action; only the last value, "Assortment", tells the tabs apart.
 */
@Serializable
data object ResetAssortmentTab : Interaction("Navigation", null, "ResetTab", "Assortment")
