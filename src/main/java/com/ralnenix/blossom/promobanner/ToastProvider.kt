package com.ralnenix.blossom.promobanner

import android.app.Activity

/** Shows a short message over the app's screen. */
interface ToastProvider {
    fun showToast(activity: Activity?, messageInt: String, length: ToastLength)

    enum class ToastLength { SHORT, LONG }
}
