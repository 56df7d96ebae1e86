/*
 * Starts or stops the dialog overlay observer's activity lifecycle callbacks on its application.
 * The isObserving flag keeps a second start from registering the callbacks twice, and nothing
 * happens when no observer is set.
 */
package com.ralnenix.appkit.tracking.overlays

internal fun ScreenOverlayTracking.screenOverlayObserving(observe: Boolean) {
    if (observe) {
        val observer = fragmentDialogOverlayObserver
        if (observer != null && !observer.isObserving) {
            observer.isObserving = true
            observer.application
                .registerActivityLifecycleCallbacks(observer.activityLifecycleCallbacks)
        }
    } else {
        val observer = fragmentDialogOverlayObserver
        if (observer != null) {
            observer.application
                .unregisterActivityLifecycleCallbacks(observer.activityLifecycleCallbacks)
            observer.isObserving = false
        }
    }
}
