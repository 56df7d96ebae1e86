package com.ralnenix.ogkit.base

/** The scheme of the app's own links, such as `app://ar?file=...`. */
interface AppSchemeProvider {
    val appScheme: String
}

/** The app's own links use the `app` scheme. */
class DefaultAppSchemeProvider : AppSchemeProvider {
    override val appScheme: String = "app"
}
