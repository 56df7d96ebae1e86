/*
 * Keeps a navigation entry in a shared snapshot list while its lifecycle is started: ON_START adds
 * it, ON_STOP removes it, and with keepAdded any event but ON_STOP re-adds it.
 */
package com.ralnenix.blossom.ui.components.video

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

internal class BackStackLifecycleObserver(
    private val list: SnapshotStateList<NavBackStackEntry>,
    private val keepAdded: Boolean,
    private val entry: NavBackStackEntry,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The contains checks keep the entry from appearing twice in the list.
        if (keepAdded) if (!list.contains(entry)) {
            list.add(entry)
        }
        if (event == Lifecycle.Event.ON_START) if (!list.contains(entry)) {
            list.add(entry)
        }
        if (event == Lifecycle.Event.ON_STOP) {
            list.remove(entry)
        }
    }
}
