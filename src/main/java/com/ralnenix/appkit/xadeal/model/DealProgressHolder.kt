/*
 * Serializable deal state whose defaults show the overlay and set timeLeft to -1.
 */
package com.ralnenix.appkit.xadeal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class DealProgressHolder(
    val showOverlay: Boolean = true,
    val timeLeft: Long = -1
)
