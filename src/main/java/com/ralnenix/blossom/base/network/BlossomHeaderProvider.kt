package com.ralnenix.blossom.base.network

import com.ralnenix.blossom.base.network.BlossomUserAgentProvider.Contributor
import com.ralnenix.ogkit.network.NetworkHeaderProvider
import okhttp3.Request

/**
 * Appends the user-agent snippets of the [Contributor]s to the user agent of every request.
 */
class BlossomHeaderProvider(private val contributors: List<Contributor>) : NetworkHeaderProvider {
    override fun addHeaders(request: Request): Request {
        if (contributors.isEmpty()) return request
        val userAgent = listOfNotNull(request.header("User-Agent"), contributors.concat()).joinToString(" ")
        return request.newBuilder().header("User-Agent", userAgent).build()
    }
}

/**
 * The snippets of the enabled contributors, ordered by priority and joined by ";".
 */
internal fun List<Contributor>.concat(): String =
    filter { it.isEnabled }.sortedWith(ContributorPriorityComparator()).joinToString(";") { it.get() }
