// Stand-in for the Airship SDK's UAirship (com.urbanairship.android:urbanairship-core, not served by the
// registry): takeOff keeps the options that the app builds and hands the instance to the ready callback
// and to every shared(callback); nothing is sent to Airship. Each take-off has its own message center, and its
// channel (with a new channel id), push manager, contact and analytics, kept in memory.
package com.urbanairship

import android.app.Application
import com.urbanairship.actions.DeepLinkListener

class UAirship private constructor(val application: Application, val airshipConfigOptions: AirshipConfigOptions) {
    val privacyManager = PrivacyManager(airshipConfigOptions.enabledFeatures)

    var deepLinkListener: DeepLinkListener? = null

    internal val messageCenter = com.urbanairship.messagecenter.MessageCenter()

    val channel = com.urbanairship.channel.AirshipChannel()

    val pushManager = com.urbanairship.push.PushManager()

    val contact = com.urbanairship.contact.Contact()

    val analytics = com.urbanairship.analytics.Analytics()

    fun interface OnReadyCallback {
        fun onAirshipReady(airship: UAirship)
    }

    companion object {
        private var sharedAirship: UAirship? = null
        private val waiting = mutableListOf<OnReadyCallback>()

        /** A new start (a new process on a device) takes off anew. */
        @JvmStatic
        fun takeOff(application: Application, options: AirshipConfigOptions, readyCallback: OnReadyCallback?) {
            val airship = UAirship(application, options)
            val callbacks = synchronized(this) {
                sharedAirship = airship
                waiting.toList().also { waiting.clear() }
            }
            readyCallback?.onAirshipReady(airship)
            callbacks.forEach { it.onAirshipReady(airship) }
        }

        @JvmStatic
        fun shared(callback: OnReadyCallback) {
            val airship = synchronized(this) { sharedAirship.also { if (it == null) waiting += callback } }
            airship?.let(callback::onAirshipReady)
        }

        /** As Airship's own, waits for a take-off under way (here up to 5 s). */
        @JvmStatic
        fun shared(): UAirship {
            val ready = java.util.concurrent.CountDownLatch(1)
            shared { ready.countDown() }
            ready.await(5, java.util.concurrent.TimeUnit.SECONDS)
            return checkNotNull(sharedAirship) { "Take off must be called before shared()" }
        }
    }
}
