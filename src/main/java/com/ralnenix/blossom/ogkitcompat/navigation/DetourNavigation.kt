package com.ralnenix.blossom.ogkitcompat.navigation

import com.ralnenix.ogkit.navigation.Navigation

/**
 * A link that leads on to [newUrl]: the main activity navigates there again, with [referer].
 * [reason] names the detour in logs.
 */
data class DetourNavigation(
    val url: String,
    val newUrl: String,
    val reason: String,
    val referer: String?,
) : Navigation
