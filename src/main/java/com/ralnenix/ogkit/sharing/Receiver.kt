/*
 * Listens for the broadcast sent after the user picks a share target and reports the picked app's
 * package name as a "sharing" tracking event.
 */
package com.ralnenix.ogkit.sharing

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import org.koin.core.component.KoinComponent

class Receiver : BroadcastReceiver(), KoinComponent {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // IntentCompat reads the typed extra across Android versions and returns null when the
        // extra is missing.
        val passingComponent =
            IntentCompat.getParcelableExtra(intent, Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
        // Without a chosen component, nothing is tracked.
        passingComponent?.let {
            // The tracker is looked up in Koin's root scope on each broadcast.
            getKoin().scopeRegistry.rootScope.get<TrackingDealer>().trackEvent(
                GenericTrackingEvent(
                    "sharing",
                    mapOf("packageName" to it.packageName),
                ),
            )
        }
    }
}
