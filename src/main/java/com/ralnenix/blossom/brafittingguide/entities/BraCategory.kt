package com.ralnenix.blossom.brafittingguide.entities

import kotlinx.serialization.Serializable

/** A kind of bra the guide recommends for, with its picture. */
@Serializable
data class BraCategory(val id: String, val name: String, val imageUrl: String? = null)
