package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fixed serial name keeps the stored type label stable if this object is renamed or moved.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.Search.HistorySelected")
public data object HistorySelected : Interaction.Search("History")
