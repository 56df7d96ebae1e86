package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name decouples the serialized label from the Kotlin class name.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.Search.SuggestionCategorySelected")
public data object SuggestionCategorySelected : Interaction.Search("Category")
