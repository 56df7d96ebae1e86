package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first argument groups this with navigation events rather than with a feature such as
 * CatalogScanner.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.CartBottomNavigationEntry")
public data object CartBottomNavigationEntry : Interaction(
    "Navigation",
    null,
    "SelectTab",
    "Cart"
)
