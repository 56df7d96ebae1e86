/*
 * Acts as the result of a Compose disposable effect: when disposed, it removes the given observer
 * from the back stack entry's lifecycle, so the observer stops receiving events.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry

class BackStackEntryObserverDisposable(
    private val backStackEntry: NavBackStackEntry,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        backStackEntry.lifecycle.removeObserver(observer)
    }
}
