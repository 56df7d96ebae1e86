/*
 * Gathers unrelated top-level helpers into one JVM class: numeric clamping and progression
 * builders, a packed unit-plus-float encoding, sRGB colour conversion and interpolation, Compose
 * app-bar navigation icons and a bring-into-view ancestor search, a WorkManager enqueue limit
 * check, Room cursor column lookup, EXIF-aware bitmap decoding, Firestore index segment matching,
 * Play Store detection and an app-update coroutine bridge, kotlin-reflect type capturing, and a
 * datetime parser builder. Some helpers feed one another: pack builds the sp values that
 * checkArithmetic inspects, EOCF_sRGB and OECF_sRGB drive evaluate, getColumnIndex backs
 * getColumnIndexOrThrow, and createCapturedIfNeeded backs wrapWithCapturingSubstitution. The var
 * isGooglePlayStoreAvailable is process-wide state that caches the Play Store lookup after its
 * first call.
 */
@file:JvmName("RangesKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.ranges

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewParent
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.relocation.BringIntoViewModifierNode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.Lifecycle
import androidx.media3.common.ParserException
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.work.Configuration
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.zzb
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.zzg
import com.google.firebase.firestore.core.FieldFilter
import com.google.firebase.firestore.core.OrderBy
import com.google.firebase.firestore.model.AutoValue_FieldIndex_Segment
import com.google.firebase.firestore.model.FieldIndex
import com.ralnenix.appkit.l10n.general
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.nativeui.api.NativeApi
import com.ralnenix.ogkit.gallery.GalleryPageIndicator
import com.ralnenix.ogkit.gallery.GalleryRoute
import com.ralnenix.ogkit.gallery.ImageGallery
import com.ralnenix.ogkit.gallery.rememberSavableGalleryPagerState
import com.ralnenix.ogkit.navigation.LocalNavController
import com.ralnenix.ogkit.navigation.SafeLocalNavController
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIconSpec
import com.ralnenix.ogkit.ui.focus.keyboardFocusBorderInner
import com.ralnenix.ogkit.ui.lifecycle.OnLifecycleEvent
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.l10n
import de.otto.lascana.R
import dev.romainguy.kotlin.math.Float4
import dev.romainguy.kotlin.math.Mat4
import io.ktor.http.URLProtocol
import java.io.ByteArrayInputStream
import java.io.IOException
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PackageFragmentDescriptorImpl
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedType
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorImpl
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.DelegatedTypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.IndexedParametersSubstitution
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.sequences.SequenceBuilderIterator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.datetime.internal.format.parser.AssignableField
import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation
import kotlinx.datetime.internal.format.parser.ParserOperation
import kotlinx.datetime.internal.format.parser.ParserStructure
import kotlinx.datetime.internal.format.parser.PlainStringParserOperation
import kotlinx.datetime.internal.format.parser.UnsignedIntConsumer
import kotlinx.datetime.internal.format.parser.concat
import org.koin.compose.koinInject
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import ua.hospes.lazygrid.GridItemSpan
import ua.hospes.lazygrid.LazyGridIntervalContent
import ua.hospes.lazygrid.LazyGridItemScope
import ua.hospes.lazygrid.LazyGridItemSpanScope

@JvmField
var isGooglePlayServicesDependencyAvailable: Boolean? = null

/**
 * Null means the Play Store check has not run yet; isGooglePlayStoreAvailable(Context) fills it
 * once and then returns the stored answer.
 */
@JvmField
var isGooglePlayStoreAvailable: Boolean? = null

@JvmField
var taskInstance: zzb? = null

/**
 * Builds the navigation icon spec for the app bar. The modifier is given a localized back label as
 * its accessibility description and a keyboard focus border, and the result is handed to retrieve
 * as a TopAppBarNavigationIconSpec.
 */
@Composable
fun CatalogScope.TopAppBarNavigationIcon(
    modifier: Modifier = Modifier,
    painter: Painter?,
    onClick: () -> Unit,
) {
    val trackingDealer = koinInject<TrackingDealer>()
    // The label is looked up under the key "general.back" in the general localization bundle.
    val backLabel = with(l10n.general) { getString("general.back") }
    val navigationModifier = modifier
        .semantics { contentDescription = backLabel }
        .keyboardFocusBorderInner()
    retrieve(
        TopAppBarNavigationIconSpec(
            navigationModifier,
            painter,
            { onClick() },
        ),
    )
}

/**
 * Clamps the value into minimumValue..maximumValue, with both bounds included; for example
 * 15.coerceIn(0, 10) gives 10, -3 gives 0 and 7 stays 7. Equal bounds are allowed and always
 * return that bound.
 */
fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Only an inverted pair of bounds is rejected.
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.",
        )
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Packs the value as a float into the low 32 bits with 0x100000000 in the high word, so the unit
 * byte checked by checkArithmetic is non-zero; for example 16.0.sp gives 0x141800000, since 16f
 * has raw bits 0x41800000.
 */
val Double.sp: Long
    get() = pack(0x100000000L, toFloat())

/**
 * Same clamping as the Int overload, for Long values; an inverted range throws and equal bounds
 * return that bound.
 */
fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.",
        )
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Same packing as Double.sp; 16.sp also gives 0x141800000.
 */
val Int.sp: Long
    get() = pack(0x100000000L, toFloat())

/**
 * Clamps a Float into the closed range. A NaN receiver fails both comparisons and is returned
 * unchanged, and a NaN bound does not trigger the inverted-range check.
 */
fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.",
        )
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Double version of the Float clamp, with the same behaviour for NaN receivers and bounds.
 */
fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.",
        )
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Clamps using the range's own lessThanOrEquals instead of compareTo, so the range decides how
 * floating point values such as NaN or signed zeros order. A value goes to a bound only when it is
 * strictly outside it, that is less-or-equal one way but not the other.
 */
fun <T : Comparable<T>> T.coerceIn(range: ClosedFloatingPointRange<T>): T {
    if (range.isEmpty()) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    }
    return when {
        // True only when this is strictly below start; a value equal to start falls through to the
        // else branch and is returned as it is.
        range.lessThanOrEquals(this, range.start) && !range.lessThanOrEquals(range.start, this) -> range.start
        range.lessThanOrEquals(range.endInclusive, this) && !range.lessThanOrEquals(this, range.endInclusive) ->
            range.endInclusive
        else -> this
    }
}

/**
 * Clamps to first..last of the progression; for example 12L.coerceIn(0L..10L) gives 10 and 5L
 * stays 5.
 */
fun Long.coerceIn(range: LongRange): Long {
    // A range that also implements ClosedFloatingPointRange is sent to the generic overload, which
    // clamps through lessThanOrEquals.
    if ((range as Any) is ClosedFloatingPointRange<*>) {
        @Suppress("UNCHECKED_CAST")
        return this.coerceIn((range as Any) as ClosedFloatingPointRange<Long>)
    }
    // An empty range such as 5L..1L has no value to clamp to, so it is rejected.
    if (range.isEmpty()) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    }
    return when {
        this < range.first -> range.first
        this > range.last -> range.last
        else -> this
    }
}

/**
 * Navigation icon overload that decides visibility on its own. canNavigateBack defaults to
 * hasBackStack(), and the default onBack asks the back-press dispatcher from the composition,
 * doing nothing when there is no owner. onBack receives canNavigateBack, so a forced icon can
 * still tell whether a real back stack existed.
 */
@Composable
fun CatalogScope.TopAppBarNavigationIcon(
    canNavigateBack: Boolean = hasBackStack(),
    forceVisible: Boolean = false,
    backDispatcherOwner: OnBackPressedDispatcherOwner? = LocalOnBackPressedDispatcherOwner.current,
    onBack: (Boolean) -> Unit = { _ -> backDispatcherOwner?.onBackPressedDispatcher?.onBackPressed() },
) {
    // The icon is only shown when there is somewhere to go back to or when it is forced.
    val painter = if (canNavigateBack || forceVisible) {
        LocalOGAssets.current.icons.homeAsUpIndicator.painter
    } else {
        null
    }
    // A null painter is passed through when the icon is hidden, leaving the empty case to the base
    // overload.
    TopAppBarNavigationIcon(painter = painter, onClick = { onBack(canNavigateBack) })
}

/**
 * Converts an sRGB-encoded channel in 0..1 to linear light using the standard sRGB curve: linear
 * below 0.04045, power 2.4 above it. For example 0.5 gives about 0.214.
 */
fun EOCF_sRGB(srgb: Float): Float {
    if (srgb <= 0.04045f) {
        return srgb / 12.92f
    }
    return Math.pow(((srgb + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()
}

/**
 * Returns the SLF4J logger for the given name.
 */
fun KtorSimpleLogger(name: String): Logger = LoggerFactory.getLogger(name)

/**
 * Inverse of EOCF_sRGB, turning linear light in 0..1 back into an sRGB-encoded channel; for
 * example 0.5 gives about 0.735.
 */
fun OECF_sRGB(linear: Float): Float {
    if (linear <= 0.0031308f) {
        return linear * 12.92f
    }
    return (Math.pow(linear.toDouble(), (1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
}

/**
 * Shows the painter as a clickable icon; with no painter it reserves a 16 dp square, so the title
 * is pushed in by the same amount whether or not the button appears.
 */
@Composable
fun OGKitAppBarNavigationIcon(painter: Painter?, onClick: () -> Unit, modifier: Modifier) {
    if (painter != null) {
        IconButton(
            onClick = { onClick() },
            modifier = modifier
                .padding(start = 4.dp, end = 4.dp)
                .testTag("button_navigation"),
        ) {
            // The icon carries no description of its own, so any spoken label has to come from the
            // modifier's semantics.
            Icon(painter, contentDescription = null)
        }
    } else {
        Spacer(Modifier.size(16.dp))
    }
}

/**
 * Accepts strings of at most 254 characters; a length of 255 already fails.
 */
fun isLengthValid(value: String): Boolean = value.length < 255

/**
 * Finds the nearest ancestor BringIntoViewModifierNode and asks it to show this node. It returns
 * without action when the node is detached or when no such ancestor exists.
 */
suspend fun DelegatableNode.bringIntoView(boundsProvider: () -> Rect?) {
    if (!node.isAttached) return
    // Walk up the ancestors to the nearest BringIntoView node (kind bit 0x80000).
    var found: BringIntoViewModifierNode? = null
    // The search starts at this node's parent within its own modifier chain, so the node itself is
    // never chosen.
    var ancestor: Modifier.Node? = node.parent
    var layoutNode: LayoutNode? = requireLayoutNode()
    // Layout nodes are climbed one at a time; a layout node whose aggregate kind set lacks the bit
    // has no matching modifier and is skipped whole.
    search@ while (layoutNode != null) {
        if ((layoutNode.nodes.head.aggregateChildKindSet and 0x80000) != 0) {
            while (ancestor != null) {
                if ((ancestor.kindSet and 0x80000) != 0) {
                    var candidate: Modifier.Node? = ancestor
                    var pending: MutableVector<Modifier.Node>? = null
                    while (candidate != null) {
                        if (candidate is BringIntoViewModifierNode) {
                            found = candidate
                            break@search
                        }
                        // A delegating node may hold the bring-into-view node among its delegates,
                        // so the delegate chain is scanned for nodes carrying the bit.
                        if ((candidate.kindSet and 0x80000) != 0 && candidate is DelegatingNode) {
                            var delegate = candidate.delegate
                            var matchCount = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x80000) != 0) {
                                    // One matching delegate becomes the next candidate directly; a
                                    // second match moves both the earlier candidate and each
                                    // further match onto the pending stack, giving a depth-first
                                    // search.
                                    matchCount++
                                    if (matchCount == 1) {
                                        candidate = delegate
                                    } else {
                                        if (pending == null) {
                                            pending = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                        }
                                        if (candidate != null) {
                                            pending.add(candidate)
                                            candidate = null
                                        }
                                        pending.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            // With exactly one match the loop checks that delegate next without
                            // touching the pending stack.
                            if (matchCount == 1) {
                                continue
                            }
                        }
                        // Continue with the next node still waiting to be checked.
                        candidate = if (pending == null || pending.isEmpty()) null else pending.removeAt(pending.size - 1)
                    }
                }
                ancestor = ancestor.parent
            }
        }
        layoutNode = layoutNode.parent
        // In each parent layout node the scan restarts from the tail of its modifier chain and
        // moves toward the head via parent links.
        ancestor = layoutNode?.nodes?.tail
    }
    val bringIntoViewNode = found ?: return
    val coordinates = requireLayoutCoordinates()
    // The bounds are computed lazily. When boundsProvider returns null, the whole node is used,
    // from its size at local origin 0,0.
    bringIntoViewNode.bringIntoView(coordinates) {
        boundsProvider() ?: coordinates.size.toSize().toRect()
    }
}

/**
 * Throws when the packed value has a zero unit byte; for example pack(0, 1f) fails, while 16.sp
 * passes because its unit byte is 1.
 */
fun checkArithmetic(packedValue: Long) {
    // Bits 32..39 hold the unit type; zero means the unit is unspecified.
    if ((packedValue and 0xff00000000L) == 0L) {
        throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
    }
}

/**
 * Checks that enqueuing this continuation would not push the number of unfinished
 * content-uri-triggered workers over the configured limit. The new work is counted across the
 * continuation and all its parent continuations, then compared with a database count.
 */
fun checkContentUriTriggerWorkerLimits(
    workDatabase: WorkDatabase,
    configuration: Configuration,
    continuation: WorkContinuationImpl,
) {
    // Explicit stack walk over the parents graph; each continuation popped adds its own
    // content-uri-triggered work requests.
    val continuations = mutableListOf(continuation)
    var newCount = 0
    while (continuations.isNotEmpty()) {
        val current = continuations.removeLast()
        newCount += current.work.count { it.workSpec.constraints.hasContentUriTriggers() }
        current.parents?.let { continuations.addAll(it) }
    }
    // Enqueues that add no such workers skip the database query entirely.
    if (newCount == 0) return
    // Count the unfinished workers that already use content uri triggers.
    val countQuery = RoomSQLiteQuery.acquire(
        "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)",
        0,
    )
    // The count is read synchronously, so this is asserted before the query runs.
    workDatabase.assertNotSuspendingTransaction()
    val cursor = query(workDatabase, countQuery, false)
    var alreadyEnqueuedCount = 0
    // The cursor and the pooled query object are released in finally, even when reading the count
    // throws.
    try {
        if (cursor.moveToFirst()) {
            alreadyEnqueuedCount = cursor.getInt(0)
        }
    } finally {
        cursor.close()
        countQuery.release()
    }
    val limit = configuration.contentUriTriggerWorkersLimit
    // For example a limit of 8 with 6 already enqueued and 3 new gives 9 and throws, while 2 new
    // gives exactly 8 and passes.
    if (alreadyEnqueuedCount + newCount > limit) {
        throw IllegalArgumentException(
            "Too many workers with contentUriTriggers are enqueued:\n" +
                "contentUriTrigger workers limit: $limit;\n" +
                "already enqueued count: $alreadyEnqueuedCount;\n" +
                "current enqueue operation count: $newCount.\n" +
                "To address this issue you can: \n" +
                "1. enqueue less workers or batch some of workers with content uri triggers together;\n" +
                "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                "Please beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed.",
        )
    }
}

/**
 * Chooses how a type argument is turned into a projection for capturing. No parameter or an
 * invariant projection returns it unchanged. A projection whose variance matches the parameter's
 * declared variance becomes a plain projection. Any other mismatch produces a captured type.
 */
fun createCapturedIfNeeded(typeProjection: TypeProjection, typeParameter: TypeParameterDescriptor?): TypeProjection {
    if (typeParameter == null || typeProjection.projectionKind == Variance.INVARIANT) {
        return typeProjection
    }
    // Matching variance adds nothing, so the projection is rebuilt without its explicit variance.
    if (typeParameter.variance == typeProjection.projectionKind) {
        if (typeProjection.isStarProjection) {
            // A star projection's type is wrapped lazily, so it is only computed when first read.
            return TypeProjectionImpl(LazyWrappedType(LockBasedStorageManager.NO_LOCKS) { typeProjection.type })
        }
        return TypeProjectionImpl(typeProjection.type)
    }
    // The captured type keeps the original projection as its constructor's source, so the captured
    // argument can be traced back to it.
    return TypeProjectionImpl(
        CapturedType(typeProjection, CapturedTypeConstructorImpl(typeProjection), false, TypeAttributes.Empty),
    )
}

/**
 * Logs under the tag prefixed with "TRuntime.". String.format runs only when debug logging is
 * enabled for that tag.
 */
fun d(tag: String, message: String, arg: Any?) {
    if (Log.isLoggable("TRuntime.$tag", Log.DEBUG)) {
        Log.d("TRuntime.$tag", String.format(message, arg))
    }
}

/**
 * Decodes the first length bytes into a bitmap, then rotates it according to the EXIF orientation
 * tag. Undecodable data throws a malformed-container ParserException.
 */
@Throws(IOException::class)
fun decode(length: Int, data: ByteArray): Bitmap {
    val bitmap = BitmapFactory.decodeByteArray(data, 0, length, null)
        ?: throw ParserException.createForMalformedContainer("Could not decode image data", IllegalStateException())
    // EXIF is read from the whole array, not only from the first length bytes that were decoded.
    val exifInterface = ByteArrayInputStream(data).use { ExifInterface(it) }
    // Orientation values are grouped by the rotation they imply; for example 6 and 7 map to 90
    // degrees. A missing tag defaults to normal and any other value gives 0.
    val rotationDegrees = when (
        exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    ) {
        3, 4 -> 180
        5, 8 -> 270
        6, 7 -> 90
        else -> 0
    }
    // Only a non-zero rotation creates a new bitmap; otherwise the decoded bitmap is returned as
    // it is.
    if (rotationDegrees != 0) {
        val matrix = Matrix()
        matrix.postRotate(rotationDegrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }
    return bitmap
}

/**
 * Blends two ARGB ints. Colour channels are mixed in linear light and re-encoded, while alpha is
 * mixed directly. Example: black 0xFF000000 to white 0xFFFFFFFF at 0.5 gives linear 0.5, which
 * encodes to about 0.735 and then 188, so the result is 0xFFBCBCBC, not the 0xFF808080 of a plain
 * average.
 */
fun evaluate(startValue: Int, endValue: Int, fraction: Float): Int {
    // Equal colours or a fraction at or below 0 return the start colour as it is; fractions at or
    // above 1 return the end colour, so out-of-range fractions are clamped.
    if (startValue == endValue || fraction <= 0f) {
        return startValue
    }
    if (fraction >= 1f) {
        return endValue
    }
    // Interpolate the colour channels in linear space.
    val startA = ((startValue shr 24) and 0xff) / 255f
    val startR = EOCF_sRGB(((startValue shr 16) and 0xff) / 255f)
    val startG = EOCF_sRGB(((startValue shr 8) and 0xff) / 255f)
    val startB = EOCF_sRGB((startValue and 0xff) / 255f)
    val endR = EOCF_sRGB(((endValue shr 16) and 0xff) / 255f)
    val endG = EOCF_sRGB(((endValue shr 8) and 0xff) / 255f)
    val endB = EOCF_sRGB((endValue and 0xff) / 255f)
    // Alpha is interpolated on its 0..1 value without any transfer curve.
    val a = (((endValue shr 24) and 0xff) / 255f - startA) * fraction + startA
    val r = (endR - startR) * fraction + startR
    val g = (endG - startG) * fraction + startG
    val b = (endB - startB) * fraction + startB
    val red = OECF_sRGB(r) * 255f
    val green = OECF_sRGB(g) * 255f
    val blue = OECF_sRGB(b) * 255f
    // Rounded channels are shifted back into ARGB order; an alpha of 255 shifted by 24 makes the
    // Int negative, which is the expected bit pattern.
    val alphaBits = Math.round(a * 255f) shl 24
    val rgBits = (Math.round(red) shl 16) or alphaBits or (Math.round(green) shl 8)
    return Math.round(blue) or rgBits
}

/**
 * Looks up a column first by its plain name, then by the name wrapped in backticks; -1 when
 * neither is present.
 */
fun getColumnIndex(c: Cursor, name: String): Int {
    val index = c.getColumnIndex(name)
    if (index >= 0) {
        return index
    }
    val backtickIndex = c.getColumnIndex("`$name`")
    if (backtickIndex >= 0) {
        return backtickIndex
    }
    return -1
}

/**
 * Same lookup as getColumnIndex, but a missing column throws with the cursor's column names
 * listed.
 */
fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
    val index = getColumnIndex(c, name)
    if (index >= 0) {
        return index
    }
    // When the column names themselves cannot be read, the message says "unknown" so the original
    // error is still reported.
    val availableColumns = try {
        c.columnNames.joinToString()
    } catch (e: Exception) {
        "unknown"
    }
    throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
}

/**
 * Loads the drawable through AppCompat's ResourceManagerInternal singleton, which may return null.
 */
fun getDrawable(context: Context, resId: Int): Drawable? = ResourceManagerInternal.get().getDrawable(context, resId)

/**
 * Returns the real parent when there is one; otherwise falls back to a ViewParent stored under the
 * view_tree_disjoint_parent tag, and null when that tag holds no ViewParent.
 */
fun View.getParentOrViewTreeDisjointParent(): ViewParent? {
    val parent = parent
    if (parent != null) {
        return parent
    }
    val disjointParent = getTag(R.id.view_tree_disjoint_parent)
    if (disjointParent is ViewParent) {
        return disjointParent
    }
    return null
}

/**
 * Reports whether a back step leads to a non-floating destination. It returns false when no nav
 * controller is available.
 */
@Composable
fun hasBackStack(): Boolean {
    val navController = SafeLocalNavController.current ?: return false
    // Both values are remembered without keys, so they are read once on first composition and kept
    // across recompositions.
    val destination: NavDestination? = remember { navController.currentDestination }
    val previousEntry: NavBackStackEntry? = remember { navController.previousBackStackEntry }
    // Dialogs and other floating destinations do not count as a back stack.
    if (destination is FloatingWindow) {
        return false
    }
    return previousEntry != null
}

/**
 * Inverts a 4x4 matrix by cofactor expansion: the named products are 2x2 minors shared between
 * cofactors, and each cofactor is divided by the determinant. A singular matrix gives a zero
 * determinant, so float division yields infinite or NaN entries instead of an exception.
 */
fun inverse(m: Mat4): Mat4 {
    val x = m.x
    val y = m.y
    val z = m.z
    val w = m.w

    // 2x2 products of the z and w rows.
    val zzww = z.z * w.w
    val wzzw = w.z * z.w
    val yzww = y.z * w.w
    val wzyw = w.z * y.w
    val yzzw = y.z * z.w
    val zzyw = z.z * y.w
    val xzww = x.z * w.w
    val wzxw = w.z * x.w
    val xzzw = x.z * z.w
    val zzxw = z.z * x.w
    val xzyw = x.z * y.w
    val yzxw = y.z * x.w

    // Each of c00..c13 is a signed 3x3 cofactor built from the z/w minors above and the y
    // components.
    val c00 = yzzw * w.y + (wzyw * z.y + zzww * y.y) - (zzyw * w.y + (yzww * z.y + wzzw * y.y))
    val c01 = zzxw * w.y + (z.y * xzww + x.y * wzzw) - (w.y * xzzw + (z.y * wzxw + x.y * zzww))
    val c02 = xzyw * w.y + (wzxw * y.y + yzww * x.y) - (w.y * yzxw + (xzww * y.y + wzyw * x.y))
    val c03 = yzxw * z.y + (xzzw * y.y + zzyw * x.y) - (z.y * xzyw + (y.y * zzxw + x.y * yzzw))
    val c10 = w.x * zzyw + (z.x * yzww + y.x * wzzw) - (w.x * yzzw + (z.x * wzyw + y.x * zzww))
    val c11 = xzzw * w.x + (wzxw * z.x + zzww * x.x) - (zzxw * w.x + (xzww * z.x + wzzw * x.x))
    val c12 = yzxw * w.x + (xzww * y.x + wzyw * x.x) - (xzyw * w.x + (wzxw * y.x + yzww * x.x))
    val c13 = xzyw * z.x + (zzxw * y.x + yzzw * x.x) - (yzxw * z.x + (xzzw * y.x + zzyw * x.x))

    // 2x2 products of the x and y rows.
    val zxwy = z.x * w.y
    val wxzy = w.x * z.y
    val yxwy = y.x * w.y
    val wxyy = w.x * y.y
    val yxzy = y.x * z.y
    val zxyy = z.x * y.y
    val xxwy = x.x * w.y
    val wxxy = w.x * x.y
    val xxzy = x.x * z.y
    val zxxy = z.x * x.y
    val xxyy = x.x * y.y
    val yxxy = y.x * x.y

    val c20 = yxzy * w.w + (wxyy * z.w + zxwy * y.w) - (zxyy * w.w + (yxwy * z.w + wxzy * y.w))
    val c21 = zxxy * w.w + (xxwy * z.w + wxzy * x.w) - (xxzy * w.w + (wxxy * z.w + zxwy * x.w))
    val c22 = xxyy * w.w + (wxxy * y.w + yxwy * x.w) - (w.w * yxxy + (xxwy * y.w + wxyy * x.w))
    val c23 = yxxy * z.w + (y.w * xxzy + x.w * zxyy) - (z.w * xxyy + (y.w * zxxy + x.w * yxzy))
    val c30 = wxzy * y.z + (zxyy * w.z + yxwy * z.z) - (wxyy * z.z + (zxwy * y.z + yxzy * w.z))
    val c31 = wxxy * z.z + (zxwy * x.z + xxzy * w.z) - (wxzy * x.z + (zxxy * w.z + xxwy * z.z))
    val c32 = wxyy * x.z + (yxxy * w.z + xxwy * y.z) - (wxxy * y.z + (yxwy * x.z + xxyy * w.z))
    val c33 = zxxy * y.z + (yxzy * x.z + xxyy * z.z) - (zxyy * x.z + (yxxy * z.z + xxzy * y.z))

    // Expanding along the x components with the first cofactor column gives the determinant.
    val determinant = w.x * c03 + (z.x * c02 + (y.x * c01 + x.x * c00))
    return Mat4(
        Float4(c00 / determinant, c01 / determinant, c02 / determinant, c03 / determinant),
        Float4(c10 / determinant, c11 / determinant, c12 / determinant, c13 / determinant),
        Float4(c20 / determinant, c21 / determinant, c22 / determinant, c23 / determinant),
        Float4(c30 / determinant, c31 / determinant, c32 / determinant, c33 / determinant),
    )
}

/**
 * Tests for either of two Play Store package names and caches the answer in the top-level var;
 * later calls, including calls with another Context, return the stored value.
 */
fun isGooglePlayStoreAvailable(context: Context): Boolean {
    if (isGooglePlayStoreAvailable == null) {
        var available = false
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it is installed.
            context.packageManager.getPackageInfo("com.android.vending", 0)
            available = true
        } catch (e: PackageManager.NameNotFoundException) {
            try {
                // Tried only when the first package is missing.
                context.packageManager.getPackageInfo("com.google.market", 0)
                available = true
            } catch (e1: PackageManager.NameNotFoundException) {
            }
        }
        // A negative result is cached as well, so the lookup runs at most once unless the var is
        // reset.
        isGooglePlayStoreAvailable = available
    }
    return isGooglePlayStoreAvailable!!
}

/**
 * Only lowercase https and wss names count as secure.
 */
fun URLProtocol.isSecure(): Boolean = name == "https" || name == "wss"

/**
 * Adds one item to the grid's interval content and passes all arguments through unchanged.
 */
fun item(
    content: LazyGridIntervalContent,
    span: (LazyGridItemSpanScope.() -> GridItemSpan)?,
    contentType: String,
    itemContent: @Composable LazyGridItemScope.() -> Unit,
) {
    content.item(span, contentType, itemContent)
}

/**
 * Returns a lazy iterator driven by the suspend block. The coroutine is created but not started,
 * and the block runs up to its next yield only as the iterator is advanced.
 */
fun <T> iterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    // The iterator is both the block's SequenceScope receiver and its completion, so it collects
    // yielded values and sees when the block finishes.
    iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
    return iterator
}

/**
 * A filter fits an index segment when their fields are the same and array-contains style operators
 * line up with CONTAINS segments. For example ARRAY_CONTAINS needs a CONTAINS segment, and EQUAL
 * needs an ordered segment; a null filter never fits.
 */
fun matchesFilter(filter: FieldFilter?, segment: AutoValue_FieldIndex_Segment): Boolean {
    if (filter != null && filter.field == segment.fieldPath) {
        val operator = filter.operator
        val isArrayOperator = operator == FieldFilter.Operator.ARRAY_CONTAINS ||
            operator == FieldFilter.Operator.ARRAY_CONTAINS_ANY
        // Both sides must agree: an array operator with a non-CONTAINS segment, or a plain
        // operator with a CONTAINS segment, both fail.
        if ((segment.kind == FieldIndex.Segment.Kind.CONTAINS) == isArrayOperator) {
            return true
        }
    }
    return false
}

/**
 * True only when the fields match and the direction matches the segment kind; CONTAINS segments
 * never match an order by.
 */
fun matchesOrderBy(orderBy: OrderBy, segment: AutoValue_FieldIndex_Segment): Boolean {
    if (orderBy.field == segment.fieldPath) {
        val kind = segment.kind
        val direction = orderBy.direction
        if (kind == FieldIndex.Segment.Kind.ASCENDING && direction == OrderBy.Direction.ASCENDING ||
            kind == FieldIndex.Segment.Kind.DESCENDING && direction == OrderBy.Direction.DESCENDING
        ) {
            return true
        }
    }
    return false
}

/**
 * Masking keeps the float's raw bits in the low word: without it, -1f (bits 0xBF800000) would
 * sign-extend and overwrite the unit bits.
 */
fun pack(unitType: Long, value: Float): Long = unitType or (value.toRawBits().toLong() and 0xffffffffL)

/**
 * Records nothing, but the scope owner must be a PackageFragmentDescriptorImpl or the cast throws
 * ClassCastException.
 */
fun LookupTracker.DO_NOTHING.record(from: LookupLocation, scopeOwner: PackageFragmentDescriptor, name: Name) {
    // This tracker keeps nothing; the names are only resolved.
    (scopeOwner as PackageFragmentDescriptorImpl).fqName.asString()
    name.asString()
}

/**
 * Suspends until the app update info task finishes, resuming with its result or throwing its
 * exception.
 */
suspend fun zzg.requestAppUpdateInfo(): AppUpdateInfo {
    val task: Task<AppUpdateInfo> = appUpdateInfo
    return suspendCancellableCoroutine { continuation ->
        // Nothing to clean up on cancellation.
        continuation.invokeOnCancellation { }
        // An already finished task is resolved at once without registering listeners.
        if (task.isComplete) {
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                continuation.resumeWithException(task.exception!!)
            }
        } else {
            // Listeners run on the main thread, so resumption happens there.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { continuation.resume(it) }
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD) { continuation.resumeWithException(it) }
        }
    }
}

/**
 * Builds a parser for an unsigned number that may be zero-padded by digit count and space-padded
 * to a total width. Example: minDigits 1, no maxDigits, spacePadding 3 accepts "123", " 12" and "
 * 1", plus any number with four or more digits without padding.
 */
fun <Target> spaceAndZeroPaddedUnsignedInt(
    minDigits: Int?,
    maxDigits: Int?,
    spacePadding: Int?,
    setter: AssignableField<Target, Int>,
    name: String,
    withMinus: Boolean,
): ParserStructure<Target> {
    // Parses an optional minus followed by a number whose total length, sign included, is between
    // the two bounds; the consumer receives digit counts with the sign removed.
    fun numberOfRequiredLengths(minNumberLength: Int, maxNumberLength: Int): ParserStructure<Target> {
        val minusLength = if (withMinus) 1 else 0
        // At least one digit must remain after the sign.
        check(maxNumberLength >= 1 + minusLength)
        return ParserStructure(
            buildList<ParserOperation<Target>> {
                if (withMinus) {
                    add(PlainStringParserOperation("-"))
                }
                add(
                    NumberSpanParserOperation(
                        listOf(
                            UnsignedIntConsumer(
                                minNumberLength - minusLength,
                                maxNumberLength - minusLength,
                                setter,
                                name,
                                withMinus,
                            ),
                        ),
                    ),
                )
            },
            emptyList(),
        )
    }

    // Lengths count the minus sign, so minDigits 2 with a minus sign means 3 characters.
    val minNumberLength = (minDigits ?: 1) + (if (withMinus) 1 else 0)
    // With no digit limit the maximum is treated as unbounded.
    val maxNumberLength = maxDigits?.let { if (withMinus) it + 1 else it } ?: Int.MAX_VALUE
    val spacePaddingLength = spacePadding ?: 0
    // Widths from the number's minimum up to this value are the ones that spaces may fill.
    val minPaddedLength = minOf(maxNumberLength, spacePaddingLength)
    // When the shortest number already reaches the padded width, no space alternatives are needed.
    if (minNumberLength >= minPaddedLength) {
        return numberOfRequiredLengths(minNumberLength, maxNumberLength)
    }
    // Each shorter number may be preceded by a space that makes up the padding.
    var accumulated = numberOfRequiredLengths(minNumberLength, minNumberLength)
    // Each step adds the width one larger: either a number exactly that long, or one space
    // followed by the structure of the previous width.
    var length = minNumberLength
    while (length < minPaddedLength) {
        length++
        accumulated = ParserStructure(
            emptyList(),
            listOf(
                numberOfRequiredLengths(length, length),
                listOf(
                    ParserStructure(listOf<ParserOperation<Target>>(PlainStringParserOperation(" ")), emptyList()),
                    accumulated,
                ).concat(),
            ),
        )
    }
    // A padding wider than any possible number always needs the excess as literal spaces in front.
    if (spacePaddingLength > maxNumberLength) {
        val prepadding = PlainStringParserOperation<Target>(" ".repeat(spacePaddingLength - maxNumberLength))
        return listOf(
            ParserStructure(listOf<ParserOperation<Target>>(prepadding), emptyList()),
            accumulated,
        ).concat()
    }
    if (spacePaddingLength == maxNumberLength) {
        return accumulated
    }
    // Numbers longer than the padding are parsed without spaces; widths up to the padding use the
    // accumulated structure.
    return ParserStructure(
        emptyList(),
        listOf(numberOfRequiredLengths(spacePaddingLength + 1, maxNumberLength), accumulated),
    )
}

/**
 * Maps the flow into a StateFlow that starts collecting immediately in scope. The transformed
 * initial value is computed at once and serves as the value until the first upstream element
 * arrives.
 */
fun <T, R> Flow<T>.stateMap(scope: CoroutineScope, initialValue: T, transform: (T) -> R): StateFlow<R> =
    map { transform(it) }.stateIn(scope, SharingStarted.Eagerly, transform(initialValue))

/**
 * Rebuilds the range with a new positive step, keeping the direction of the receiver's own step;
 * for example (1..10) step 3 yields 1, 4, 7, 10.
 */
infix fun IntRange.step(step: Int): IntProgression {
    if (step <= 0) {
        throw IllegalArgumentException("Step must be positive, was: $step.")
    }
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

/**
 * Maps each cache policy to the Apollo fetch policy of the same name; the when is exhaustive, so a
 * new CachePolicy value will not compile until it is mapped here.
 */
fun NativeApi.CachePolicy.toFetchPolicy(): FetchPolicy = when (this) {
    NativeApi.CachePolicy.CacheOnly -> FetchPolicy.CacheOnly
    NativeApi.CachePolicy.CacheFirst -> FetchPolicy.CacheFirst
    NativeApi.CachePolicy.CacheAndNetwork -> FetchPolicy.CacheAndNetwork
}

/**
 * Half-open range: 0 until 3 is 0..2, and a to at or below the start gives an empty range.
 */
infix fun Int.until(to: Int): IntRange {
    // Int.MIN_VALUE - 1 would wrap to Int.MAX_VALUE, so this case returns the empty range
    // directly.
    if (to <= Int.MIN_VALUE) {
        return IntRange.EMPTY
    }
    return IntRange(this, to - 1)
}

/**
 * Wraps the substitution so each projection it produces passes through createCapturedIfNeeded
 * against its type parameter.
 */
fun TypeSubstitution.wrapWithCapturingSubstitution(): TypeSubstitution {
    // Indexed substitutions are captured once: arguments are paired with parameters by position,
    // and zip stops at the shorter list.
    if (this is IndexedParametersSubstitution) {
        val capturedArguments = arguments.zip(parameters).map { createCapturedIfNeeded(it.first, it.second) }
        return IndexedParametersSubstitution(parameters, capturedArguments.toTypedArray(), true)
    }
    return object : DelegatedTypeSubstitution(this) {
        override fun approximateContravariantCapturedTypes(): Boolean = true

        /**
         * Capturing happens on each lookup. A null from the delegate stays null, and a key whose
         * classifier is not a type parameter is returned uncaptured, since a null descriptor
         * leaves the projection unchanged.
         */
        override fun get(key: KotlinType): TypeProjection? {
            val projection = super.get(key) ?: return null
            val descriptor = key.constructor.declarationDescriptor as? TypeParameterDescriptor
            return createCapturedIfNeeded(projection, descriptor)
        }
    }
}
