/*
 * Acts as a single FlowCollector whose emit switches on classId to run one of many behaviours:
 * distinct-until-changed, throttle-first, drop-while, running fold, creating a shared state flow
 * from the first value, an undispatched context switch, and several mappings of translations, API
 * results, product dimensions, navigation, pager state and remote data. Each constructor stores
 * its arguments in the three untyped fields, and their meaning depends on classId. State kept
 * between elements lives in the Ref objects or mutable holders passed in, and each emit reads that
 * state before updating it. Casts are unchecked, so a field of the wrong type for its classId
 * fails with ClassCastException on the first element.
 */
package kotlinx.coroutines.flow

import androidx.activity.BackEventCompat
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.FloatingActionButtonElevationAnimatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope

import coil3.network.HttpException
import coil3.network.okhttp.internal.ContinuationCallback

import com.apollographql.apollo.api.ApolloResponse
import com.ralnenix.appkit.l10n.OGL10nConfig
import com.ralnenix.appkit.l10n.data.LocalAssetsTranslationDataResolver
import com.ralnenix.appkit.nativeui.api.lascana.LascanaNativeApiImpl
import com.ralnenix.appkit.nativeui.creator.productdetail.ProductLens
import com.ralnenix.appkit.nativeui.creator.productdetail.toProductDimension
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.appkit.resources.OGResourcesImpl
import com.ralnenix.ogkit.base.util.`CoroutineKt$throttleFirst$2$1$1$1$1`
import com.ralnenix.ogkit.base.util.lenientJson
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.NavigationViewModel
import com.ralnenix.ogkit.navigation.TenantChangeData
import com.urbanairship.android.layout.environment.State
import com.urbanairship.android.layout.model.BaseModel
import com.urbanairship.contacts.ContactChannelsProvider
import com.urbanairship.remotedata.RemoteData

import kotlin.Result
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.getOrElse
import kotlin.reflect.jvm.map
import kotlin.text.Charsets

import kotlinx.coroutines.CompletableDeferredImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.datetime.singleDefaultDimension
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Flow collector shared by several flow operators; [classId] selects the behaviour of [emit].
 */
@Suppress("UNCHECKED_CAST")
class `DistinctFlowImpl$collect$2` : FlowCollector<Any?> {
    /**
     * The roles of owner, previousKey and collector change with classId, so read them together
     * with the matching branch of emit.
     */
    val owner: Any?
    val previousKey: Any?
    val collector: Any?
    val classId: Int

    /**
     * This generic form takes the fields in order and leaves classId to the caller.
     */
    constructor(owner: Any?, previousKey: Any?, collector: Any?, classId: Int) {
        this.owner = owner
        this.previousKey = previousKey
        this.collector = collector
        this.classId = classId
    }

    /**
     * This sets up the pager branch 11, where the ref holds whether the current page matched the
     * last time and the callback fires only on a change.
     */
    constructor(ref: Ref.BooleanRef, model: BaseModel, function: suspend (Boolean) -> Unit) {
        this.owner = ref
        this.previousKey = model
        this.collector = function
        this.classId = 11
    }

    /**
     * This sets up drop-while, branch 14: the predicate goes into previousKey and the ref is the
     * "dropping has ended" flag.
     */
    constructor(ref: Ref.BooleanRef, collector: FlowCollector<*>, function: suspend (Any?) -> Boolean) {
        this.owner = ref
        this.previousKey = function
        this.collector = collector
        this.classId = 14
    }

    /**
     * The ref goes into previousKey here, not owner, and the owner argument keeps its slot.
     */
    constructor(ref: Ref.ObjectRef<*>, owner: Any?, collector: Any?, classId: Int) {
        this.owner = owner
        this.previousKey = ref
        this.collector = collector
        this.classId = classId
    }

    /**
     * This sets up running fold, branch 16: the fold function goes into owner and the accumulator
     * ref into previousKey.
     */
    constructor(ref: Ref.ObjectRef<*>, function: suspend (Any?, Any?) -> Any?, collector: FlowCollector<*>) {
        this.owner = function
        this.previousKey = ref
        this.collector = collector
        this.classId = 16
    }

    /**
     * This sets up throttle-first, branch 9: the scope launches the throttle window and the ref
     * holds the window's job.
     */
    constructor(ref: Ref.ObjectRef<*>, collector: FlowCollector<*>, scope: CoroutineScope) {
        this.owner = scope
        this.previousKey = ref
        this.collector = collector
        this.classId = 9
    }

    /**
     * This form puts the collector first but stores the fields in the same slots as the generic
     * constructor.
     */
    constructor(collector: FlowCollector<*>, owner: Any?, previousKey: Any?, classId: Int) {
        this.owner = owner
        this.previousKey = previousKey
        this.collector = collector
        this.classId = classId
    }

    /**
     * The thread context elements are computed once here and reused for every element that the
     * default branch passes to withContextUndispatched.
     */
    constructor(collector: FlowCollector<Any?>, context: CoroutineContext) {
        this.owner = context
        this.previousKey = threadContextElements(context)
        val emitRef: suspend (Any?) -> Unit = { collector.emit(it) }
        this.collector = emitRef
        this.classId = 17
    }

    /**
     * Stores [element] as the latest response; a response arriving after the last one re-emits the stored one.
     */
    suspend fun emit(element: ApolloResponse<*>) {
        (previousKey as Ref.ObjectRef<Any?>).element = element
        // previousKey is updated before anything else, so it always holds the latest response,
        // last or not.
        val downstream = collector as FlowCollector<Any?>
        // A response that is not last passes straight through.
        if (!element.isLast) {
            downstream.emit(element)
            return
        }
        // A last response is held in owner rather than emitted. It is sent downstream only when
        // another last response arrives, and the newer one then takes its place in the ref.
        val last = owner as Ref.ObjectRef<Any?>
        if (last.element != null) {
            println("ApolloGraphQL: extra response received after the last one")
            downstream.emit(last.element!!)
        }
        last.element = element
    }

    public override suspend fun emit(element: Any?) {
        when (classId) {
            // distinctUntilChanged
            0 -> {
                // The first element always passes, because the ref still holds the NULL sentinel.
                // After that, an element is emitted only if areEquivalent rejects it against the
                // stored value. For example, 1, 1, 2 emits 1 and 2.
                val flow = owner as DistinctFlowImpl<Any?>
                val ref = previousKey as Ref.ObjectRef<Any?>
                val previousValue = ref.element
                if (previousValue === NULL || !flow.areEquivalent(previousValue, element)) {
                    ref.element = element
                    (collector as FlowCollector<Any?>).emit(element)
                }
            }
            1 -> {
                // For true, the predicate held in the state is applied to the transition's current
                // and target states. For false, the result is false and the predicate is not read.
                val boolean = if (element as Boolean) {
                    val predicate = (collector as MutableState<*>).value as (Any?, Any?) -> Boolean
                    val transition = previousKey as Transition<*>
                    predicate(transition.currentState, transition.targetState)
                } else {
                    false
                }
                (owner as ProduceStateScope<Boolean>).value = boolean
            }
            2 -> {
                val interaction = (element as Interaction)
                // The list keeps the interactions that are still in effect. Each end event removes
                // its matching start event, and interaction types not listed here leave the list
                // as it is.
                val interactions = owner as ArrayList<Interaction>
                when (interaction) {
                    is HoverInteraction.Enter -> {
                        interactions.add(interaction)
                    }
                    is HoverInteraction.Exit -> {
                        interactions.remove(interaction.enter)
                    }
                    is FocusInteraction.Focus -> {
                        interactions.add(interaction)
                    }
                    is FocusInteraction.Unfocus -> {
                        interactions.remove(interaction.focus)
                    }
                    is PressInteraction.Press -> {
                        interactions.add(interaction)
                    }
                    is PressInteraction.Release -> {
                        interactions.remove(interaction.press)
                    }
                    is PressInteraction.Cancel -> {
                        interactions.remove(interaction.press)
                    }
                }
                // The most recent interaction still in effect sets the elevation. For example,
                // after hover enter then press, the target is the press, and after release it
                // falls back to the hover enter, or to null once the list is empty.
                val targetInteraction: Interaction? = interactions.lastOrNull()
                val animatable = collector as FloatingActionButtonElevationAnimatable
                (previousKey as CoroutineScope).launch { animatable.animateElevation(targetInteraction) }
            }
            3 -> {
                val event = (element as BackEventCompat)
                // Back progress is taken only when the list held in owner has more than one entry,
                // so with a single entry the flag and the progress stay unchanged.
                if (((owner as MutableState<*>).value as List<*>).size > 1) {
                    (previousKey as MutableState<Boolean>).value = true
                    (collector as MutableFloatState).floatValue = event.progress
                }
            }
            4 -> emit(element as ApolloResponse<*>)
            // Loads the translations for the configured locale from the assets; any failure yields an empty object.
            5 -> {
                val config = (element as OGL10nConfig)
                val resolver = owner as LocalAssetsTranslationDataResolver
                val configurationDataJson: JsonObject = runCatching {
                    // Underscores in the locale become hyphens, so locale en_US reads
                    // translations/en-US.json.
                    val path = "translations/" + config.locale.replace("_", "-") + ".json"
                    // A missing asset, a read error, malformed JSON or a non-object root is caught
                    // by runCatching and yields an empty JsonObject instead.
                    val translationString = (previousKey as OGResourcesImpl).assetManager.open(path)
                        .bufferedReader(Charsets.UTF_8).use { it.readText() }
                    resolver.json.parseToJsonElement(translationString).jsonObject
                }.getOrNull() ?: JsonObject(emptyMap())
                (collector as FlowCollector<Any?>).emit(configurationDataJson)
            }
            6 -> {
                val apiResponse = (element as com.ralnenix.appkit.base.Result<*>)
                // The result is mapped through a ContinuationCallback built from the API owner,
                // the previousKey string and the constant 2, and the mapped Result is emitted.
                val result = apiResponse.map(ContinuationCallback(owner as LascanaNativeApiImpl, previousKey as String, 2))
                (collector as FlowCollector<Any?>).emit(result)
            }
            7 -> {
                // A failed result counts as false.
                val state = (element as com.ralnenix.appkit.base.Result<Boolean>).getOrElse(false)
                val productLens = (this.owner as ProductLens)
                var dimension: Any? = null
                // A voucher product uses only its individual dimensions. It gets a dimension only
                // when singleDefaultDimension finds one, otherwise null is emitted.
                if (productLens.voucherSpec != null) {
                    val defaultDimension = productLens.individualDimensions.singleDefaultDimension()
                    if (defaultDimension != null) {
                        dimension = ProductDimensions.VoucherDimension(
                            defaultDimension.toProductDimension(productLens),
                            ProductDimensions.VoucherDimension.CustomName(),
                            state,
                            productLens.id,
                            productLens.sizeAdvisorUrl,
                        )
                    }
                } else {
                    val config = previousKey as ProductDimensions.Config
                    val advisorUrl = productLens.sizeAdvisorUrl
                    val id = productLens.id
                    // The style ordinal picks the layout: 0 and 1 are always flat, 2 and 3 are
                    // nested when a size matrix exists, and any other ordinal throws.
                    when (config.style.ordinal) {
                        0, 1 -> {
                            val defaultDimension = productLens.fusedDimensions.singleDefaultDimension()
                            if (defaultDimension != null) {
                                dimension = ProductDimensions.FlatDimension(
                                    defaultDimension.toProductDimension(productLens), state, id, advisorUrl
                                )
                            }
                        }
                        2, 3 -> {
                            val tree = productLens.sizeMatrix
                            // Without a size matrix, styles 2 and 3 fall back to the same flat
                            // dimension as styles 0 and 1.
                            if (tree == null) {
                                val defaultDimension = productLens.fusedDimensions.singleDefaultDimension()
                                if (defaultDimension != null) {
                                    dimension = ProductDimensions.FlatDimension(
                                        defaultDimension.toProductDimension(productLens), state, id, advisorUrl
                                    )
                                }
                            } else {
                                val entries = tree.entries.map { entry ->
                                    ProductDimensions.NestedDimensions.Entry(entry.name, entry.child.toProductDimension(productLens))
                                }
                                dimension = ProductDimensions.NestedDimensions(
                                    entries, tree.parentDimensionName, productLens.id, state, productLens.sizeAdvisorUrl
                                )
                            }
                        }
                        else -> throw HttpException(0)
                    }
                }
                (collector as FlowCollector<Any?>).emit(dimension)
            }
            8 -> {
                // owner is the map key. If it is missing, null is emitted and no decoding happens.
                // Otherwise the JsonObject is decoded leniently with the serializer in
                // previousKey.
                val data = (element as Map<*, *>)[this.owner as String] as JsonObject?
                val appContext = data?.let { lenientJson.decodeFromJsonElement(this.previousKey as KSerializer<Any?>, it) }
                (collector as FlowCollector<Any?>).emit(appContext)
            }
            // throttleFirst: drops values while the previous throttle window is still running
            9 -> {
                // The ref must already hold a Job before the first element, because isActive is
                // read without a null check.
                val job = this.previousKey as Ref.ObjectRef<Job>
                // An element that arrives while the window job is still active is dropped.
                if (job.element.isActive) return
                (collector as FlowCollector<Any?>).emit(element)
                // The window is launched only after the downstream emit returns, so the time spent
                // in the downstream emit does not count against the window.
                job.element = (owner as CoroutineScope).launch(
                    block = `CoroutineKt$throttleFirst$2$1$1$1$1`(2, null) as suspend CoroutineScope.() -> Unit
                )
            }
            10 -> {
                // The element itself is ignored, and the tenant change data fixed at construction
                // drives the navigation.
                val model = owner as NavigationViewModel
                val data = previousKey as TenantChangeData
                val webNavigation = model.navigator.getWebNavigation(data.targetUri.toString(), data.referrerUri.toString())
                if (webNavigation != null) {
                    // A Jetpack navigation is wrapped in ResetEverything. Any other navigation is
                    // used as it is, and a null result skips navigation.
                    val navigation = if (webNavigation is Navigation.JetpackNavigation) {
                        Navigation.ResetEverything(webNavigation)
                    } else {
                        webNavigation
                    }
                    model.navigator.navigate(navigation)
                }
                (collector as CoroutineScope).cancel()
            }
            11 -> {
                val pager = (element as State.Pager)
                // The id is looked up by pageIndex, so an index outside pageIds throws.
                val currentPageId = pager.pageIds[pager.pageIndex]
                val ref = this.owner as Ref.BooleanRef
                val previous = ref.element
                val current = currentPageId == (previousKey as BaseModel).properties.pagerPageId
                ref.element = current
                // The callback fires only when the match state flips. If the ref starts false and
                // the first page does not match, nothing is called.
                if (previous != current) (collector as suspend (Boolean) -> Unit)(current)
            }
            12 -> {
                // The overrides for the contact id in previousKey are looked up again for each
                // element and emitted. The element's value is not used.
                val overrides = (this.owner as ContactChannelsProvider).audienceOverridesProvider
                    .contactOverrides(this.previousKey as String)
                (collector as FlowCollector<Any?>).emit(overrides)
            }
            13 -> {
                // The payloads for the type list in previousKey are fetched for each element, and
                // the element's value is ignored.
                val remoteData = (this.owner as RemoteData).payloads(this.previousKey as List<String>)
                (collector as FlowCollector<Any?>).emit(remoteData)
            }
            // dropWhile
            14 -> {
                val ref = owner as Ref.BooleanRef
                // Once the flag is set, every later element is forwarded and the predicate is
                // never called again.
                if (ref.element) {
                    (collector as FlowCollector<Any?>).emit(element)
                } else {
                    // For example, with the predicate "it < 3" on 1, 2, 3, 1, the elements 1 and 2
                    // are dropped, 3 sets the flag, and 3 and 1 are emitted.
                    val matches = (previousKey as suspend (Any?) -> Boolean)(element)
                    if (!matches) {
                        ref.element = true
                        (collector as FlowCollector<Any?>).emit(element)
                    }
                }
            }
            // Updates the shared state; the first value creates it and completes the pending deferred.
            15 -> {
                val ref = previousKey as Ref.ObjectRef<MutableStateFlow<Any?>?>
                val element1 = ref.element
                // Later values only update the existing MutableStateFlow, which drops a value
                // equal to the current one.
                if (element1 != null) {
                    element1.value = element
                } else {
                    // The first value creates the state and hands a read-only view, tied to the
                    // scope's Job, to the deferred. The ref is set afterwards, so every later
                    // element goes to the update branch.
                    val state = MutableStateFlow(element)
                    val flow = ReadonlyStateFlow(state, (owner as CoroutineScope).coroutineContext.job)
                    (collector as CompletableDeferredImpl<Any?>).makeCompleting(flow)
                    ref.element = state
                }
            }
            // runningFold
            16 -> {
                val accumulator = this.previousKey as Ref.ObjectRef<Any?>
                // The fold function combines the stored accumulator with the element, and the new
                // accumulator is stored and then emitted. For example, with addition and an
                // accumulator of 0, the elements 1 and 2 emit 1 and 3.
                accumulator.element = (this.owner as suspend (Any?, Any?) -> Any?)(accumulator.element, element)
                (collector as FlowCollector<Any?>).emit(accumulator.element)
            }
            // Emits downstream in the collector's context without dispatching.
            else -> withContextUndispatched(
                owner as CoroutineContext,
                element,
                previousKey!!,
                collector as suspend (Any?) -> Unit,
            )
        }
    }
}
