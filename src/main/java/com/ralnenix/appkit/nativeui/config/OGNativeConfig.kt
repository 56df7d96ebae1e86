package com.ralnenix.appkit.nativeui.config

import io.ktor.util.encodeBase64

public class OGNativeConfig {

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
