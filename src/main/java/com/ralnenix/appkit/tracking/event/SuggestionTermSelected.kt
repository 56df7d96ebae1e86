package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This data object is a single instance, so it carries no per-event data.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.Search.SuggestionTermSelected")
public data object SuggestionTermSelected : Interaction.Search("Term")
