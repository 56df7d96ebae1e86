/*
 * Shows a list of image URLs as a full-screen dialog in the tabs' graphs. A pager draws the
 * current page and its neighbours, each a zoomable image loaded through Coil. A PagerState holds
 * the index, the scroll fraction, the measured size and the pages' gesture consumers, and gestures
 * and accessibility actions change it through the scroll helpers. At a gesture's end,
 * scrollInBounds settles the page and runs the current page's end-of-transform action. The small
 * helpers animate one PagerZoomState's scale or offset.
 */
package com.ralnenix.ogkit.gallery

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.pageLeft
import androidx.compose.ui.semantics.pageRight
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.toSize
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.dialog
import androidx.compose.ui.window.DialogProperties
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.toBitmap
import com.ralnenix.ogkit.gallery.elements.GalleryLoadingIndicator
import com.ralnenix.ogkit.gallery.elements.GalleryPageIndicatorSpec
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The scope a page of the [GalleryPager] draws in: its pager and its index. */
internal typealias PagerScope = PagerContentScope

/** The gallery in every tab's graph: a full-screen dialog of [GalleryRoute]'s images. */
class GalleryNavGraphContributor : NavGraphContributor {
    override fun NavGraphBuilder.createNavGraphEntries() {
        // With usePlatformDefaultWidth = false, the dialog spans the whole screen width instead of
        // the platform's dialog width.
        dialog<GalleryRoute>(dialogProperties = DialogProperties(usePlatformDefaultWidth = false)) { galleryDestinationContent(it) }
    }
}

/** The gallery of [route]; closing goes back. */
@Composable
internal fun GalleryScreen(route: GalleryRoute) {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    GalleryDialogContent(route) { dispatcher?.onBackPressed() }
}

/** A pager state of [images] at [selected]; only the page is saved, under "page". */
@Composable
internal fun rememberSavableGalleryPagerState(selected: Int, images: List<String>): PagerState =
    rememberSaveable(
        images,
        saver = Saver(save = { mapOf("page" to it.indexState.intValue) }, restore = { PagerState(it["page"] as Int, images, true) }),
    ) { PagerState(selected, images, true) }

/** The pages of [pagerState] as zoomable images. */
@Composable
internal fun ImageGallery(pagerState: PagerState, modifier: Modifier = Modifier) {
    // Each page index keeps its own remembered PagerZoomState, so zooming one image leaves its
    // neighbours unzoomed.
    GalleryPager(pagerState, modifier) { index, image ->
        GalleryImage(image as String, Modifier.transformablePagerContent(remember(index) { PagerZoomState() }).fillMaxSize())
    }
}

@Composable
private fun GalleryImage(url: String, modifier: Modifier) {
    val context = LocalContext.current
    // Both values are keyed on url, so they start over when a page's URL changes and the indicator
    // shows again.
    var bitmap by remember(url) { mutableStateOf<ImageBitmap?>(null) }
    var loading by remember(url) { mutableStateOf(true) }
    LaunchedEffect(url) {
        // execute suspends until the request finishes and returns a result even when the load
        // fails, so loading ends either way.
        val result = SingletonImageLoader.get(context).execute(ImageRequest.Builder(context).data(url).build())
        bitmap = result.image?.toBitmap()?.asImageBitmap()
        loading = false
    }
    // The indicator shows while the image loads; an image that failed leaves its page empty.
    Box(modifier, contentAlignment = Alignment.Center) {
        bitmap?.let { Image(it, contentDescription = null, modifier = Modifier.fillMaxSize()) }
        if (loading) LocalCatalogScope.current.GalleryLoadingIndicator()
    }
}

/**
 * Shows the current page of [state] beside its neighbours, moved by the scroll fraction; touch
 * gestures scroll, zoom and double-tap. The semantics tell the page count and page left/right.
 */
@Composable
internal fun GalleryPager(state: PagerState, modifier: Modifier = Modifier, content: @Composable PagerScope.(Int, Any?) -> Unit) {
    // Scrolls started from gestures and semantics actions run in this scope, which is cancelled
    // when the pager leaves composition.
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val lastTapGesture = remember { Ref.LongRef() }
    // The measured size is kept in the state for page offsets and settling. pointerInput restarts
    // when the state object changes, and the loop calls addTouchGestures again each time it
    // returns.
    Box(
        modifier
            .onSizeChanged { state.size = it.toSize() }
            .pointerInput(state) { while (true) addTouchGestures(density, scope, state, lastTapGesture) }
            .semantics {
                // One row with a column per page: five images give CollectionInfo(1, 5).
                collectionInfo = CollectionInfo(1, state.pages.size)
                // The action reports whether a previous page exists. The scroll itself is launched
                // and runs after the action returns.
                pageLeft { state.hasPreviousPage().also { if (it) scope.launch { state.scrollToPreviousPage() } } }
                pageRight { state.hasNextPage().also { if (it) scope.launch { state.scrollToNextPage() } } }
            },
    ) {
        val index = state.indexState.intValue
        val width = state.size?.width ?: 0f
        // At most three pages are composed, clamped to the list. At index 0 of five images, pages
        // 0 and 1 are drawn; a single image draws page 0 only.
        for (page in max(0, index - 1)..min(state.pages.lastIndex, index + 1)) {
            // For example, at index 2 with scrollValue 0.25 and width 1080, pages 1, 2 and 3 sit
            // at −1350, −270 and 810 px. Before the first measure the width is 0, so every page
            // sits at 0.
            Box(Modifier.fillMaxSize().offset { IntOffset(((page - index - state.scrollValue) * width).roundToInt(), 0) }) {
                GetSafeImageContent(PagerContentScope(state, page), content, page, state.pages)
            }
        }
    }
}

/** The dots of [state]'s pages, drawn by the catalog's page indicator. */
@Composable
internal fun CatalogScope.GalleryPageIndicator(state: PagerState, modifier: Modifier = Modifier) {
    retrieve(GalleryPageIndicatorSpec(state.pages.size, state.indexState.intValue, state.scrollValue, modifier))
}

/**
 * Through this file's coroutineScope, the call returns only after goToNextPage and anything it
 * launches in that scope have finished.
 */
internal suspend fun PagerState.scrollToNextPage() = coroutineScope { goToNextPage(coroutineScope = this, notify = resetImageOnChange) }

internal suspend fun PagerState.scrollToPreviousPage() = coroutineScope { goToPreviousPage(coroutineScope = this, notify = resetImageOnChange) }

/** A page change resets the zoom of the page left. */
internal fun CoroutineScope.nextPageNotification(state: PagerState) = state.resetImage(this)

internal fun CoroutineScope.previousPageNotification(state: PagerState) = state.resetImage(this)

/** [offset] within ±[horizontalMax] and ±[verticalMax], and the part that was cut off. */
internal fun applyLimits(offset: Offset, horizontalMax: Float, verticalMax: Float): Pair<Offset, Offset> {
    // coerceIn throws if a maximum is negative. For example, offset (150, −40) with maxima 100 and
    // 30 gives (100, −30), with (50, −10) cut off.
    val limited = Offset(offset.x.coerceIn(-horizontalMax, horizontalMax), offset.y.coerceIn(-verticalMax, verticalMax))
    return limited to (offset - limited)
}

/**
 * Both functions compile to the same static JVM signature (Offset, Float, Float), so this one
 * needs its own JVM name.
 */
@JvmName("applyLimitsOf")
internal fun Offset.applyLimits(horizontalMax: Float, verticalMax: Float): Pair<Offset, Offset> =
    applyLimits(this, horizontalMax, verticalMax)

/**
 * first and last throw on an empty zoomLevels list, so a zoom state needs at least one level.
 */
internal fun computeFirstLevel(state: PagerZoomState): Float = state.zoomLevels.first()

internal fun computeLastLevel(state: PagerZoomState): Float = state.zoomLevels.last()

internal suspend fun handleDoubleTapZoom(consumer: TransformableGestureConsumer, scale: Float) {
    consumer.pagerZoomState.scale.animateTo(scale)
}

internal suspend fun handleDoubleTapOffset(consumer: TransformableGestureConsumer, offset: Offset) {
    consumer.pagerZoomState.offset.animateTo(offset)
}

internal suspend fun resetImageZoom(consumer: TransformableGestureConsumer) {
    consumer.pagerZoomState.scale.animateTo(consumer.pagerZoomState.initialScale)
}

internal suspend fun resetImageOffset(consumer: TransformableGestureConsumer) {
    consumer.pagerZoomState.offset.animateTo(Offset.Zero)
}

internal suspend fun onTransformEndAnimation(consumer: TransformableGestureConsumer) {
    consumer.pagerZoomState.scale.animateTo(consumer.pagerZoomState.lastLevel)
}

internal suspend fun onTransformEndOffset(consumer: TransformableGestureConsumer, offset: Offset) {
    consumer.pagerZoomState.offset.animateTo(offset)
}

/** A new touch stops the page scroll where it is. */
internal suspend fun checkForHorizontalScroll(state: PagerState) {
    state.stopScroll()
}

internal suspend fun PagerState.doTransform(pan: Offset, zoom: Float, centered: Boolean) {
    // When centered, Offset.Unspecified replaces pan as the first argument; pan still goes in
    // second, with the zoom factor.
    transform(if (centered) Offset.Unspecified else pan, pan, zoom)
}

internal suspend fun PagerState.checkForDoubleTapGesture(position: Offset) = coroutineScope { onDoubleTap(this, position) }

/**
 * At the end of a gesture the pager settles: past half a page it turns to that page, else back;
 * the image's zoom comes back within its levels.
 */
internal suspend fun PagerState.scrollInBounds() = coroutineScope {
    // size is copied to a local because it is a mutable property; the null check can then
    // smart-cast the local.
    val size = size
    val consumer = gestureConsumers[indexState.intValue]
    // Launched as a child, the end action runs alongside the page settling, and scrollInBounds
    // returns after both finish.
    if (size != null && consumer != null) launch { EndTransformAction(consumer, this, size).run() }
    when {
        scrollValue > 0.5f && hasNextPage() -> goToNextPage(coroutineScope = this, notify = resetImageOnChange)
        scrollValue < -0.5f && hasPreviousPage() -> goToPreviousPage(coroutineScope = this, notify = resetImageOnChange)
        abs(scrollValue) > 0f -> settleScroll()
    }
}

/**
 * kotlinx's coroutineScope returns only after every coroutine launched in the block has finished,
 * and a failure in one cancels the rest.
 */
private suspend fun <T> coroutineScope(block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.coroutineScope(block)
