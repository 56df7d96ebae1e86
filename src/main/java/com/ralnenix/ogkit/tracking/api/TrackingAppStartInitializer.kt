/*
 * Registered as an androidx.startup initializer that runs after the Koin and Firebase
 * initializers. It waits for the app process to reach the resumed state, then three seconds later
 * sends an app_start event. The event goes through the TrackingDealer resolved from Koin and
 * carries the device's primary locale.
 */
package com.ralnenix.ogkit.tracking.api

import android.content.Context
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.withResumed
import androidx.startup.Initializer
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.firebase.FirebaseInitializer
import com.ralnenix.ogkit.base.koin.KoinInitializer
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

internal class TrackingAppStartInitializer : Initializer<Unit>, KoinComponent {

    override fun create(context: Context) {
        getCoroutineScope().launch {
            // Wait until the app process is in the foreground before tracking the start.
            ProcessLifecycleOwner.get().lifecycle.withResumed {
                // A nested launch is needed because the withResumed block cannot suspend, so delay
                // cannot be called inside it.
                getCoroutineScope().launch {
                    delay(3.seconds)
                    // The first configured locale, such as en-US, becomes the deviceLocale
                    // parameter; with no locale, the event carries an empty map.
                    val appStartEvent =
                        GenericTrackingEvent(
                            "app_start",
                            ConfigurationCompat.getLocales(context.resources.configuration)[0]
                                ?.toLanguageTag()
                                ?.let { mapOf("deviceLocale" to it) }
                                ?: emptyMap())
                    getKoin().get<TrackingDealer>().trackEvent(appStartEvent)
                }
            }
        }
    }

    /**
     * Listing these makes androidx.startup create Koin first, so getKoin() has a container to
     * resolve from.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        mutableListOf(KoinInitializer::class.java, FirebaseInitializer::class.java)
}
