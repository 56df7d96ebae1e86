/*
 * Packs four captured values and a classId into one two-argument function that, called with a
 * Composer and a changed value, runs one of twenty-one composable calls. Each constructor only
 * stores its arguments into the four slots, and their differing parameter orders place values
 * where the matching branch reads them. invoke casts the slots to the types its branch needs, adds
 * the Composer and a flags value computed by updateChangedFlags from a fixed constant, and returns
 * Unit whichever branch ran.
 */
package com.ralnenix.ogkit.inbox.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.util.MimeTypeMap
import com.google.common.base.Strings
import com.ralnenix.appkit.nativeui.model.ui.DynamicYieldBanner
import com.ralnenix.appkit.nativeui.model.ui.ProductPrice
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ReviewsSortingOptions
import com.ralnenix.blossom.assortment.data.Tab
import com.ralnenix.blossom.assortment.ui.components.AssortmentListKt
import com.ralnenix.blossom.brafittingguide.ui.BraFittingGuideContract
import com.ralnenix.blossom.brafittingguide.ui.screens.BraCategoryScreenKt
import com.ralnenix.blossom.catalogscanner.ui.CatalogScannerContract
import com.ralnenix.blossom.catalogscanner.ui.CatalogScannerScreenKt
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailContract
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductPriceKt
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.ProductDetailKt
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.ProductDetailScreenKt
import com.ralnenix.blossom.productdetail.productreviewspage.ui.components.SortingSheetKt
import com.ralnenix.blossom.search.repository.data.shortcuts.Shortcut
import com.ralnenix.blossom.search.ui.components.SearchSuggestionsKt
import com.ralnenix.blossom.search.ui.components.ShortcutKt
import com.ralnenix.blossom.settings.ui.SettingsContract
import com.ralnenix.blossom.settings.ui.SettingsScreenKt
import com.ralnenix.blossom.ui.components.navigationbar.NavigationBarKt
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivity
import com.ralnenix.ogkit.checkout.web.CheckoutWebFragmentViewModel
import com.ralnenix.ogkit.inbox.ui.compose.ButtonData
import com.ralnenix.ogkit.tenantselection.Disclaimer
import com.ralnenix.ogkit.tenantselection.TenantSelectionUiKt
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.compose.LayoutDefinition
import com.ralnenix.ogkit.ui.loading.LoadingState
import io.grpc.internal.CallTracer
import io.ktor.network.tls.ParserKt
import io.ktor.util.CharsetKt
import io.ktor.websocket.UtilsKt
import kotlin.enums.EnumEntries
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.datetime.TimeZoneKt

class InboxMessageScreenLambda3 : (Any?, Any?) -> Any? {
    val classId: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        flags: Int,
        classId: Int
    ) {
        // Stores each value under its own name, so the caller must already know which slot the
        // chosen branch reads.
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Takes third before fourth and second last; these slot types agree with branches 3 and 19,
     * which read a String from second and a function from fourth.
     */
    constructor(first: Any?, third: Any?, fourth: Function<*>, second: String, flags: Int, classId: Int) {
        this.classId = classId
        this.first = first
        this.third = third
        this.fourth = fourth
        this.second = second
    }

    /**
     * Places a no-arg function in fourth ahead of third, the type branches 5, 8 and 15 cast fourth
     * to.
     */
    constructor(first: Any?, second: Any?, fourth: Function0<*>, third: Any?, flags: Int, classId: Int) {
        this.classId = classId
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
    }

    /**
     * Puts a no-arg function in fourth and another function in third, fitting branches such as 8,
     * 15 and 19.
     */
    constructor(first: Any?, fourth: Function0<*>, second: Any?, third: Function<*>, flags: Int, classId: Int) {
        this.classId = classId
        this.first = first
        this.fourth = fourth
        this.second = second
        this.third = third
    }

    /**
     * Fixes classId to 16, whose branch passes second before first into InfoContent.
     */
    constructor(second: String, first: String, third: ButtonData, fourth: Function3<*, *, *, *>, flags: Int) {
        classId = 16
        this.second = second
        this.first = first
        this.third = third
        this.fourth = fourth
    }

    /**
     * Fixes classId to 12; that branch likewise passes second before first, then the function in
     * fourth and the nullable Boolean in third.
     */
    constructor(second: String, first: String, fourth: Function0<*>, third: Boolean?, flags: Int) {
        classId = 12
        this.second = second
        this.first = first
        this.fourth = fourth
        this.third = third
    }

    // classId selects which of the merged recomposition bodies runs
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Each branch casts changed to Int but builds its flags only from a literal, so the
        // caller's changed value is never forwarded; the Composer argument goes on to every call.
        when (classId) {
            0 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(9)
                // Arguments go in slot order: a CatalogScope, a String, a LoadingState and a
                // no-arg function.
                Strings.InboxMessageAppBar(
                    first as CatalogScope,
                    second as String,
                    third as LoadingState,
                    fourth as Function0<*>,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            1 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // Slot order again: a list, the Tab, then two one-argument callbacks.
                AssortmentListKt.AssortmentList(
                    first as List<*>,
                    second as Tab,
                    third as Function1<*, *>,
                    fourth as Function1<*, *>,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            2 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(9)
                // Slot order, with the Category step in second and the Modifier last.
                BraCategoryScreenKt.BraCategoryScreen(
                    first as CatalogScope,
                    second as BraFittingGuideContract.State.Step.Category,
                    third as Function1<*, *>,
                    fourth as Modifier,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            3 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(9)
                // The State in third and callback in fourth come before the String from second,
                // which goes last ahead of the Composer.
                CatalogScannerScreenKt.Content(
                    first as CatalogScope,
                    third as CatalogScannerContract.State,
                    fourth as Function1<*, *>,
                    second as String,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            4 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // Slot order: the banner, two callbacks, then the Modifier.
                MimeTypeMap.DynamicYieldBanner(
                    first as DynamicYieldBanner,
                    second as Function1<*, *>,
                    third as Function1<*, *>,
                    fourth as Modifier,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            5 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // fourth goes before third here, so the no-arg function precedes the Modifier in
                // the call.
                ProductPriceKt.ProductPriceColumn(
                    first as ProductPrice,
                    second as String,
                    fourth as Function0<*>,
                    third as Modifier,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            6 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // Slot order: recommendations, a one-argument and a two-argument callback, then a
                // no-arg function.
                ProductDetailKt.ProductRecommendations(
                    first as ProductRecommendations,
                    second as Function1<*, *>,
                    third as Function2<*, *, *>,
                    fourth as Function0<*>,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            7 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(9)
                // Slot order, with a SharedFlow in fourth rather than a callback.
                ProductDetailScreenKt.ProductDetailScreen(
                    first as CatalogScope,
                    second as ProductDetailContract.State,
                    third as Function1<*, *>,
                    fourth as SharedFlow<*>,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            8 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(385)
                // The selected option and the enum entries come first, then the no-arg function in
                // fourth before the callback in third.
                SortingSheetKt.SortingSheet(
                    first as ReviewsSortingOptions.SortingOption,
                    second as EnumEntries<*>,
                    fourth as Function0<*>,
                    third as Function1<*, *>,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            9 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // This callee takes the flags and Composer first, then the Modifier from fourth,
                // the String from second, the list from first and the callback from third.
                SearchSuggestionsKt.SearchSuggestions(
                    updateChangedFlags,
                    composer as Composer,
                    fourth as Modifier,
                    second as String,
                    first as List<*>,
                    third as Function1<*, *>,
                )
            }

            10 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(3073)
                // Order is first, third, fourth, second: Modifier, Shortcut, function, then the
                // String.
                ShortcutKt.Shortcut(
                    first as Modifier,
                    third as Shortcut,
                    fourth as Function0<*>,
                    second as String,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            11 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(57)
                // Slot order: scope, snackbar host, the Success state and a callback.
                SettingsScreenKt.SettingsScreenContent(
                    first as CatalogScope,
                    second as SnackbarHostState,
                    third as SettingsContract.State.Success,
                    fourth as Function1<*, *>,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            12 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // second precedes first, then fourth before third; both String slots share a type,
                // so swapping them at construction would still compile.
                SettingsScreenKt.Entry(
                    second as String,
                    first as String,
                    fourth as Function0<*>,
                    third as Boolean?,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            13 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(9)
                // Slot order, with the Modifier companion object in second and a list in third.
                NavigationBarKt.NavigationBar(
                    first as CatalogScope,
                    second as Modifier.Companion,
                    third as List<*>,
                    fourth as Function1<*, *>,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            // Calls a member of the activity held in first, so only the other three slots become
            // arguments.
            14 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                (first as BottomNavigationActivity).NavigationContent(
                    second as Modifier.Companion,
                    third as CallTracer,
                    fourth as Map<*, *>,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            15 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(9)
                // fourth precedes third; both are no-arg functions, so a swap at construction
                // would compile unnoticed.
                UtilsKt.CheckoutContent(
                    first as CatalogScope,
                    second as CheckoutWebFragmentViewModel,
                    fourth as Function0<*>,
                    third as Function0<*>,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            16 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // second precedes first, as in branch 12; ButtonData and a three-argument function
                // follow in slot order.
                TimeZoneKt.InfoContent(
                    second as String,
                    first as String,
                    third as ButtonData,
                    fourth as Function3<*, *, *, *>,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            17 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // Slot order: Modifier, a list, ContentScale and BiasAlignment.
                CharsetKt.OGKitOnboardingBackground(
                    first as Modifier,
                    second as List<*>,
                    third as ContentScale,
                    fourth as BiasAlignment,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            18 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // Slot order: a list, a callback, a Modifier and the Disclaimer.
                TenantSelectionUiKt.TenantSelectionUi(
                    first as List<*>,
                    second as Function1<*, *>,
                    third as Modifier,
                    fourth as Disclaimer,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            19 -> {
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(9)
                // Order is first, fourth, second, third: the scope, the no-arg function, the
                // String and the callback.
                TenantSelectionUiKt.TenantSelection(
                    first as CatalogScope,
                    fourth as Function0<*>,
                    second as String,
                    third as Function1<*, *>,
                    composer as Composer,
                    updateChangedFlags,
                )
            }

            else -> {
                // Every classId above 19 or below 0 lands here; order is first, fourth, second,
                // third.
                changed as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(3073)
                ParserKt.PopupContainer(
                    first as LayoutDefinition.OptimalContentMeasurement,
                    fourth as Function0<*>,
                    second as Modifier,
                    third as ComposableLambdaImpl,
                    composer as Composer,
                    updateChangedFlags,
                )
            }
        }
        // Whatever branch ran, callers get Unit back.
        return Unit
    }

}
