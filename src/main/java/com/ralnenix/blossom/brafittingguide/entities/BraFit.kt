package com.ralnenix.blossom.brafittingguide.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a bra's cup or underbust band sits. */
@Serializable
enum class BraFit {
    @SerialName("tight") TIGHT,
    @SerialName("well") WELL,
    @SerialName("loose") LOOSE,
}
