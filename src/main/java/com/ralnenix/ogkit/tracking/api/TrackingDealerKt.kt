/*
 * Forwards each UserProperty emitted by the userProperties flow to a callback, collecting in a
 * coroutine launched on the caller's scope.
 */
@file:JvmName("TrackingDealerKt")

package com.ralnenix.ogkit.tracking.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Collects UserProperties.
 */
public fun TrackingDealer.collectUserProperties(
    scope: CoroutineScope,
    onUserProperty: (UserProperty) -> Unit
) {
    scope.launch {
        userProperties.collect { onUserProperty(it) }
    }
}
