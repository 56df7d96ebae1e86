package com.ralnenix.ogkit.base

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.startup.Initializer
import java.lang.ref.WeakReference

/**
 * Logs each activity's saved instance state when it stops, through [SavedInstanceStateDumpCallbacks].
 */
class SavedInstanceStateDumpInitializer : Initializer<Unit> {
    val savedStates = mutableMapOf<WeakReference<android.app.Activity>, Bundle>()

    override fun create(context: Context) {
        (context.applicationContext as Application)
            .registerActivityLifecycleCallbacks(SavedInstanceStateDumpCallbacks(this))
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()
}

/**
 * Writes [bundle]'s entries one a line, each nested bundle indented one more step under its key.
 */
internal fun dumpRec(key: String, depth: Int, bundle: Bundle): String = buildString {
    val indent = "  ".repeat(depth)
    append("$indent$key(${bundle.keySet().size} keys)")
    bundle.keySet().forEach { childKey ->
        @Suppress("DEPRECATION")
        when (val value = bundle.get(childKey)) {
            is Bundle -> append("\n").append(dumpRec(childKey, depth + 1, value))
            else -> append("\n$indent  $childKey=$value")
        }
    }
}
