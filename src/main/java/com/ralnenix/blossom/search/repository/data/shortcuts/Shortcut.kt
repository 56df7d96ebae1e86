package com.ralnenix.blossom.search.repository.data.shortcuts

import kotlinx.serialization.Serializable

/** A link shown on the search screen before anything is typed. */
@Serializable
data class Shortcut(val label: String, val url: String)
