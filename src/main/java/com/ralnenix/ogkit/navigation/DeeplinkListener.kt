package com.ralnenix.ogkit.navigation

import android.net.Uri
import timber.log.Timber

/** Told of every app link the app is opened with. */
interface DeeplinkListener {
    fun link(uri: Uri)
}

/** Logs the app links. */
class DeeplinkListenerImpl : DeeplinkListener {
    override fun link(uri: Uri) {
        Timber.i("App link: %s", uri)
    }
}
