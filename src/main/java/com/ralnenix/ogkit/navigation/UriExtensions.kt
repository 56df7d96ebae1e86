package com.ralnenix.ogkit.navigation

import android.net.Uri
import java.net.URI

/**
 * [target] resolved against this base URL: an absolute URL stays as it is, a path is joined to
 * the base.
 */
fun String.absoluteUri(target: String): Uri = Uri.parse(URI(this).resolve(target.trim()).toString())

/** This URI with the https scheme. */
fun Uri.toHttpsUri(): Uri = buildUpon().scheme("https").build()
