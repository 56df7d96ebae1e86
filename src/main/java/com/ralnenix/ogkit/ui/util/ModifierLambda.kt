/*
 * Implements a set of small Compose callbacks as one Function1, whose behaviour is picked by an
 * integer id. Each branch casts its argument to the type that id expects, and most branches write
 * a derived value into the shared MutableState. The ids cover focus tracking, layout height, image
 * loading flags, text overflow, font shrinking, product dimension semantics and selection, search
 * bar expansion, web view caching and cleanup, map view teardown and an outline drawn in a
 * DrawScope. A caller must pair each id with an argument and a state of the types its branch casts
 * to, or the cast throws ClassCastException.
 */
package com.ralnenix.ogkit.ui.util

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import coil3.compose.AsyncImagePainter
import com.google.maps.android.compose.MapTagData
import com.google.maps.android.compose.MapViewDelegate
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.blossom.search.ui.SearchBarState
import com.ralnenix.blossom.web.dialog.webViewCache
import com.ralnenix.ogkit.web.ui.webViewCache as ogKitWebViewCache
import com.ralnenix.ogkit.web.webview.OGKitWebView
import java.lang.ref.WeakReference

/**
 * Shared lambda body; [classId] selects which behaviour runs on [state].
 */
class ModifierLambda(
    private val state: MutableState<Any?>,
    private val classId: Int,
) : Function1<Any?, Any?> {
    /**
     * Returns Unit for every id except 11, which returns a Boolean, so id 11 works as a predicate.
     * Any id outside 0..23, negatives included, falls through to the web view cleanup branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                state.value = (p1 as androidx.compose.ui.focus.FocusState).isFocused
            }

            1 -> {
                val mapView = p1 as View
                // The callbacks and the observer are read from the tag of the delegate's map view,
                // while the tag cleared at the end belongs to the view passed in.
                val tag = (state.value as MapViewDelegate).mapView.tag as MapTagData

                mapView.context.unregisterComponentCallbacks(tag.componentCallbacks)
                val lifecycleObserver = tag.lifecycleObserver
                // Lifecycle.State orders DESTROYED below INITIALIZED, so only an observer that got
                // past INITIALIZED is moved to DESTROYED.
                if (lifecycleObserver.currentLifecycleState > Lifecycle.State.INITIALIZED) {
                    lifecycleObserver.moveToLifecycleState(Lifecycle.State.DESTROYED)
                }
                mapView.tag = null
            }

            2 -> {
                state.value = (p1 as androidx.compose.ui.layout.LayoutCoordinates).size.height
            }

            3 -> {
                // Ids 3 to 5 together keep a loading flag: it is true while the image is Loading
                // and false once Success or Error arrives.
                p1 as AsyncImagePainter.State.Loading
                state.value = true
            }

            4 -> {
                p1 as AsyncImagePainter.State.Success
                state.value = false
            }

            5 -> {
                p1 as AsyncImagePainter.State.Error
                state.value = false
            }

            6 -> {
                state.value = (p1 as androidx.compose.ui.text.TextLayoutResult).didOverflowHeight
            }

            7 -> {
                state.value = (p1 as androidx.compose.ui.text.TextLayoutResult).didOverflowHeight
            }

            8 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsConfiguration).apply {
                    contentDescription =
                        (state.value as ProductDimensions.ProductDimension).name

                    // Describes the dimension as a collection with one row per variant and a
                    // single column, so 4 variants give CollectionInfo(4, 1).
                    collectionInfo = CollectionInfo(
                    (state.value as ProductDimensions.ProductDimension).variants.size,
                    1
                    )
                }
            }

            9 -> {
                state.value = (p1 as androidx.compose.ui.focus.FocusState).isFocused
            }

            10 -> {
                state.value = (p1 as ProductDimensions.NestedDimensions.Entry)
            }

            11 -> {
                // Compares with equals, so a null state never matches; this pairs with id 10,
                // which stores the selected entry.
                return@invoke (state.value as ProductDimensions.NestedDimensions.Entry?) ==
                    (p1 as ProductDimensions.NestedDimensions.Entry)
            }

            12 -> {
                state.value = (p1 as ProductDimensions.ProductDimension.VariantLink)
            }

            13 -> {
                state.value = (p1 as Boolean)
            }

            14 -> {
                state.value = (p1 as String)
            }

            15 -> {
                // Stores the negation, so true from the callback becomes false in the state.
                state.value = !(p1 as Boolean)
            }

            16 -> {
                // Latches: once an overflow is seen the state stays true, and later layouts
                // without overflow do not reset it.
                if ((p1 as TextLayoutResult).didOverflowHeight) {
                    state.value = true
                }
            }

            17 -> {
                state.value = (p1 as FocusState).isFocused
            }

            18 -> {
                // Replaces the SearchBarState with a copy, keeping every field except isExpanded.
                state.value = (state.value as SearchBarState)
                    .copy(isExpanded = p1 as Boolean)
            }

            19 -> {
                p1 as OGKitWebView
                // Stores the hash code as the key and caches only a weak reference, so the cache
                // does not keep the web view alive; id 23 does the same with a different cache.
                state.value = p1.hashCode()
                webViewCache[p1.hashCode()] = WeakReference(p1)
            }

            20 -> {
                (p1 as TextLayoutResult)
                val lineIndex = p1.multiParagraph.lineCount - 1

                // Shrink the text while its last line is ellipsized.
                if (p1.isLineEllipsized(lineIndex)) {
                    // Each layout whose last line is ellipsized multiplies the size by 0.9, so
                    // 20.sp becomes 18.sp and then 16.2.sp over repeated layouts.
                    state.value = (state.value as TextUnit) * 0.9f
                }
            }

            21 -> {
                state.value = (p1 as FocusState).isFocused
            }

            22 -> {
                p1 as DrawScope
                if (state.value as Boolean) {
                    // The rectangle extends one thickness past each edge. The white stroke is
                    // twice as wide as the black one, so white shows on both sides of the black
                    // line; at density 2, thickness is 4 px and the rectangle starts at (-4, -4).
                    val thickness = with(p1) { 2.dp.toPx() }
                    val topLeft = -thickness
                    p1.drawRect(
                        color = Color.White,
                        topLeft = Offset(topLeft, topLeft),
                        size = Size(p1.size.width + thickness * 2, p1.size.height + thickness * 2),
                        style = Stroke(width = thickness * 2),
                    )

                    p1.drawRect(
                        color = Color.Black,
                        topLeft = Offset(topLeft, topLeft),
                        size = Size(p1.size.width + thickness * 2, p1.size.height + thickness * 2),
                        style = Stroke(width = thickness),
                    )
                }
            }

            23 -> {
                p1 as OGKitWebView
                state.value = p1.hashCode()
                ogKitWebViewCache[p1.hashCode()] = WeakReference(p1)
            }

            else -> {
                // Cancels every job of the stored web view, if there is one, and then clears the
                // state.
                p1 as ViewGroup

                (state.value as OGKitWebView?)?.let { webView ->
                    webView.jobs.forEach { webJob ->
                        webJob.cancel()
                    }
                }
                state.value = null
            }
        }
        return Unit
    }
}
