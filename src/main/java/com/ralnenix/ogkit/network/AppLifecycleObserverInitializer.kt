/*
 * Registers an androidx.startup initializer that adds a process-wide lifecycle observer. Each time
 * the app leaves the foreground, the observer clears the session repository's active scope and
 * session data, then flushes WebView cookies to persistent storage.
 */
package com.ralnenix.ogkit.network

import android.content.Context
import android.webkit.CookieManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import com.ralnenix.ogkit.base.koin.KoinInitializer
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * Clears the session data and flushes the cookies when the app goes to the background.
 */
class AppLifecycleObserverInitializer : Initializer<Unit>,  KoinComponent{

    override fun create(context: Context) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // This fires when the whole app goes to the background, not each time a single
            // activity stops.
            override fun onStop(owner: LifecycleOwner) {
                Timber.d("App is in Background")
                val sessionRepository = get<SessionRepository>()
                sessionRepository.activeScopeId = null
                sessionRepository.sessionData = null
                val cookieManager = CookieManager.getInstance()
                cookieManager.flush()
            }
        })
    }

    /**
     * Makes androidx.startup run KoinInitializer before create, so the Koin lookup in onStop finds
     * a started container.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf(KoinInitializer::class.java)
}
