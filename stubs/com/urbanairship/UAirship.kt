// Stand-in for the Airship SDK's UAirship (com.urbanairship.android:urbanairship-core, not served by the
// registry): takeOff keeps the options that the app builds and hands the instance to the ready callback
// and to every shared(callback); nothing is sent to Airship. Each take-off has its own message center.
package com.urbanairship

import android.app.Application
import com.urbanairship.actions.DeepLinkListener

class UAirship private constructor(val application: Application, val airshipConfigOptions: AirshipConfigOptions) {
    val privacyManager = PrivacyManager(airshipConfigOptions.enabledFeatures)

    var deepLinkListener: DeepLinkListener? = null

    internal val messageCenter = com.urbanairship.messagecenter.MessageCenter()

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

        @JvmStatic
        fun shared(): UAirship = checkNotNull(sharedAirship) { "Take off must be called before shared()" }
    }
}
