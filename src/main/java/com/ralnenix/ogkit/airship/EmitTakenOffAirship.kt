package com.ralnenix.ogkit.airship

import com.urbanairship.UAirship
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Emits the shared airship instance as soon as it is ready for use.
 */
internal suspend inline fun FlowCollector<UAirship>.emitTakenOffAirship() {
    // Suspends until UAirship.shared calls back with the ready instance, then emits it once.
    suspendCancellableCoroutine { continuation ->
        UAirship.shared { airship ->
            continuation.resume(airship)
        }
    }.let {
        emit(it)
    }
}
