package com.ralnenix.appkit.tracking.uri

import io.ktor.http.Url

/** This string as a [Url] when it names a scheme ("https://..."), else null. */
fun String.toUrl(): Url? = takeIf { "://" in it }?.let { runCatching { Url(it) }.getOrNull() }
