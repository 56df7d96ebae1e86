package com.ralnenix.blossom.brafittingguide.entities

import kotlinx.serialization.Serializable

/** What was chosen so far in the guide; kept so that the guide opens again where it was left. */
@Serializable
data class SelectionProgress(
    val underBustSize: String? = null,
    val cupSize: String? = null,
    val underBustFit: BraFit? = null,
    val cupFit: BraFit? = null,
    val category: BraCategory? = null,
) {
    companion object {
        val uninitialized = SelectionProgress()
    }
}
