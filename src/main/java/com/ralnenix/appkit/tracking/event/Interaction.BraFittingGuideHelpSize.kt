package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a data object, this gets equality and toString by type, so it needs no overrides like the
 * step events have.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.BraFittingGuideHelpSize")
public data object BraFittingGuideHelpSize : Interaction(
    "BraFittingGuide",
    null,
    "SizeHelp",
    null
)
