/*
 * Holds twelve unrelated single-argument callbacks in one class: classId picks the branch in
 * invoke, and the untyped slots first to fourth carry what that branch needs, cast back to their
 * real types on each call. The same slot holds different types in different branches, so slot
 * values and classId must be chosen together. Branch 0 handles a push permission result against a
 * millisecond timestamp of the kind PushDialogsKtAskForPushSystemPermission41 stores before
 * launching the request. The other branches build screen state, set accessibility semantics, send
 * screen events, open a downloaded file or register lifecycle observers.
 */
package com.ralnenix.ogkit.push.ui

import android.content.Context
import android.content.Intent
import android.location.Address
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableLongState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.nativeui.model.ui.ProductColorDimension
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ReviewsSortingOptions
import com.ralnenix.blossom.catalogscanner.model.Catalogs
import com.ralnenix.blossom.catalogscanner.model.VideoProduct
import com.ralnenix.blossom.catalogscanner.ui.CatalogScannerContract
import com.ralnenix.blossom.deals.ui.banner.DealsCodeReminderBannerKtDealsCodeReminderBanner111
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductColorDimensionKtProductColorDimensionLambda9Lambda8Lambda7InlinedItemsIndexedDefault2
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductColorDimensionKtProductColorDimensionLambda9Lambda8Lambda7InlinedItemsIndexedDefault3
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductRecommendationsKtExternalSyntheticLambda12
import com.ralnenix.blossom.productdetail.productreviewspage.ui.ProductReviewsContract
import com.ralnenix.blossom.search.ui.SearchBarState
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderContract
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivity
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivityNavigationContent211
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivityNavigationContentLambda4Lambda3InlinedOnPauseOrDispose1
import com.ralnenix.ogkit.download.ui.DownloadRoute
import com.ralnenix.ogkit.download.ui.DownloadScreenKtOpenFile1
import com.ralnenix.ogkit.gallery.GalleryPagerKtExternalSyntheticLambda0
import com.ralnenix.ogkit.gallery.PagerState
import com.ralnenix.ogkit.tracking.api.ComposeTrackingHelperKtExternalSyntheticLambda2
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import io.github.sceneview.`SceneKt$rememberEngine$3$invoke$$inlined$onDispose$1`
import io.ktor.util.Platform
import java.io.File
import kotlin.ExceptionsKt
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// compiler generated class
@Suppress("UNCHECKED_CAST")
class PushDialogsKtExternalSyntheticLambda0(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val classId: Int,
) : Function1<Any?, Any?> {

    /**
     * Constructor for branch 3: it fixes classId to 3 and takes the scope before the state, but
     * still stores the state in third and the scope in fourth, which is where branch 3 reads them.
     */
    constructor(first: Function1<*, *>, second: String, fourth: CoroutineScope, third: MutableState<*>) : this(
        first,
        second,
        third,
        fourth,
        3
    )

    /**
     * Each branch casts p1 and its slots to the types it expects, so a mismatched value fails with
     * ClassCastException at call time. Branches 1, 8 and the default return a built object; all
     * others return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        var return_value: Any? = null

        when (classId) {
            0 -> {
                val isGranted = p1 as Boolean
                val didShowSystemPermissionState = third as MutableState<Boolean>
                // the system dialog counts as shown when the result took longer than 200 ms
                didShowSystemPermissionState.value =
                    System.currentTimeMillis() - (second as ParcelableSnapshotMutableLongState).longValue > 200L
                val openSystemSettingsState = fourth as MutableState<Boolean>
                // Worked example: with a stored time of 1000 and a result at 1500, 500 ms passed,
                // so the shown flag is true; at 1150 only 150 ms passed and it is false. A granted
                // result reports to first whatever that flag is.
                if (isGranted) {
                    val didShowSystemPermission = didShowSystemPermissionState.value
                    // Derived through the Platform helper, the same call
                    // PushDialogsKtAskForPushSystemPermission11 makes.
                    val openSystemSettings = Platform.`AskForPushSystemPermission$lambda$7`(openSystemSettingsState)
                    (first as Function3<Boolean, Boolean, Boolean?, Unit>).invoke(
                        didShowSystemPermission,
                        openSystemSettings,
                        isGranted
                    )
                } else if (!didShowSystemPermissionState.value) {
                    openSystemSettingsState.value = true
                }
                return_value = Unit
            }

            1 -> {
                // A null image becomes an empty array, so OnBoarding always receives a non-null
                // array.
                val imageBytes = second as ByteArray?
                return_value = CatalogScannerContract.State.OnBoarding(
                    first as Catalogs,
                    imageBytes ?: ByteArray(0),
                    third as String,
                    fourth as String
                )
            }

            2 -> {
                val semantics = p1 as SemanticsConfiguration
                semantics.contentDescription = first as String
                // Each optional extra counts as one row when present: a video product in third and
                // a string in fourth.
                val extraItems = (if (third as VideoProduct? != null) 1 else 0) +
                    (if (fourth as String? != null) 1 else 0)
                val items = second as SnapshotStateList<Int>
                val rowCount = items.size + extraItems
                // Worked example: items [3, 1] with a video but no fourth string give 3 rows and 3
                // columns; an empty list with no extras gives 0 rows and the fallback of 2
                // columns.
                val columnCount = items.maxOrNull() ?: 2
                semantics.collectionInfo = CollectionInfo(rowCount, columnCount)
                return_value = Unit
            }

            3 -> {
                val reminderState = third as MutableState<Boolean>
                // Set before the callback runs and before the coroutine starts, so both see it as
                // true; the launched block receives this same state object.
                reminderState.value = true
                (first as Function1<String, Any?>).invoke(second as String)
                (fourth as CoroutineScope).launch(block = DealsCodeReminderBannerKtDealsCodeReminderBanner111(reminderState))
                return_value = Unit
            }

            4 -> {
                val lazyRowContent = p1 as LazyListIntervalContent
                val content = first as ProductColorDimension.Content
                // The row gets one item per color; the object built next and the item content both
                // capture the same colors list, so they see the same indices.
                val colors = content.colors
                val size = colors.size
                val itemsIndexedDefault =
                    ProductColorDimensionKtProductColorDimensionLambda9Lambda8Lambda7InlinedItemsIndexedDefault2(colors)
                val dimension = third as ProductColorDimension
                val ogl10n = fourth as OGL10n
                val onVariationClick = second as Function1<*, *>
                val itemsIndexedContent =
                    ProductColorDimensionKtProductColorDimensionLambda9Lambda8Lambda7InlinedItemsIndexedDefault3(
                        colors,
                        onVariationClick,
                        dimension,
                        ogl10n,
                        content
                    )
                lazyRowContent.items(size, itemsIndexedDefault, ComposableLambdaImpl(itemsIndexedContent, -1091073711, true))
                return_value = Unit
            }

            5 -> {
                val semantics = p1 as SemanticsConfiguration
                semantics.contentDescription = first as String
                val product = second as ProductRecommendations.RecommendedProduct
                val ogl10n = third as OGL10n
                val label: String
                // Both branches make the same getProductDetail call first; only the label differs,
                // chosen by whether the product is already wishlisted.
                if (product.isWishlisted) {
                    ExceptionsKt.getProductDetail(ogl10n)
                    label = ExceptionsKt.`getAccessibility$6`()
                } else {
                    ExceptionsKt.getProductDetail(ogl10n)
                    label = ExceptionsKt.`getAccessibility$5`()
                }
                // The single custom action pairs that label with a handler capturing the callback
                // in fourth and this product, giving one action per product.
                val wishlistAction = ProductRecommendationsKtExternalSyntheticLambda12(fourth as Function2<*, *, *>, product, 1)
                semantics.customActions = listOf(CustomAccessibilityAction(label, wishlistAction))
                return_value = Unit
            }

            6 -> {
                val option = p1 as ReviewsSortingOptions.SortingOption
                (third as MutableState<Any?>).value = null
                (fourth as MutableState<Any?>).value = option
                val screenId = (second as ReviewsSortingOptions).screenId
                val sort = ProductReviewsContract.Event.Sort(option, screenId)
                (first as Function1<Any?, Any?>).invoke(sort)
                return_value = Unit
            }

            7 -> {
                val index = p1 as Int
                val autoCompleteResults = second as Ref.ObjectRef<MutableState<List<Address>>>
                // index must lie within the current suggestion list or the lookup throws; the list
                // is read through the ObjectRef twice, so both reads must see the same list for
                // the event and the search text to match.
                val address = autoCompleteResults.element.value[index]
                (first as Function1<Any?, Any?>).invoke(StoreFinderContract.Event.SuggestionClick(address))
                val addressState = third as MutableState<SearchBarState>
                val currentState = addressState.value
                // Only the first address line becomes the new search text.
                val addressLine = autoCompleteResults.element.value[index].getAddressLine(0)
                addressState.value = SearchBarState.`copy$default`(currentState, false, addressLine, 2)
                (fourth as FocusOwnerImpl).clearFocus_I7lrPNg(8, false, true)
                return_value = Unit
            }

            8 -> {
                val activity = first as BottomNavigationActivity
                val bottomNavViewModel = activity.bottomNavViewModel
                val selectedTabState = third as MutableState<String>
                // A coroutine is launched only when the view model reports the currently selected
                // tab as invalidated.
                if (bottomNavViewModel.isTabInvalidated(selectedTabState.value)) {
                    val tabs = fourth as BottomNavigationActivity.Tabs
                    (second as LifecycleCoroutineScopeImpl).launch(
                        block = BottomNavigationActivityNavigationContent211(activity, tabs, selectedTabState)
                    )
                }
                // A new instance is returned in both cases, whether or not a coroutine was
                // launched.
                return_value = BottomNavigationActivityNavigationContentLambda4Lambda3InlinedOnPauseOrDispose1()
            }

            9 -> {
                val file = p1 as File
                var mimeType = (second as DownloadRoute).mimetype
                val context = first as Context
                // The authority is the app package name plus a fixed suffix and must match a
                // declared FileProvider, which throws IllegalArgumentException for a file outside
                // its configured paths.
                val uri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".ogkit.download.fileprovider",
                    file
                )
                // The resolver's type wins over the route's stored mimetype; the stored one is
                // kept only when the resolver returns null.
                val resolvedType = context.contentResolver.getType(uri)
                if (resolvedType != null) {
                    mimeType = resolvedType
                }
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.setDataAndType(uri, mimeType)
                // Without this grant the app handling the view intent could not read the content
                // URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val lifecycleScope = (third as LifecycleOwner).lifecycleScope
                val onError = fourth as Function0<*>
                // Handed to a coroutine in the owner's lifecycle scope together with onError, the
                // URI and the final type.
                lifecycleScope.launch(block = DownloadScreenKtOpenFile1(context, intent, onError, uri, mimeType))
                return_value = Unit
            }

            10 -> {
                val semantics = p1 as SemanticsConfiguration
                val pagerState = first as PagerState
                // Worked example: a pager with 4 pages is described as 1 row of 4 columns.
                semantics.collectionInfo = CollectionInfo(1, pagerState.pages.size)
                val scope = third as CoroutineScope
                semantics.customActions = buildList {
                    // Each custom action is added only when its page check passes, so a pager with
                    // no next page offers no next action; labels come from second and fourth.
                    if (pagerState.hasNextPage()) {
                        add(CustomAccessibilityAction(second as String, GalleryPagerKtExternalSyntheticLambda0(scope, pagerState, 0)))
                    }
                    if (pagerState.hasPreviousPage()) {
                        add(CustomAccessibilityAction(fourth as String, GalleryPagerKtExternalSyntheticLambda0(scope, pagerState, 1)))
                    }
                }
                // Page left and page right are set whatever the page checks return.
                semantics[SemanticsActions.PageLeft] =
                    AccessibilityAction(null, GalleryPagerKtExternalSyntheticLambda0(pagerState, scope, 2))
                semantics[SemanticsActions.PageRight] =
                    AccessibilityAction(null, GalleryPagerKtExternalSyntheticLambda0(pagerState, scope, 3))
                return_value = Unit
            }

            else -> {
                // Any classId outside 0 to 10, negatives included, reaches this branch.
                val screen = third as String
                val interactionProperties = fourth as Map<*, *>
                val tracker = second as TrackingDealer
                val observer = ComposeTrackingHelperKtExternalSyntheticLambda2(tracker, screen, interactionProperties, 0)
                val owner = first as LifecycleOwner
                // The observer is added before returning; the returned object captures the same
                // owner and observer.
                owner.lifecycle.addObserver(observer)
                return_value = `SceneKt$rememberEngine$3$invoke$$inlined$onDispose$1`(owner, observer, 15)
            }
        }
        return return_value
    }
}
