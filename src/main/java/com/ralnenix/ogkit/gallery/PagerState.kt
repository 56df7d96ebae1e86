/*
 * Tracks the current page index and a fractional scroll held by one Animatable, where 0 is the
 * current page and ±1 a full neighbour. Page turns animate the scroll to ±1, then move the index
 * and snap the scroll back to 0, so the scroll stays relative to indexState. Double tap, reset and
 * transform act on the gesture consumer stored under the current index.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

internal class PagerState(
    initialIndex: Int,
    val pages: List<Any>,
    val resetImageOnChange: Boolean,
) {

    /**
     * Stays null until assigned; onDoubleTap and transform return early while it is null.
     */
    var size: Size? = null

    val indexState = mutableIntStateOf(initialIndex)

    val scrollValue: Float
        get() = scrollAnimatable.value

    private val scrollAnimatable = Animatable(0f)

    /**
     * Keyed by page index; with no entry for the current index, double tap and reset do nothing.
     */
    val gestureConsumers = mutableMapOf<Int, TransformableGestureConsumer>()

    suspend fun goToNextPage(initialVelocity: Float = scrollAnimatable.velocity, coroutineScope: CoroutineScope, notify: Boolean = true) {
        // The notification is launched before the bounds check, so it fires even on the last page.
        if (notify) {
            coroutineScope.launch {
                nextPageNotification(this@PagerState)
            }
        }
        if (!hasNextPage()) return
        scrollAnimatable.animateTo(targetValue = 1f, initialVelocity = initialVelocity)
        // The index changes only once the scroll reaches 1; the snap to 0 then shows the new page
        // where the neighbour was drawn.
        indexState.intValue = (indexState.intValue + 1).coerceIn(0, pages.lastIndex)
        scrollAnimatable.snapTo(0f)
    }

    suspend fun goToPreviousPage(initialVelocity: Float = scrollAnimatable.velocity, coroutineScope: CoroutineScope, notify: Boolean = true) {
        if (notify) {
            coroutineScope.launch {
                previousPageNotification(this@PagerState)
            }
        }
        if (!hasPreviousPage()) return
        scrollAnimatable.animateTo(targetValue = -1f, initialVelocity = initialVelocity)
        indexState.intValue = (indexState.intValue - 1).coerceIn(0, pages.lastIndex)
        scrollAnimatable.snapTo(0f)
    }

    suspend fun stopScroll() = scrollAnimatable.stop()

    /** Back to the current page, without turning. */
    suspend fun settleScroll() {
        scrollAnimatable.animateTo(0f)
    }

    fun hasNextPage() = indexState.intValue + 1 < pages.size

    fun hasPreviousPage() = indexState.intValue - 1 >= 0

    suspend fun onDoubleTap(coroutineScope: CoroutineScope, offset: Offset) {
        // Double tap is ignored while the pager is between pages.
        if (scrollValue != 0f) {
            return
        }

        val size = size ?: return
        val consumer = gestureConsumers[indexState.intValue] ?: return

        // E.g. size 1000x800 (center 500,400), a tap at 700,400, scale 1 and zero offset give a
        // target of (-200, 0).
        val targetOffset = (size.center - offset) / consumer.pagerZoomState.scale.value + consumer.pagerZoomState.offset.value

        // Picks the first level above the current scale, wrapping to firstLevel past the last;
        // with levels 1, 2, 3 and scale 2 this gives 3.
        val newScale = consumer.pagerZoomState.zoomLevels.firstOrNull { it > consumer.pagerZoomState.scale.value }
            ?: consumer.pagerZoomState.firstLevel

        val maxScroll = TransformableGestureConsumer.computeMaxScroll(size, newScale)
        val newOffset = applyLimits(targetOffset, maxScroll.first, maxScroll.second).first

        coroutineScope.launch {
            handleDoubleTapZoom(consumer, newScale)
        }
        coroutineScope.launch {
            handleDoubleTapOffset(consumer, newOffset)
        }
    }

    fun resetImage(coroutineScope: CoroutineScope) {
        val consumer = gestureConsumers[indexState.intValue] ?: return
        coroutineScope.launch {
            resetImageZoom(consumer)
        }
        coroutineScope.launch {
            resetImageOffset(consumer)
        }
    }

    suspend fun transform(offset: Offset, pan: Offset, rotate: Float): Pair<Boolean, Offset> {
        val size = size ?: return false to Offset.Zero
        var myPan = pan
        val consumer = gestureConsumers[indexState.intValue]
        val scroll = scrollValue
        val modifiedPan = when {
            scroll == 0f -> consumer?.onTransform(size, offset, myPan, rotate) ?: myPan
            // The pan crosses the page boundary: the image only gets the part beyond it.
            min(scroll - myPan.x / size.width, scroll) < 0 && max(scroll - myPan.x / size.width, scroll) >= 0 -> {
                val oldScroll = scroll
                val offsetR = consumer?.onTransform(size, offset, Offset(myPan.x - oldScroll * size.width, myPan.y), rotate) ?: Offset.Zero
                Offset(offsetR.x + oldScroll * size.width, offsetR.y)
            }
            else -> myPan
        }

        // A positive pan.x lowers the scroll, toward the previous page.
        scrollAnimatable.snapTo(scrollValue - (modifiedPan.x / size.width))
        return (modifiedPan != myPan) to modifiedPan
    }
}
