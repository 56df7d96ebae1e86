package com.ralnenix.ogkit.push.data

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Whether the system lets the app post notifications, and the events after which to ask again. */
class PushSystemDataSource(
    private val context: Context,
    val processLifecycleOwner: LifecycleOwner,
) {
    /** The application's configuration, at once and after each change. */
    val configurationFlow: Flow<Configuration> = callbackFlow {
        trySend(context.resources.configuration)
        val callbacks = object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                trySend(newConfig)
            }

            @Deprecated("Deprecated in Java")
            override fun onLowMemory() = Unit
        }
        context.registerComponentCallbacks(callbacks)
        awaitClose { context.unregisterComponentCallbacks(callbacks) }
    }

    fun getPushSystemOptInState(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
