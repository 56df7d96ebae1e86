package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The second argument is null: finishing carries no step, unlike Continue and Info.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideFinishInspiration")
public data object BraFittingGuideFinishInspiration : Interaction(
    "BraFittingGuide",
    null,
    "Finish",
    "Inspiration"
)
