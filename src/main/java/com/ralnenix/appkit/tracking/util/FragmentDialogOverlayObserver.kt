/*
 * Turns the creation and destruction of dialog fragments into overlay Show and Dismiss events. The
 * activity callbacks attach one shared set of fragment callbacks to every FragmentActivity created
 * while they are registered; other activities are skipped. Nothing in this class registers
 * activityLifecycleCallbacks with the application.
 */
package com.ralnenix.appkit.tracking.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ralnenix.appkit.tracking.overlays.OverlayEvent
import com.ralnenix.appkit.tracking.overlays.OverlayHandler

/**
 * Reports the dialog fragments of the activities created while [activityLifecycleCallbacks] are
 * registered with [application] (those in child fragments too) to [overlayHandler]: shown when
 * created, dismissed when destroyed.
 */
class FragmentDialogOverlayObserver(
    val application: Application,
    private val overlayHandler: OverlayHandler,
) {
    var isObserving = false

    /**
     * One instance serves the fragment managers of all watched activities.
     */
    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            if (f is DialogFragment) {
                // The instance's identity hash is the overlay id, so the Dismiss for the same
                // fragment carries the same id. The event is sent when the fragment is created,
                // before its dialog appears.
                overlayHandler.handle(OverlayEvent.Show(System.identityHashCode(f)))
            }
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (f is DialogFragment) {
                overlayHandler.handle(OverlayEvent.Dismiss(System.identityHashCode(f)))
            }
        }
    }

    val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        // Passing true also reports fragments of child fragment managers, so nested dialog
        // fragments are covered too.
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            (activity as? FragmentActivity)?.supportFragmentManager
                ?.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
        }

        // The other activity lifecycle steps need no work.
        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityResumed(activity: Activity) = Unit

        override fun onActivityPaused(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) = Unit
    }
}
