// Internal library members are reached the same way the compiled navigation code reaches them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.navigation.compose

import android.view.View
import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransformImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import com.google.maps.android.compose.`GoogleMapKt$launchSubcomposition$1`
import com.google.maps.android.compose.MapClickListeners
import com.google.maps.android.compose.MapUpdaterState
import com.google.maps.android.compose.MapViewDelegate
import com.ralnenix.blossom.catalogscanner.model.VideoProduct
import com.ralnenix.blossom.catalogscanner.ui.components.`ScannedPageContentKt$ScannedPageContent$2$1$1$1`
import com.ralnenix.blossom.catalogscanner.ui.components.`ScannedPageContentKt$ScannedPageContent$2$1$2$1`
import com.ralnenix.blossom.catalogscanner.ui.components.`ScannedPageContentKt$ScannedPageContent$2$1$3`
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import kotlin.collections.builders.ListBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobKt

/**
 * Kind 0 builds the content transform of a NavHost, kind 1 starts the map subcomposition once,
 * any other kind fills the scanned page list.
 */
class NavHostLambda10 : Function1<Any?, Any?> {

    /**
     * Only the constructors set this: 0 for the NavHost one, 1 for the map one and 2 for the
     * scanned page one. Invoke treats any value other than 0 and 1 like 2.
     */
    val kind: Int
    /**
     * Each remaining field carries one argument of whichever constructor ran. Its name lists the
     * three meanings in kind order 0, 1, 2.
     */
    val visibleEntriesOrScopeOrProduct: Any?
    val navigatorOrMapStateOrHeader: Any?
    val enterOrContextOrCallback: Any?
    val exitOrListenersOrCatalogScope: Any?
    val sizeOrDelegateOrHeaderText: Any?
    val backStackOrContentOrEntries: Any?
    val progressOrJobOrItems: Any?

    constructor(
        visibleEntries: MutableObjectFloatMap<String>,
        navigator: ComposeNavigator,
        enterTransition: Function1<*, *>,
        exitTransition: Function1<*, *>,
        sizeTransform: Function1<*, *>,
        currentBackStack: State<*>,
        transitionsInProgress: MutableState<*>
    ) {
        kind = 0
        visibleEntriesOrScopeOrProduct = visibleEntries
        navigatorOrMapStateOrHeader = navigator
        enterOrContextOrCallback = enterTransition
        exitOrListenersOrCatalogScope = exitTransition
        sizeOrDelegateOrHeaderText = sizeTransform
        backStackOrContentOrEntries = currentBackStack
        progressOrJobOrItems = transitionsInProgress
    }

    /**
     * The header argument only decides whether a header row is added. The row itself is built from
     * headerText and the product.
     */
    constructor(
        product: VideoProduct?,
        header: String?,
        catalogScope: CatalogScope,
        onProductAction: Function1<*, *>,
        headerText: String?,
        entries: ListBuilder<*>,
        items: SnapshotStateList<*>
    ) {
        kind = 2
        visibleEntriesOrScopeOrProduct = product
        navigatorOrMapStateOrHeader = header
        exitOrListenersOrCatalogScope = catalogScope
        enterOrContextOrCallback = onProductAction
        sizeOrDelegateOrHeaderText = headerText
        backStackOrContentOrEntries = entries
        progressOrJobOrItems = items
    }

    /**
     * The job, the map view delegate and the map content stay in MutableState holders. Invoke
     * therefore reads their values at call time, not the values present at construction.
     */
    constructor(
        coroutineScope: CoroutineScope,
        mapUpdaterState: MapUpdaterState,
        parentComposition: ComposerImpl.CompositionContextImpl,
        mapClickListeners: MapClickListeners,
        subcompositionJob: MutableState<*>,
        mapViewDelegate: MutableState<*>,
        mapContent: MutableState<*>
    ) {
        this.kind = 1
        this.visibleEntriesOrScopeOrProduct = coroutineScope
        this.navigatorOrMapStateOrHeader = mapUpdaterState
        this.enterOrContextOrCallback = parentComposition
        this.exitOrListenersOrCatalogScope = mapClickListeners
        this.progressOrJobOrItems = subcompositionJob
        this.sizeOrDelegateOrHeaderText = mapViewDelegate
        this.backStackOrContentOrEntries = mapContent
    }

    /**
     * Returns a ContentTransform for kind 0 and Unit for every other kind.
     */
    override fun invoke(o: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                val updateTransition = o as AnimatedContentTransitionScopeImpl<*>
                val animation: ContentTransform
                val currentBackStack = backStackOrContentOrEntries as State<*>
                // Only a transition that starts from an entry still on the current back stack gets
                // animations and a z-index. When the starting entry is no longer in that list,
                // both directions use None.
                if ((currentBackStack.value as List<*>).contains(updateTransition.initialState)) {
                    val id = (updateTransition.initialState as NavBackStackEntry).id
                    val visibleEntries = visibleEntriesOrScopeOrProduct as MutableObjectFloatMap<String>
                    // The starting entry's z-index is looked up in visibleEntries by id. An id not
                    // seen before is recorded as 0 and used as 0.
                    val findKeyIndex = visibleEntries.findKeyIndex(id)
                    var invoke: Float
                    if (findKeyIndex >= 0) {
                        invoke = visibleEntries.values[findKeyIndex]
                    } else {
                        visibleEntries.set(id, 0.0f)
                        invoke = 0.0f
                    }
                    // A forward move places the target one above the starting entry. A pop, or a
                    // true value in the second state, places it one below. A transition to the
                    // same id keeps the value. Example: a starting z-index of 2.0 gives 3.0 going
                    // forward and 1.0 on a pop.
                    if ((updateTransition.targetState as NavBackStackEntry).id
                            != (updateTransition.initialState as NavBackStackEntry).id) {
                        val navigator = navigatorOrMapStateOrHeader as ComposeNavigator
                        val transitionsInProgress = progressOrJobOrItems as MutableState<*>
                        if (!navigator.isPop.value && !(transitionsInProgress.value as Boolean)) {
                            invoke += 1.0f
                        } else {
                            invoke -= 1.0f
                        }
                    }
                    // The target id is stored with its new z-index, so the next transition that
                    // starts from this entry reads that value back.
                    visibleEntries.set((updateTransition.targetState as NavBackStackEntry).id, invoke)
                    // The three stored functions are each called with the same scope to build the
                    // enter, exit and size transforms. The size transform may be null.
                    animation = ContentTransform(
                            (enterOrContextOrCallback as Function1<Any?, Any?>).invoke(updateTransition) as EnterTransition,
                            (exitOrListenersOrCatalogScope as Function1<Any?, Any?>).invoke(updateTransition) as ExitTransition,
                            invoke,
                            (sizeOrDelegateOrHeaderText as Function1<Any?, Any?>).invoke(updateTransition) as SizeTransformImpl?)
                } else {
                    animation = ContentTransform(EnterTransition.None, ExitTransition.None)
                }
                return animation
            }
            1 -> {
                // Google Map: the argument is the created map view
                o as View
                // The job state acts as a once-only guard. A subcomposition is launched only while
                // the state is null, and storing the launched job makes later calls skip the
                // launch.
                val subcompositionJob = progressOrJobOrItems as MutableState<Job?>
                if (subcompositionJob.value == null) {
                    // The delegate must already be set, because the !! below throws
                    // NullPointerException on null. The content may be null and is passed on as
                    // is.
                    val delegate = (sizeOrDelegateOrHeaderText as MutableState<*>).value as MapViewDelegate?
                    val content = (backStackOrContentOrEntries as MutableState<*>).value as Function2<*, *, *>?
                    val start = CoroutineStart.UNDISPATCHED
                    val block = `GoogleMapKt$launchSubcomposition$1`(delegate!!,
                            exitOrListenersOrCatalogScope as MapClickListeners,
                            enterOrContextOrCallback as ComposerImpl.CompositionContextImpl,
                            navigatorOrMapStateOrHeader as MapUpdaterState,
                            content, null)
                    // UNDISPATCHED makes the coroutine start at once on the calling thread and run
                    // until its first suspension, instead of being scheduled for later.
                    subcompositionJob.value = JobKt.`launch$default`(
                            visibleEntriesOrScopeOrProduct as CoroutineScope, null, start, block, 1)
                }
                return unit
            }
            else -> {
                // Rows are added in a fixed order: the product row, then the header row, then the
                // entries row. Each row is an item wrapped in a ComposableLambdaImpl with its own
                // fixed constant.
                val content = o as LazyListIntervalContent
                val product = visibleEntriesOrScopeOrProduct as VideoProduct?
                if (product != null) {
                    val block = `ScannedPageContentKt$ScannedPageContent$2$1$1$1`(
                            exitOrListenersOrCatalogScope as CatalogScope, product,
                            enterOrContextOrCallback as Function1<*, *>)
                    LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(block, 1499248972, true))
                }
                // The header row is tested on header but built from headerText and the product, so
                // headerText may still be null inside it.
                if (navigatorOrMapStateOrHeader as String? != null) {
                    val block = `ScannedPageContentKt$ScannedPageContent$2$1$2$1`(
                            sizeOrDelegateOrHeaderText as String?, product)
                    LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(block, -1502135712, true))
                }
                // The entries row is always added, even when both the product and the header are
                // null.
                val block = `ScannedPageContentKt$ScannedPageContent$2$1$3`(
                        backStackOrContentOrEntries as ListBuilder<*>, progressOrJobOrItems as SnapshotStateList<*>)
                LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(block, 1447002633, true))
                return unit
            }
        }
    }
}
