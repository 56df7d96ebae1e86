package com.ralnenix.ogkit.navigation

import android.net.Uri

/**
 * [target] on this base URL: an absolute URL stays as it is, a path is joined to the base.
 */
fun String.absoluteUri(target: String): Uri {
    val targetUri = Uri.parse(target.trim())
    return if (targetUri.isAbsolute) targetUri else Uri.parse(removeSuffix("/") + "/" + target.trim().removePrefix("/"))
}

/** This URI with the https scheme. */
fun Uri.toHttpsUri(): Uri = buildUpon().scheme("https").build()
