package com.ralnenix.blossom.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import timber.log.Timber

/** Starts [intent]; when no activity takes it, logs [errorMessage] and returns false. */
fun Context.safeStartActivity(intent: Intent, errorMessage: String): Boolean = try {
    startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    Timber.w(e, errorMessage)
    false
}
