/*
 * Turns the pointer events of one gesture into pager transforms and double-tap checks. Pan and
 * pinch are summed from the first down until either passes touch slop. From then on, each event's
 * deltas go to state.doTransform and moved changes are consumed. The caller keeps lastTapGesture
 * across calls so taps can be paired, and state.scrollInBounds runs when each gesture ends.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Density

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun PointerInputScope.addTouchGestures(
    density: Density,
    scope: CoroutineScope,
    state: PagerState,
    lastTapGesture: Ref.LongRef,
) {
    awaitPointerEventScope {
        val velocityTracker = VelocityTracker()
        val decay = splineBasedDecay<Float>(density)

        awaitFirstDown()
        var gestureTime = 0L
        var centroid = Offset.Zero
        var zoom = 1f
        var isScrollingVertically = false
        scope.launch { checkForHorizontalScroll(state) }

        // Repeats until an event arrives with any change already consumed, or with every pointer
        // released.
        do {
            val event = awaitPointerEvent(PointerEventPass.Main)
            if (gestureTime == 0L)
                gestureTime = event.changes.first().uptimeMillis

            val eventListConsumed = event.changes.any { it.isConsumed }
            val eventContinues by lazy { event.changes.any { it.pressed } }
            val thisEventArea = event.calculateCentroid(useCurrent = true)
            // With no pressed pointer the current centroid is Unspecified, so the pan delta
            // becomes zero.
            val scrollDelta =
                if (thisEventArea == Offset.Unspecified) Offset.Zero
                else thisEventArea - event.calculateCentroid(useCurrent = false)
            val thisEventAreaSize = event.calculateCentroidSize(useCurrent = true)
            val previousEventAreaSize = event.calculateCentroidSize(useCurrent = false)
            // Ratio of spread between events, e.g. 120 px now over 100 px before gives 1.2; one
            // finger has size 0, so zoom stays 1.
            val zoomDelta =
                if (thisEventAreaSize == 0f || previousEventAreaSize == 0f) 1f else
                    thisEventAreaSize / previousEventAreaSize

            if (!isScrollingVertically) {
                centroid += scrollDelta
                zoom *= zoomDelta
                // Slop test on totals since the down: with zoom at 1.2 and a 100 px spread, 0.2 ×
                // 100 = 20 px is compared with touchSlop.
                if (abs(centroid.getDistance()) > viewConfiguration.touchSlop ||
                    abs(1 - zoom) * event.calculateCentroidSize(useCurrent = false) > viewConfiguration.touchSlop
                ) {
                    isScrollingVertically = true // large enough zoom or scroll
                }
            }
            if (isScrollingVertically) {
                velocityTracker.addPosition(
                    event.changes.first().uptimeMillis,
                    scrollDelta
                )
                scope.launch { state.doTransform(scrollDelta, zoomDelta, true) }
                // Only changes that moved are consumed; stationary ones are left as they are.
                event.changes.forEach {
                    if (it.positionChange() != Offset.Zero)
                        it.consume()
                }
            }
        } while ((!eventListConsumed && eventContinues))

        // a short gesture shortly after the previous tap counts as a double tap
        val gestureEndTime = currentEvent.changes.first().uptimeMillis
        if (gestureEndTime - gestureTime <= viewConfiguration.longPressTimeoutMillis) {
            // E.g. previous tap ended at 1000 ms and this one at 1200 ms, so 200 ms must fall
            // inside the double-tap window.
            val current = gestureEndTime - lastTapGesture.element
            if (lastTapGesture.element != 0L &&
                (current >= viewConfiguration.doubleTapMinTimeMillis &&
                        current <= viewConfiguration.doubleTapTimeoutMillis)
            ) {
                // Sum of pointer positions; with one finger this is that finger's position.
                val doubleTapPos = currentEvent.changes
                    .fold(Offset.Zero) { acc, change -> acc + change.position }
                scope.launch { state.checkForDoubleTapGesture(doubleTapPos) }
                // Reset to 0 so a third quick tap starts a new pair.
                lastTapGesture.element = 0L
            } else {
                lastTapGesture.element = gestureEndTime
            }
        }

        // Runs after every gesture, tap or drag, once the loop ends.
        scope.launch {
            velocityTracker.resetTracking()
            state.scrollInBounds()
        }
    }
}
