package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name keeps an "Interaction." segment even though this object is declared top-level in
 * the package.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideFinishStorefinder")
public data object BraFittingGuideFinishStorefinder : Interaction(
    "BraFittingGuide",
    null,
    "Finish",
    "Storefinder"
)
