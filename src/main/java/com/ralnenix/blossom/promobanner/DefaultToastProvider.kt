/*
 * Shows a promo message as a system toast by mapping the provider's two lengths onto the
 * platform's short and long durations.
 */
package com.ralnenix.blossom.promobanner

import android.app.Activity
import android.widget.Toast

/**
 * Android implementation of [ToastProvider] that uses the system Toast API.
 */
public class DefaultToastProvider : ToastProvider {
    override fun showToast(activity: Activity?, messageInt: String, length: ToastProvider.ToastLength) {
        // The when is used as a value, so it must cover every length.
        val duration = when (length) {
            ToastProvider.ToastLength.SHORT -> Toast.LENGTH_SHORT
            ToastProvider.ToastLength.LONG -> Toast.LENGTH_LONG
        }
        Toast.makeText(activity, messageInt, duration).show()
    }
}
