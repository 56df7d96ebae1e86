/*
 * Holds a branch number and up to five untyped argument slots, and when invoked with a Composer
 * re-runs one of twelve composables with those slots cast back to their parameter types. Each
 * constructor only fills the slots and the branch number. invoke takes the Composer from its first
 * argument and gets changed flags from updateChangedFlags on a constant fixed per branch, then
 * passes both as the last two arguments. Constructors place arguments in different slots, so the
 * slots a constructor writes must match the slots the chosen branch casts.
 */
package com.ralnenix.ogkit.web.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

import com.google.accompanist.permissions.PermissionState
import com.google.maps.android.compose.CameraPositionState
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketButton
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.appkit.nativeui.model.ui.ProductPrice
import com.ralnenix.blossom.assortment.data.Tab
import com.ralnenix.blossom.assortment.data.UIAssortmentEntry
import com.ralnenix.blossom.assortment.ui.components.TabContainerEntry
import com.ralnenix.blossom.brafittingguide.ui.BraFittingGuideContract
import com.ralnenix.blossom.brafittingguide.ui.screens.BraFitRecommendationScreen
import com.ralnenix.blossom.catalogscanner.model.VideoProduct
import com.ralnenix.blossom.catalogscanner.ui.CatalogScannerContract
import com.ralnenix.blossom.catalogscanner.ui.components.ScannedPageContent
import com.ralnenix.blossom.catalogscanner.ui.screens.BottomSheet
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductDetailFooter
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductDimensions
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.VariantSelectionState
import com.ralnenix.blossom.storefinder.ui.overview.Overview
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderContract
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.OGKitAppBarAction
import com.ralnenix.ogkit.web.webview.OGKitWebView

import io.ktor.util.AddToBasketButtonFullWidth
import io.ktor.util.AppUpdateScreen
import io.ktor.util.OnboardingLocaleIndicator

/**
 * Restart lambda for several composables; [classId] selects which composable is called
 * again with the captured arguments.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class WebScreenExternalSyntheticLambda5 : Function2<Any?, Any?, Any?> {
    /**
     * Read only by invoke: values 0 to 10 select a named branch, and any other value, including
     * negatives, falls through to the AppUpdateScreen branch.
     */
    val classId: Int
    /**
     * The slots have no type of their own. Their meaning comes only from the cast in the selected
     * branch, so a slot holding the wrong type fails at that cast when the lambda runs, not when
     * the object is built.
     */
    val first: Any?
    val second: Any?
    val fourth: Any?
    val fifth: Any?
    val third: Any?

    constructor(
        scope: CatalogScope?,
        o: Any?,
        o1: Any?,
        function: Function<*>?,
        modifier: Modifier?,
        i: Int,
        i1: Int,
    ) {
        // This constructor puts the modifier in third and o1 in fourth. For branch 0, passing
        // scope, model, web view, callback and modifier therefore yields WebViewScreen(scope,
        // model, modifier, view, callback), read from first, second, third, fourth and fifth.
        classId = i1
        first = scope
        second = o
        fourth = o1
        fifth = function
        third = modifier
    }

    constructor(
        scope: CatalogScope?,
        function: Function0<*>?,
        function1: Function1<*, *>?,
        state: SheetState?,
        scanner: CatalogScannerContract.State.Scanner?,
        i: Int,
    ) {
        // The branch is fixed at 4, BottomSheet. That branch reads the scope from first, the
        // Function0 from second, the SheetState from third, the scanner state from fourth and the
        // Function1 from fifth.
        classId = 4
        first = scope
        second = function
        fifth = function1
        third = state
        fourth = scanner
    }

    constructor(o: Any?, o1: Any?, o2: Any?, o3: Any?, o4: Any?, i: Int, i1: Int) {
        // Stores arguments in order, which fits branches that read first to fifth in parameter
        // order, such as ScannedPageContent (3), OGKitAppBarAction (10) and the AppUpdateScreen
        // fallback.
        classId = i1
        first = o
        second = o1
        third = o2
        fourth = o3
        fifth = o4
    }

    constructor(
        o: Any?,
        o1: Any?,
        o2: Any?,
        function: Function1<*, *>?,
        function1: Function<*>?,
        i: Int,
        i1: Int,
    ) {
        // Puts the Function1 in fifth and the other function in fourth. This matches branch 1
        // (Function1 in fifth, Function0 in fourth) and branch 6 (two Function1 callbacks).
        classId = i1
        first = o
        second = o1
        third = o2
        fifth = function
        fourth = function1
    }

    constructor(
        o: Any?,
        o1: Any?,
        function: Function1<*, *>?,
        function1: Function1<*, *>?,
        modifier: Modifier?,
        i: Int,
        i1: Int,
    ) {
        // Puts the modifier in third, the first Function1 in fifth and the second in fourth. This
        // matches branches 5 and 7, which read fifth before fourth.
        classId = i1
        first = o
        second = o1
        fifth = function
        fourth = function1
        third = modifier
    }

    /**
     * Every branch casts p1 to Composer, calls its composable and returns Unit. Casts to generic
     * function types check only the function interface, so a callback with the right arity but
     * wrong parameter types passes here and fails later, when the composable calls it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p1 as Composer
                // The constant passed to updateChangedFlags is fixed per branch and never taken
                // from the caller: branches 1 and 10 use 1, branch 7 uses 49, and the rest use 9.
                val flags = updateChangedFlags(9)
                val model = second as WebFragmentViewModel
                val view = fourth as OGKitWebView
                // This is the only nullable cast in the class, so for branch 0 a null fifth slot
                // reaches WebViewScreen as null. A null in any other cast slot throws.
                val function = fifth as Function1<Any?, Unit>?
                WebViewScreen(first as CatalogScope, model, third as Modifier, view, function, composer, flags)
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(1)
                val function = fifth as Function1<Any?, Unit>
                val function1 = fourth as Function0<Unit>
                TabContainerEntry(
                    first as UIAssortmentEntry.Image,
                    second as List<Tab>,
                    third as Tab,
                    function,
                    function1,
                    composer,
                    flags,
                )
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(9)
                val function = fifth as Function1<Any?, Unit>
                val modifier = third as Modifier
                BraFitRecommendationScreen(
                    first as CatalogScope,
                    second as BraFittingGuideContract.State.Step.Recommendation,
                    fourth as Function0<Unit>,
                    function,
                    modifier,
                    composer,
                    flags,
                )
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(9)
                val s = fourth as String
                val function = fifth as Function1<Any?, Unit>
                ScannedPageContent(
                    first as CatalogScope,
                    second as List<VideoProduct>,
                    third as VideoProduct,
                    s,
                    function,
                    composer,
                    flags,
                )
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(9)
                val state = third as SheetState
                val scanner = fourth as CatalogScannerContract.State.Scanner
                BottomSheet(
                    first as CatalogScope,
                    second as Function0<Unit>,
                    fifth as Function1<Any?, Unit>,
                    state,
                    scanner,
                    composer,
                    flags,
                )
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(9)
                val function = fourth as Function1<Any?, Unit>
                val modifier = third as Modifier
                AddToBasketButtonFullWidth(
                    first as CatalogScope,
                    second as AddToBasketButton,
                    fifth as Function1<Any?, Unit>,
                    function,
                    modifier,
                    composer,
                    flags,
                )
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(9)
                val function = fifth as Function1<Any?, Unit>
                val function1 = fourth as Function1<Any?, Unit>
                ProductDetailFooter(
                    first as CatalogScope,
                    second as ProductPrice,
                    third as AddToBasketButton,
                    function,
                    function1,
                    composer,
                    flags,
                )
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(49)
                val function = fourth as Function1<Any?, Unit>
                val modifier = third as Modifier
                // As in branch 5, fifth is passed before fourth. The constructor taking two
                // Function1 values stores its first in fifth and its second in fourth, so the
                // callbacks reach the composable in constructor order.
                ProductDimensions(
                    first as ProductDimensions,
                    second as VariantSelectionState,
                    fifth as Function1<Any?, Unit>,
                    function,
                    modifier,
                    composer,
                    flags,
                )
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(9)
                val state = third as PermissionState
                val state1 = fourth as CameraPositionState
                val function = fifth as Function1<Any?, Unit>
                // The permission state and camera position state come from third and fourth. With
                // the in-order constructor, they are its third and fourth arguments.
                Overview(
                    first as CatalogScope,
                    second as StoreFinderContract.State,
                    state,
                    state1,
                    function,
                    composer,
                    flags,
                )
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(9)
                val s = fourth as String
                val function = fifth as Function0<Unit>
                val modifier = third as Modifier
                OnboardingLocaleIndicator(first as CatalogScope, second as Painter, s, function, modifier, composer, flags)
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(1)
                val s = fourth as String
                val s1 = fifth as String
                // Here first must be a Painter rather than a CatalogScope, third a Function0, and
                // both fourth and fifth Strings.
                OGKitAppBarAction(first as Painter, second as String, third as Function0<Unit>, s, s1, composer, flags)
                return Unit
            }
            else -> {
                // Needs first to be a CatalogScope, second, third and fourth Strings, and fifth a
                // Function0; any other contents fail at these casts.
                val composer = p1 as Composer
                val flags = updateChangedFlags(9)
                val scope = first as CatalogScope
                val s = fourth as String
                val function = fifth as Function0<Unit>
                AppUpdateScreen(scope, second as String, third as String, s, function, composer, flags)
                return Unit
            }
        }
    }
}
