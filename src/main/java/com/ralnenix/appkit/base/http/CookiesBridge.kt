package com.ralnenix.appkit.base.http

/**
 * Hands the appkit's HTTP clients the cookies of another cookie store (the app's web views), and
 * takes back the cookies that responses set. Written from its callers.
 */
interface CookiesBridge {
    /** The cookies that apply to [url], by name. */
    fun getCookies(url: String): Map<String, String>

    /** Stores one Set-Cookie header value for [url]. */
    fun setCookie(url: String, cookie: String)
}

/** A bridge to no cookie store: no cookies, and set cookies are dropped. */
object NoOpCookiesBridge : CookiesBridge {
    override fun getCookies(url: String): Map<String, String> = emptyMap()

    override fun setCookie(url: String, cookie: String) = Unit
}
