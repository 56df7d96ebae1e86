/*
 * Holds small callable action objects; each captures its inputs in the constructor and does its
 * work only when invoked. Most forward to a callback or state holder: announcing a resolved label,
 * copying a code and flagging it as copied, picking a product variant, or building one navigation
 * controller and graph per bottom tab. ReadFromCacheAction walks the normalized cache level by
 * level from the root record, merging optimistic journal entries over stored records. Action saves
 * a web view's state into a Bundle and clears its history once when the saved state exceeds a size
 * limit.
 */
package com.ralnenix.blossom.account.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.tracing.Trace

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.cache.normalized.api.CacheHeaders
import com.apollographql.apollo.cache.normalized.api.CacheKey
import com.apollographql.apollo.cache.normalized.api.FieldPolicyCacheResolver
import com.apollographql.apollo.cache.normalized.api.MemoryCache
import com.apollographql.apollo.cache.normalized.api.Record
import com.apollographql.apollo.cache.normalized.api.internal.CacheBatchReader
import com.apollographql.apollo.cache.normalized.api.internal.OptimisticCache
import com.apollographql.apollo.exception.CacheMissException
import com.google.android.gms.tasks.zza
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.blossom.deals.ui.screens.deal.CopyCodeBlock
import com.ralnenix.ogkit.base.util.resolve
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivity
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.web.webview.OGKitWebView

import io.ktor.util.date.GMTDateBuilder

import kotlin.general
import kotlin.text.removeQueryParams

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.getDataSize

import okhttp3.internal.http2.Http2Connection

import timber.log.Timber

private object AccountScreenAction {
    /**
     * The label is resolved with the context and localization on each invocation, not when the
     * action is built, and is then handed to the view model as an accessibility announcement
     * event.
     */
    class AnnounceLabelAction(
        private val viewModel: AccountViewModel,
        private val state: AccountContract.State.Success,
        private val context: Context,
        private val l10n: OGL10n,
    ) : () -> Unit {
        override operator fun invoke() {
            val label = state.entry.label.resolve(context, l10n)
            viewModel.onEvent(AccountContract.Event.AnnounceForA11y(label))
        }
    }

    /**
     * Returns a map from each response path (a list of field names, empty for the root) to that
     * object's resolved field values.
     */
    class ReadFromCacheAction(
        private val query: Query<*>,
        private val store: GMTDateBuilder,
        private val cacheHeaders: CacheHeaders,
        private val variables: zza,
    ) : () -> CacheBatchReader.CacheBatchReaderData {
        override operator fun invoke(): CacheBatchReader.CacheBatchReaderData {
            val cache: OptimisticCache = store.cache
            val cacheResolver = store.minutes as FieldPolicyCacheResolver
            val rootKey = CacheKey.ROOT_CACHE_KEY.key
            val rootField: CompiledField = query.rootField()
            val rootTypename = query.rootField().type.rawType().name
            val rootSelections = rootField.selections

            // batch reader state: pending references and the data collected per path
            val reader = Http2Connection.Builder()
            // The builder's fields serve as shared slots: taskRunner holds the cache, socket the
            // variables, connectionName the resolver, source the headers, sink the root
            // selections, listener the collected data and pushObserver the pending references.
            // Later steps read them back with casts, so each slot must keep its type.
            reader.taskRunner = cache
            reader.socket = variables
            reader.connectionName = cacheResolver
            reader.source = cacheHeaders
            reader.sink = rootSelections
            reader.listener = LinkedHashMap<List<Any>, Map<String, Any?>>()
            reader.pushObserver = ArrayList<CacheBatchReader.PendingReference>()
            @Suppress("UNCHECKED_CAST")
            val pendingReferences = reader.pushObserver as ArrayList<CacheBatchReader.PendingReference>
            // The walk starts from the root key with an empty path, so the root object's fields
            // land under the empty-list key.
            pendingReferences.add(CacheBatchReader.PendingReference(rootKey, rootTypename, emptyList(), rootSelections))

            while (true) {
                @Suppress("UNCHECKED_CAST")
                val data = reader.listener as LinkedHashMap<List<Any>, Map<String, Any?>>
                // Each pass handles every reference pending at its start; the loop ends only on a
                // pass that begins with none left.
                if (pendingReferences.isEmpty()) {
                    return CacheBatchReader.CacheBatchReaderData(data)
                }

                val keys = pendingReferences.map { it.key }
                val optimisticCache = reader.taskRunner as OptimisticCache
                val headers = reader.source as CacheHeaders
                val nextCache: MemoryCache? = optimisticCache.nextCache
                // Records come from the cache below the optimistic layer, in one batch per pass. A
                // null next cache yields no stored records, which leaves only journal data.
                val nextCacheRecords: Map<String, Record> =
                    nextCache?.loadRecords(keys, headers)?.associateBy { it.key } ?: emptyMap()
                val records = keys.mapNotNull { key ->
                    val record = nextCacheRecords[key]
                    val journal = optimisticCache.recordJournals[key]
                    // A pending optimistic change is merged over the stored record, or used alone
                    // when nothing is stored. Keys found in neither place are dropped here and
                    // surface as misses below.
                    if (journal != null) {
                        record?.mergeWith(journal.current)?.first ?: journal.current
                    } else {
                        record
                    }
                }.associateBy { it.key }

                // The list is copied and then cleared, so any references added to the shared list
                // during this pass wait for the next pass instead of changing the one being
                // iterated.
                val references = pendingReferences.toList()
                pendingReferences.clear()
                for (reference in references) {
                    // A missing record throws CacheMissException, except for the root, which
                    // stands in as an empty record and is still resolved field by field.
                    val record = records[reference.key] ?: run {
                        val key = reference.key
                        // only the root record may be missing
                        if (key != CacheKey.ROOT_CACHE_KEY.key) {
                            throw CacheMissException(key, null)
                        }
                        Record(key, emptyMap())
                    }
                    // The typename decides which conditional selections apply when fields are
                    // collected and merged; it is null when the record has none.
                    val typename = record["__typename"] as? String
                    val fieldVariables = reader.socket as zza
                    val fields = Http2Connection.Builder.collectAndMergeSameDirectives(
                        reference.selections,
                        reference.parentType,
                        fieldVariables,
                        typename,
                    )
                    val fieldValues = fields.mapNotNull { field ->
                        @Suppress("UNCHECKED_CAST")
                        val variableValues = fieldVariables.zza_2 as Map<String, Any?>
                        // Fields whose condition shouldSkip reports for the current variable
                        // values are left out of the result entirely rather than stored as null.
                        if (Trace.shouldSkip(field.condition, variableValues)) {
                            null
                        } else {
                            val value = (reader.connectionName as FieldPolicyCacheResolver)
                                .resolveField(field, fieldVariables, record, record.key)
                            // Each resolved value is passed with its child path (for example, []
                            // plus "viewer" gives ["viewer"]), its sub-selections and its type
                            // name, so nested objects can be read at that path in a later pass.
                            reader.registerCacheKeys(
                                value,
                                reference.path + field.responseName,
                                field.selections,
                                field.type.rawType().name,
                            )
                            field.responseName to value
                        }
                    }
                    // A later write to the same path replaces the earlier map rather than merging
                    // with it.
                    data[reference.path] = fieldValues.toMap()
                }
            }
        }
    }

    /**
     * Sets copied before calling onCopy, then launches CopyCodeBlock in scope with the same state.
     * When onCopy is null, only the flag update and the launched block run.
     */
    class CopyCodeAction(
        private val onCopy: ((String) -> Unit)?,
        private val code: String,
        private val scope: CoroutineScope,
        private val copied: MutableState<Boolean>,
    ) : () -> Unit {
        override operator fun invoke() {
            copied.value = true
            onCopy?.invoke(code)
            scope.launch(block = CopyCodeBlock(copied, null))
        }
    }

    class SelectVariantAction(
        private val currentVariant: ProductDimensions.ProductDimension.VariantLink,
        private val onVariantSelected: (String) -> Unit,
        private val onDismiss: () -> Unit,
        private val selectedVariant: MutableState<ProductDimensions.ProductDimension.VariantLink>,
    ) : () -> Unit {
        /**
         * onVariantSelected fires only when the selected variant's productId differs from the
         * current one, so re-picking the current variant just dismisses. onDismiss runs in both
         * cases.
         */
        override operator fun invoke() {
            if (selectedVariant.value.productId != currentVariant.productId) {
                onVariantSelected(selectedVariant.value.productId)
            }
            onDismiss()
        }
    }

    class CopyCodeAnnounceAction(
        private val onCopy: (String) -> Unit,
        private val code: String,
        private val view: View,
        private val l10n: OGL10n,
    ) : () -> Unit {
        /**
         * Calls onCopy first, then has the view announce the localized copy confirmation message.
         */
        override operator fun invoke() {
            onCopy(code)
            l10n.general
            val message = getString("general.banner.code.didCopy")
            view.announceForAccessibility(message)
        }
    }

    class CreateTabsAction(
        private val tabIds: List<String>,
        private val activity: BottomNavigationActivity,
        private val context: Context,
        private val tabDestinations: Map<String, List<*>>,
    ) : () -> BottomNavigationActivity.Tabs {
        /**
         * Each tab id gets its own controller, built from its destinations, and a graph from the
         * activity. An id absent from tabDestinations gets an empty destination list, and tabs
         * keep the order of tabIds.
         */
        override operator fun invoke(): BottomNavigationActivity.Tabs {
            val tabs = tabIds.map { tabId ->
                val destinations = tabDestinations[tabId] ?: emptyList<Any?>()
                val controller: NavHostController = BottomNavigationActivity.createNavController(context, destinations)
                val graph: NavGraph = activity.createNavGraph(controller, tabId)
                tabId to BottomNavigationActivity.TabComponents(tabId, controller, graph)
            }
            return BottomNavigationActivity.Tabs(tabs)
        }
    }

    /**
     * Writes the web view's saved state into customState. It writes null instead when there is no
     * web view, the web view has not loaded, or the state is still over sizeLimit after clearing
     * history.
     */
    class Action(
        private val webView: MutableState<OGKitWebView?>,
        private val trackingDealer: TrackingDealer,
        private val sizeLimit: MutableState<Int?>,
        private val customState: MutableState<Bundle?>,
    ) :  Function0<Unit> {
        override operator fun invoke() {
            val webView = webView.value

            val sizeLimit = sizeLimit.value
            val savedState: Bundle? = if (webView == null || !webView.loaded) {
                null
            } else if (sizeLimit == null) {
                // allowed: no limit defined
                Bundle().also { webView.saveState(it) }
            } else {
                val savedState = Bundle()
                webView.saveState(savedState)
                val size = savedState.getDataSize()

                Timber.i("WebView saveState size: $size of $sizeLimit")

                // For example, with a limit of 500, a 620-byte state fails here. History is then
                // cleared and the state saved again; a new size of 480 is kept, while 530 tracks
                // an event and saves nothing.
                if (size <= sizeLimit) {
                    // allowed: withing limit
                    savedState
                } else {
                    val uri = webView.url?.let { Uri.parse(it) }
                    Timber.w("Clearing webView history of $uri")
                    // The URL is recorded with query parameters removed, or as an empty string
                    // when the web view has no URL. clearHistoryWorked is added below once the
                    // second check is decided.
                    val trackingParams = mutableMapOf(
                        "url" to (uri?.removeQueryParams()?.toString() ?: ""),
                        "savedStateSize" to size.toString(),
                    )
                    webView.clearHistory()

                    val modifiedSavedState = Bundle()
                    webView.saveState(modifiedSavedState)
                    val newSize = modifiedSavedState.getDataSize()
                    Timber.i("New webView saveState size: $newSize of $sizeLimit")

                    // After clearing, the same check applies: 500 of 500 is still kept here, as in
                    // the first check.
                    if (modifiedSavedState.getDataSize() <= sizeLimit) {
                        // allowed: after clearing history
                        trackingParams["clearHistoryWorked"] = "true"
                        modifiedSavedState
                    } else {
                        Timber.w("WebView size still too big: ${modifiedSavedState.getDataSize()} bytes - not saving state")
                        trackingParams["clearHistoryWorked"] = "false"
                        trackingDealer.trackEvent(
                            GenericTrackingEvent(
                                "webview_saved_state_size_too_big",
                                trackingParams
                            )
                        )
                        null
                    }
                }
            }

            // customState is written on every call, so a skipped or failed save replaces any
            // earlier saved state with null.
            customState.value = savedState
        }
    }
}
