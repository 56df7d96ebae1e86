package com.ralnenix.blossom.brafittingguide.entities

import kotlinx.serialization.Serializable

/** The bra-fitting API's sizes, in slider order, and categories. */
@Serializable
data class BfgConfig(
    val underbustSizes: List<String> = emptyList(),
    val cupSizes: List<String> = emptyList(),
    val categories: List<BraCategory> = emptyList(),
)
