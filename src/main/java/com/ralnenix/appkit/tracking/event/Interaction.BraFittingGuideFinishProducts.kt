package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This shares its first three arguments with the other Finish objects. Only the last argument
 * tells them apart.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideFinishProducts")
public data object BraFittingGuideFinishProducts : Interaction(
    "BraFittingGuide",
    null,
    "Finish",
    "MatchingProducts"
)
