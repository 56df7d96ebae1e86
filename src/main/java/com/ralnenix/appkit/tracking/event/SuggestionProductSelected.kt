package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under this fixed name, so renaming the object keeps old data readable.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.Search.SuggestionProductSelected")
public data object SuggestionProductSelected : Interaction.Search("Product")
