/*
 * Stores seven arguments and a change mask for one of six composable calls, and replays that call
 * in invoke. The fields first to seventh are slots whose meaning depends on kind. third is always
 * typed as Function1 and passed on uncast; every other slot is cast in invoke to the type its
 * target needs. invoke works out the change flags once before dispatching and ignores the
 * changedIn it receives. Kinds 0, 2, 4 and 5 can only be built through the two general
 * constructors, which take kind as an argument.
 */
package com.ralnenix.ogkit.inbox.ui.compose

import android.location.Location

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.sqlite.SQLite

import com.google.maps.android.compose.CameraPositionState
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.blossom.catalogscanner.ui.CatalogScannerContract
import com.ralnenix.blossom.catalogscanner.ui.screens.ScannerScreenKt
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.VariantSelectionSheetKt
import com.ralnenix.blossom.search.ui.SearchBarState
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderContract
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderScreenKt
import com.ralnenix.blossom.storefinder.ui.overview.components.MapKt
import com.ralnenix.ogkit.inbox.ui.InboxOverviewContract
import com.ralnenix.ogkit.ui.catalog.CatalogScope

class ComposeScreenLambda : Function2<Composer, Int, Unit> {
    /**
     * Values 0 to 4 have their own branch, and any other value runs the Map call.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Function1<*, *>?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?
    val changedBits: Int

    /**
     * fifth is taken before fourth here, which matches ScannerScreen reading fifth ahead of fourth
     * in invoke.
     */
    constructor(
        scope: CatalogScope?,
        scanner: CatalogScannerContract.State.Scanner?,
        third: Function1<*, *>?,
        fifth: Function1<*, *>?,
        fourth: Function0<*>?,
        sixth: Function1<*, *>?,
        seventh: Function1<*, *>?,
        changedBits: Int,
    ) {
        kind = 1
        first = scope
        second = scanner
        this.third = third
        this.fifth = fifth
        this.fourth = fourth
        this.sixth = sixth
        this.seventh = seventh
        this.changedBits = changedBits
    }

    /**
     * This constructor lists fourth before third. It suits targets such as kinds 2 and 4, which
     * read fourth ahead of third.
     */
    constructor(
        first: Any?,
        second: Any?,
        fourth: Any?,
        third: Function1<*, *>?,
        fifth: Any?,
        sixth: Any?,
        seventh: Any?,
        changedBits: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.changedBits = changedBits
    }

    /**
     * Same fields in slot order, with fifth and sixth typed as plain functions. It suits kinds 0
     * and 5, whose targets read third before fourth.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Function1<*, *>?,
        fourth: Any?,
        fifth: Function<*>?,
        sixth: Function<*>?,
        seventh: Any?,
        changedBits: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.changedBits = changedBits
    }

    constructor(
        list: List<*>?,
        third: Function1<*, *>?,
        second: Function1<*, *>?,
        fourth: Function1<*, *>?,
        fifth: String?,
        modifier: Modifier?,
        style: TextStyle?,
        changedBits: Int,
    ) {
        // The list goes to first and the modifier and text style to sixth and seventh, in the
        // order ChipsRow takes them.
        kind = 3
        first = list
        this.third = third
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
        sixth = modifier
        seventh = style
        this.changedBits = changedBits
    }

    override fun invoke(composer: Composer, changedIn: Int) {
        // The flags are shared by all branches. For example, changedBits 4 becomes 5 before
        // updateChangedFlags.
        val changed = AnchoredGroupPath.updateChangedFlags(changedBits or 1)
        when (kind) {
            // A null in any slot with a non-null cast throws. Only second in the Map branch is
            // cast to a nullable type.
            0 -> SQLite.MessagesScreen(
                first as CatalogScope,
                second as InboxOverviewContract.State,
                third,
                fourth as Function0<*>,
                fifth as Function0<*>,
                sixth as Function3<*, *, *, *>,
                seventh as PaddingValues,
                composer,
                changed,
            )
            1 -> ScannerScreenKt.ScannerScreen(
                first as CatalogScope,
                second as CatalogScannerContract.State.Scanner,
                third,
                fifth as Function1<*, *>,
                fourth as Function0<*>,
                sixth as Function1<*, *>,
                seventh as Function1<*, *>,
                composer,
                changed,
            )
            2 -> VariantSelectionSheetKt.DimensionsContent(
                first as ProductDimensions.Content,
                second as ProductDimensions.Config.Style,
                fourth as ProductDimensions.ProductDimension.VariantLink,
                third,
                fifth as String,
                sixth as Function1<*, *>,
                seventh as Modifier,
                composer,
                changed,
            )
            3 -> VariantSelectionSheetKt.ChipsRow(
                first as List<*>,
                third,
                second as Function1<*, *>,
                fourth as Function1<*, *>,
                fifth as String,
                sixth as Modifier,
                seventh as TextStyle,
                composer,
                changed,
            )
            4 -> StoreFinderScreenKt.StoreFinderContent(
                first as StoreFinderContract.State.Success,
                second as SearchBarState,
                fourth as CameraPositionState,
                third,
                fifth as Function1<*, *>,
                sixth as FocusRequester,
                seventh as FocusRequester,
                composer,
                changed,
            )
            else -> MapKt.Map(
                first as List<*>,
                second as Location?,
                third,
                fourth as CameraPositionState,
                fifth as Function1<*, *>,
                sixth as Function1<*, *>,
                seventh as FocusRequester,
                composer,
                changed,
            )
        }
    }
}
