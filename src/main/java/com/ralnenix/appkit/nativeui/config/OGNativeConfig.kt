package com.ralnenix.appkit.nativeui.config

import com.ralnenix.appkit.base.http.CookiesBridge
import io.ktor.util.encodeBase64

/**
 * What the native API talks to: the GraphQL and REST backends of the [tenant], the regex that
 * reads product ids from product links, Dynamic Yield, the cookies of the web views and whether
 * to log in debug detail. A data class: equal configs share one Apollo client scope.
 */
public data class OGNativeConfig(
    val graphQLBackend: Backend = Backend(url = "", headers = emptyMap()),
    val restBackend: Backend = Backend(url = "", headers = emptyMap()),
    val tenant: NativeApiTenant = NativeApiTenant.NONE,
    val productIdRegex: String = "",
    val dynamicYield: DynamicYield? = null,
    val cookiesBridge: CookiesBridge? = null,
    val debug: Boolean = false,
) {

    public data class DynamicYield(
        val apiKey: String,
        val cookiesUrl: String,
        val trackPageViewUrl: String,
    )

    public enum class NativeApiTenant {
        NONE,
        LASCANA,
    }

    /**
     * The secondary constructor joins credentials as "username:password" and Base64-encodes them,
     * so "a" and "b" give "Basic YTpi".
     */
    public data class Backend(
        val url: String,
        val headers: Map<String, String>,
    ) {
        /** Uses HTTP Basic authentication with the given credentials. */
        public constructor(
            url: String,
            username: String?,
            password: String?,
        ) : this(
            url = url,
            headers = mapOf("Authorization" to "Basic " + "$username:$password".encodeBase64()),
        )
    }
}
