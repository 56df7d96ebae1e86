package com.ralnenix.ogkit.base

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The app's resumed activities, oldest first, kept up to date by [ActivityListenerInitializer].
 */
class ActivityListener {
    val _activities = mutableListOf<TaskActivity>()

    /** The most recently resumed activity that is still listed. */
    val currentActivity: TaskActivity?
        get() = _activities.lastOrNull()

    class TaskActivity(activity: Activity) {
        val activityReference = WeakReference(activity)

        fun get(): Activity? = activityReference.get()
    }
}
