/*
 * Activity lifecycle callbacks that capture each activity's saved-instance-state bundle into a map
 * held by the SavedInstanceStateDumpInitializer. The map is keyed by a weak reference to the
 * activity, and the bundle is logged through dumpRec on the next stop, start or destroy.
 */
package com.ralnenix.ogkit.base

import android.app.Activity
import android.os.Bundle
import com.ralnenix.ogkit.base.util.SimpleActivityLifecycleCallbacks
import timber.log.Timber
import java.lang.ref.WeakReference

class SavedInstanceStateDumpCallbacks(
    private val initializer: SavedInstanceStateDumpInitializer
) : SimpleActivityLifecycleCallbacks {
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // A new WeakReference is made on every save, and WeakReference compares by identity, so
        // repeated saves add separate entries; the lookup below matches by referent instead.
        initializer.savedStates[WeakReference(activity)] = outState
    }

    override fun onActivityStopped(activity: Activity) {
        dumpSavedState(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        dumpSavedState(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        dumpSavedState(activity)
    }

    private fun dumpSavedState(activity: Activity) {
        // Logs and removes the state once the activity stops, restarts or is destroyed; an activity
        // that never saved logs nothing.
        initializer.savedStates.entries.find { (activityRef, _) -> activityRef.get() == activity }
            ?.let { (activityRef, state) ->
                initializer.savedStates.remove(activityRef)
                Timber.d("${activity::class.java.simpleName}.onSaveInstanceState: ${dumpRec("", 0, state)}")
            }
    }
}
