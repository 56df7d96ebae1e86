package com.ralnenix.ogkit.network

import android.net.Uri
import android.webkit.CookieManager

/**
 * The shop session of the app: where it was (re)started and the APIs of the current base URL.
 * Both values are dropped when the app goes to the background (AppLifecycleObserverInitializer).
 */
class SessionRepository(
    private val retrofitProvider: RetrofitProvider,
    private val cookieManager: CookieManager,
) {
    /** Id of the running session; null until one is initialized. */
    var activeScopeId: String? = null

    /** Data of the running session; null until one is initialized. */
    var sessionData: SessionData? = null

    /**
     * Starts a new session at [uri]; a given [cookie] is set for it in the shared cookie store.
     */
    fun initialize(uri: Uri, cookie: String?) {
        cookie?.let { cookieManager.setCookie(uri.toString(), it) }
        sessionData = SessionData(uri, cookie)
        activeScopeId = "$uri#${System.nanoTime()}"
    }

    /** The Retrofit implementation of [api] on the current base URL. */
    suspend fun <T> getApi(api: Class<T>): T = retrofitProvider.getRetrofit().create(api)

    suspend inline fun <reified T> getApi(): T = getApi(T::class.java)
}

/** Where a session started and the cookie it was started with. */
data class SessionData(val uri: Uri, val cookie: String?)
