/*
 * Sends spoken announcements through the system AccessibilityManager. The formatting overload
 * builds the message with String.format and passes it to the single-message overload, which wraps
 * it in a TYPE_ANNOUNCEMENT event and sends it. When accessibility is on, the formatting overload
 * also runs a callback after a delay in the caller's coroutine scope. When accessibility is off, a
 * fallback callback runs at once instead.
 */
package com.ralnenix.ogkit.ui.util

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import java.time.Duration
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * This class is wrapper for accessibility-related utils.
 */
class AccessibilityAnnouncer(
    val accessibilityManager: AccessibilityManager,
    context: Context,
) {

    fun announceForAccessibility(
        scope: CoroutineScope,
        delay: Duration,
        invokeAfterAnnounceWithDelay: () -> Unit,
        invokeWhenDisabled: () -> Unit,
        text: String,
        vararg args: Any?
    ){
        // With accessibility off, nothing is announced, the delayed callback is never scheduled,
        // and only the fallback runs, on the calling thread.
        if (!accessibilityManager.isEnabled){
            invokeWhenDisabled()
            return
        }
        announceForAccessibility(text.format(*args))
        scope.launch {
            // Sub-millisecond delays round up to 1 ms, too large ones saturate at Long.MAX_VALUE.
            val millis = when {
                delay <= Duration.ZERO -> 0L
                delay <= ChronoUnit.MILLIS.duration -> 1L
                // Durations whose millisecond count would not fit in a Long map to Long.MAX_VALUE,
                // so toMillis is never reached for them and cannot throw ArithmeticException.
                delay.seconds >= Long.MAX_VALUE / 1000 &&
                    (delay.seconds != Long.MAX_VALUE / 1000 || delay.nano >= 807000000) -> Long.MAX_VALUE
                else -> delay.toMillis()
            }
            kotlinx.coroutines.delay(millis)
            invokeAfterAnnounceWithDelay()
        }
    }

    fun announceForAccessibility(message: String) {
        if (!accessibilityManager.isEnabled){
            return
        }
        val accessibilityEvent = AccessibilityEvent.obtain()
        accessibilityEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        accessibilityEvent.text.add(message)
        accessibilityManager.sendAccessibilityEvent(accessibilityEvent)
    }
}
