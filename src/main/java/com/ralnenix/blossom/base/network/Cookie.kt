package com.ralnenix.blossom.base.network

import android.net.Uri

/**
 * A cookie for the shop's pages on the host of [url]; with no [expires] (its lifetime in seconds)
 * it is a session cookie. [toString] gives it as a Set-Cookie value. Written from its caller.
 */
class Cookie(
    private val name: String,
    private val value: String?,
    url: String,
    val expires: Long? = null,
) {
    val domain: String? = Uri.parse(url).host

    override fun toString(): String = "$name=${value.orEmpty()}" + expires?.let { "; Max-Age=$it" }.orEmpty()
}
