package com.ralnenix.ogkit.base.configuration

import io.ktor.http.parseUrl

/**
 * True if any of [matchers] matches this URL; a string that is no URL matches none.
 */
fun String.anyMatch(matchers: List<UrlMatcher>): Boolean {
    val url = parseUrl(this) ?: return false
    return matchers.any { it.matcher(url) }
}

/** True if none of [matchers] matches this URL. */
fun String.noneMatch(matchers: List<UrlMatcher>): Boolean = !anyMatch(matchers)
