package com.ralnenix.blossom.nativeapi

import android.webkit.CookieManager
import com.ralnenix.appkit.base.http.CookiesBridge

/**
 * Hands the native API the cookies of the app's web views (the shop session), and stores the
 * cookies its responses set there. Written from its caller.
 */
class BlossomCookiesBridge(private val cookieManager: CookieManager) : CookiesBridge {
    override fun getCookies(url: String): Map<String, String> =
        cookieManager.getCookie(url).orEmpty()
            .split(";")
            .map { it.trim() }
            .filter { it.contains('=') }
            .associate { it.substringBefore('=') to it.substringAfter('=') }

    override fun setCookie(url: String, cookie: String) {
        cookieManager.setCookie(url, cookie)
    }
}
