package com.ralnenix.appkit.nativeui.api.lascana

import com.ralnenix.appkit.base.http.NoOpCookiesBridge
import com.ralnenix.appkit.nativeui.config.OGNativeConfigProvider
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.HttpHeaders

/**
 * Sends the cookies known to the configured cookies bridge for the request URL
 * as a single Cookie header.
 */
internal fun cookiesPlugin(configProvider: OGNativeConfigProvider) = createClientPlugin("CookiesPlugin") {
    onRequest { builder, _ ->
        val cookiesBridge = configProvider.configState.value.cookiesBridge ?: NoOpCookiesBridge
        val cookies = cookiesBridge.getCookies(builder.url.toString())
            .entries
            .joinToString("; ") { (key, value) ->
                "$key=${value.replace("\"", "")}"
            }

        // set replaces any Cookie header already on the request.
        builder.headers.set(
            HttpHeaders.Cookie,
            cookies
        )
    }
}
