/*
 * Packs three captured values and a classId into one no-argument function whose invoke runs one of
 * thirteen unrelated bodies: an alert dialog, memory-cache record loading and merging, a map click
 * node, clipboard copying, basket and variant callbacks, parameter building and a download check.
 * The general constructor stores its arguments in order, while the other two place values in the
 * slots particular bodies read, one of them also fixing classId to 4. Each branch casts the slots
 * to the types it needs and returns either Unit for callback branches or the computed value.
 */
package com.ralnenix.ogkit.inbox.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.apollographql.apollo.cache.normalized.api.CacheHeaders
import com.apollographql.apollo.cache.normalized.api.MemoryCache
import com.apollographql.apollo.cache.normalized.api.Record
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.maps.android.compose.MapApplier
import com.google.maps.android.compose.MapClickListenerNode
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.OGL10nKt
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketSuccessComponent
import com.ralnenix.appkit.nativeui.model.ui.ContinueShoppingButton
import com.ralnenix.appkit.nativeui.model.ui.ShowBasketButton
import com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.AddToBasketSuccessContract
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailViewModel
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.VariantSelectionState
import com.ralnenix.blossom.productdetail.ui.UtilsKt
import com.ralnenix.blossom.web.dialog.WebDialogViewModel
import com.ralnenix.ogkit.download.ui.DownloadUrlHandler
import io.ktor.util.CharsetKt
import io.ktor.util.date.GMTDateBuilder
import kotlin.ExceptionsKt

class InboxMessageScreenLambda2 : () -> Any? {
    val classId: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, classId: Int) {
        // Stores the three values in order; the branch that classId selects decides what types
        // they must have.
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Reorders the arguments so case 4 finds the Context in first, the text state in second and
     * the callback in third, and fixes classId to 4.
     */
    constructor(showSnackBar: Function0<*>, context: Context, displayText: State<*>) {
        classId = 4
        first = context
        second = displayText
        third = showSnackBar
    }

    /**
     * Puts the event handler in first, the button component in second and the click callback in
     * third, the slot order cases 6 and 7 read.
     */
    constructor(onClick: Function0<*>, onEvent: Function1<*, *>, component: AddToBasketSuccessComponent, classId: Int) {
        this.classId = classId
        first = onEvent
        second = component
        third = onClick
    }

    // classId selects which of the merged lambda bodies runs
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // A slot holding another type makes its branch throw ClassCastException; every classId
        // outside 0 to 11 falls through to the download check.
        return when (classId) {
            0 -> {
                val context = first as Context
                // Builds a confirmation dialog from localized strings; the positive button runs
                // the callback in third, and the negative button has an empty listener, so it only
                // closes the dialog.
                val builder = MaterialAlertDialogBuilder(context)
                ExceptionsKt.getInbox(second as OGL10n)
                builder.setMessage(OGL10nKt.getString("inbox.message.deleteDialog.text"))
                third as Function0<*>
                builder.setPositiveButton(OGL10nKt.getString("inbox.dialog.delete")) { _, _ ->
                    third.invoke()
                }
                builder.setNegativeButton(ExceptionsKt.getCancel()) { _, _ -> }
                builder.create().show()
                Unit
            }

            1 -> {
                // Loads records for the ids in first from the MemoryCache in second with the
                // headers in third, asking the next cache only about misses.
                second as MemoryCache
                third as CacheHeaders
                val ids = first as Collection<*>
                // associateWith keeps the input id order and maps each miss to null, so hits come
                // back in request order.
                val recordsByKey = ids.associateWith {
                    // Keep track of id -> record resolution to make sure to return them in the correct order
                    second.internalLoadRecord(it as String, third)
                }

                // Only ids whose memory lookup gave null are passed on to the next cache.
                val idsMissedInMemoryCache = recordsByKey
                    .filterValues { it == null }
                    .keys

                // load missed entries from the nextCache and copy them into this cache
                when (val nextCache = second.nextCache?.loadRecords(idsMissedInMemoryCache as Collection<String>, third)) {
                    // Without a next cache the result is just the memory hits; missed ids are
                    // simply absent from it.
                    null -> {
                        // nextCache is not defined
                        recordsByKey.values.filterNotNull()
                    }
                    else -> {
                        // Each record found further down is written into the LRU map with this
                        // cache's expiry, so a later lookup for that key is served from memory.
                        for (record in nextCache) {
                            second.lruCache[record.key] = MemoryCache.CacheEntry(record, second.expireAfterMillis)
                        }
                        // Memory hits come first in request order, then next-cache records: for
                        // ids a, b and c where only a hits memory and the next cache returns c,
                        // the result is [a, c].
                        recordsByKey.values.filterNotNull().plus(nextCache)
                    }
                }
            }

            2 -> {
                // Hands the records to the next cache's merge and returns its result; with no next
                // cache nothing is merged and an empty set comes back.
                val cache = (first as GMTDateBuilder).cache
                second as Collection<Record>
                third as CacheHeaders
                cache.nextCache?.merge(second, third)
                    ?: emptySet<String>()
            }

            3 -> {
                // Wraps the applier's map, the click handler in second and the value in third into
                // a new listener node, which is returned.
                val applier = first as MapApplier
                val map: GoogleMap = applier.map
                MapClickListenerNode(map, second as GoogleMap.(Any?) -> Unit, third)
            }

            4 -> {
                // Copies the current display text as a plain-text clip, confirms with a short
                // toast, and only then calls the callback in third.
                val context = first as Context
                val displayText = second as State<String>
                third as Function0<*>
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Airship Channel ID", displayText.value)
                clipboard.setPrimaryClip(clip)

                Toast.makeText(context, "Airship Channel ID copied to clipboard", Toast.LENGTH_SHORT)
                    .show()
                third.invoke()
                Unit
            }

            // Hands the string in second to the callback in first, then sets the flag in third to
            // true, in that order.
            5 -> {
                (first as (String) -> Unit)(second as String)
                (third as MutableState<Boolean>).value = true
                Unit
            }

            6 -> {
                // Calls third first, then sends a ShowBasketClick event carrying the unwrapped
                // button's basket URL to the handler in first.
                third as () -> Unit
                third.invoke()
                val url = (UtilsKt.unwrap(second as ShowBasketButton) as ShowBasketButton.Content).basketUrl
                (first as (AddToBasketSuccessContract.Event) -> Unit)(AddToBasketSuccessContract.Event.ShowBasketClick(url))
                Unit
            }

            7 -> {
                // Same order as case 6, but reads the continue-shopping URL and sends
                // ContinueShoppingClick.
                third as () -> Unit
                third.invoke()
                val url = (UtilsKt.unwrap(second as ContinueShoppingButton) as ContinueShoppingButton.Content).continueShoppingUrl
                (first as (AddToBasketSuccessContract.Event) -> Unit)(AddToBasketSuccessContract.Event.ContinueShoppingClick(url))
                Unit
            }

            // Returns whatever the view model's method yields for the two strings.
            8 ->
                (first as ProductDetailViewModel).`presentWithSelectedVariant$lambda$3`(
                    second as String,
                    third as String,
                )

            // Marks the sheet as shown before calling second with the string in third.
            9 -> {
                (first as VariantSelectionState).showSheet = true
                (second as (String) -> Unit)(third as String)
                Unit
            }

            // Passes true when either state is true: for false and true the callback receives
            // true.
            10 -> {
                (first as (Boolean) -> Unit)(
                    ((second as MutableState<Boolean>).value || (third as MutableState<Boolean>).value)
                )
                Unit
            }

            // Returns the value built from the view model and the two strings.
            11 -> {
                CharsetKt.parametersOf(
                    first as WebDialogViewModel,
                    second as String,
                    third as String,
                )
            }

            else -> {
                // True when the URL parsed from second matches any configured matcher or third
                // equals any configured MIME type; with an empty matcher list, a matching MIME
                // type alone still gives true.
                val urlDownloadable =
                    (first as DownloadUrlHandler).configStateFlow.value.matchers.any { matcher ->
                        matcher.matchesUrl(Uri.parse(second as String))
                    }
                val mimeTypeDownloadable =
                    (first as DownloadUrlHandler).configStateFlow.value.mimeType.any { it == third as String }
                urlDownloadable || mimeTypeDownloadable
            }
        }
    }

}
