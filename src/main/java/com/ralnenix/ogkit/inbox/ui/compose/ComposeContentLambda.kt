/*
 * Stores the arguments of one of several composable calls in fields so that invoke(Composer, Int)
 * can replay the call later. Most constructors fix kind themselves and spread their arguments over
 * first, third, fourth and fifth, each in its own order. The general constructor takes kind as an
 * argument. invoke switches on kind, casts each slot back to the type that target expects and
 * places shouldReportFullyDrawn where that target wants it. The change flags come only from
 * changedBits, captured when the object is built. A slot must hold the value its kind expects, or
 * the cast in invoke throws.
 */
package com.ralnenix.ogkit.inbox.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.sqlite.SQLite

import com.ralnenix.appkit.nativeui.model.domain.Price
import com.ralnenix.appkit.nativeui.model.ui.ProductDetailScreen
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ProductReviewsScreen
import com.ralnenix.blossom.assortment.ui.components.AssortmentListKt
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductDimensionsKt
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductInformationKt
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductPriceKt
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductRecommendationsKt
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.ProductDetailKt
import com.ralnenix.blossom.productdetail.productreviewspage.ui.screens.ProductReviewsKt
import com.ralnenix.blossom.search.ui.SearchItem
import com.ralnenix.blossom.search.ui.components.SuggestionItemKt
import com.ralnenix.blossom.ui.ImageSource
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.ui.catalog.CatalogScope

class ComposeContentLambda : Function2<Composer, Int, Unit> {
    /**
     * Picks the branch in invoke. Values 0 to 8 have their own branch, and any other value runs
     * the ProductSuggestion call.
     */
    val kind: Int
    /**
     * For every kind this is the first argument of the target call. The other slots are named by
     * field position, not by the order in which the target takes them.
     */
    val first: Any?
    val fourth: Any?
    val third: Any?
    val fifth: Any?
    val shouldReportFullyDrawn: Boolean
    /**
     * For most kinds these are change flags; invoke forces the lowest bit on before passing them
     * to updateChangedFlags. For kinds 1 and 3, invoke instead passes them unchanged as the
     * trailing argument.
     */
    val changedBits: Int

    constructor(
        price: Price?,
        fourth: String?,
        third: Function0<*>?,
        modifier: Modifier?,
        shouldReportFullyDrawn: Boolean,
        changedBits: Int,
    ) {
        // The Price goes to first and the Modifier to fifth, which are the slots that
        // ProductPriceColumn reads them from in invoke.
        kind = 4
        first = price
        this.fourth = fourth
        this.third = third
        fifth = modifier
        this.shouldReportFullyDrawn = shouldReportFullyDrawn
        this.changedBits = changedBits
    }

    constructor(
        product: ProductRecommendations.RecommendedProduct?,
        third: Function1<*, *>?,
        fourth: Function2<*, *, *>?,
        modifier: Modifier?,
        shouldReportFullyDrawn: Boolean,
        changedBits: Int,
    ) {
        // The product goes to first, its two callbacks to third and fourth, and the Modifier to
        // fifth, in the order ProductTile takes them.
        kind = 5
        first = product
        this.third = third
        this.fourth = fourth
        fifth = modifier
        this.shouldReportFullyDrawn = shouldReportFullyDrawn
        this.changedBits = changedBits
    }

    // Only the defaults mask is kept; the changed flags of this kind are fixed in invoke.
    constructor(
        source: LabelSource?,
        shouldReportFullyDrawn: Boolean,
        third: Function0<*>?,
        modifier: Modifier?,
        imageSource: ImageSource?,
        changed: Int,
        defaults: Int,
    ) {
        kind = 1
        first = source
        this.shouldReportFullyDrawn = shouldReportFullyDrawn
        this.third = third
        fourth = modifier
        fifth = imageSource
        // The incoming changed value is not stored at all, so nothing from it reaches invoke.
        changedBits = defaults
    }

    constructor(
        scope: CatalogScope?,
        screen: ProductDetailScreen?,
        shouldReportFullyDrawn: Boolean,
        fourth: Function1<*, *>?,
        fifth: Function1<*, *>?,
        changedBits: Int,
    ) {
        // The screen goes to third, the same slot kind 8 uses for its screen. Both callbacks fill
        // fourth and fifth.
        kind = 7
        first = scope
        third = screen
        this.shouldReportFullyDrawn = shouldReportFullyDrawn
        this.fourth = fourth
        this.fifth = fifth
        this.changedBits = changedBits
    }

    constructor(
        scope: CatalogScope?,
        shouldReportFullyDrawn: Boolean,
        third: Function0<*>?,
        fourth: Function0<*>?,
        paddingValues: PaddingValues?,
        changedBits: Int,
    ) {
        kind = 0
        first = scope
        this.shouldReportFullyDrawn = shouldReportFullyDrawn
        this.third = third
        this.fourth = fourth
        fifth = paddingValues
        this.changedBits = changedBits
    }

    /**
     * This is the only way to build kind 8, the suggestion fallback, or any kind without its own
     * constructor. Nothing here checks that the slot values match the casts invoke will apply for
     * the given kind.
     */
    constructor(
        first: Any?,
        third: Any?,
        fourth: Any?,
        shouldReportFullyDrawn: Boolean,
        fifth: Any?,
        changedBits: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.first = first
        this.third = third
        this.fourth = fourth
        this.shouldReportFullyDrawn = shouldReportFullyDrawn
        this.fifth = fifth
        this.changedBits = changedBits
    }

    constructor(
        title: String?,
        value: String?,
        third: Function0<*>?,
        fourth: Function0<*>?,
        shouldReportFullyDrawn: Boolean,
        changedBits: Int,
    ) {
        // title goes to first but value goes to fifth, so invoke passes fifth as the second
        // argument of Dimension.
        kind = 2
        first = title
        fifth = value
        this.third = third
        this.fourth = fourth
        this.shouldReportFullyDrawn = shouldReportFullyDrawn
        this.changedBits = changedBits
    }

    // Only the defaults mask is kept; the changed flags of this kind are fixed in invoke.
    constructor(
        title: String?,
        list: List<*>?,
        shouldReportFullyDrawn: Boolean,
        third: Function0<*>?,
        content: ComposableLambdaImpl?,
        changed: Int,
        defaults: Int,
    ) {
        kind = 3
        first = title
        // The list goes to fourth and the content lambda to fifth. invoke reads them back in that
        // order for ProductInfoComponent.
        fourth = list
        this.shouldReportFullyDrawn = shouldReportFullyDrawn
        this.third = third
        fifth = content
        changedBits = defaults
    }

    constructor(
        list: List<*>?,
        fourth: Function1<*, *>?,
        fifth: Function2<*, *, *>?,
        shouldReportFullyDrawn: Boolean,
        third: Function0<*>?,
        changedBits: Int,
    ) {
        // The list goes to first and the optional callback to third. invoke passes third after
        // shouldReportFullyDrawn, so ProductCarousel gets it last among its own arguments.
        kind = 6
        first = list
        this.fourth = fourth
        this.fifth = fifth
        this.shouldReportFullyDrawn = shouldReportFullyDrawn
        this.third = third
        this.changedBits = changedBits
    }

    override fun invoke(composer: Composer, changedIn: Int) {
        // The changedIn passed by the caller is never read. Every branch works only from the
        // captured value.
        val changed = changedBits
        when (kind) {
            // The lowest bit is forced on before the call. For example, changedBits 6 becomes 7
            // before updateChangedFlags.
            0 -> SQLite.NoMessagesScreen(
                first as CatalogScope,
                shouldReportFullyDrawn,
                third as Function0<*>,
                fourth as Function0<*>,
                fifth as PaddingValues,
                composer,
                AnchoredGroupPath.updateChangedFlags(changed or 1),
            )
            // The flags here are the constant 1 passed through updateChangedFlags. The stored
            // defaults mask follows, unmodified, as the last argument.
            1 -> AssortmentListKt.TextEntry(
                first as LabelSource,
                shouldReportFullyDrawn,
                third as Function0<*>,
                fourth as Modifier,
                fifth as ImageSource,
                composer,
                AnchoredGroupPath.updateChangedFlags(1),
                changed,
            )
            2 -> ProductDimensionsKt.Dimension(
                first as String,
                fifth as String,
                third as Function0<*>,
                fourth as Function0<*>,
                shouldReportFullyDrawn,
                composer,
                AnchoredGroupPath.updateChangedFlags(changed or 1),
            )
            // Like kind 1, the flags are a constant passed through updateChangedFlags, and the
            // stored defaults mask is appended as the last argument.
            3 -> ProductInformationKt.ProductInfoComponent(
                first as String,
                fourth as List<*>,
                shouldReportFullyDrawn,
                third as Function0<*>,
                fifth as ComposableLambdaImpl,
                composer,
                AnchoredGroupPath.updateChangedFlags(24577),
                changed,
            )
            // If any slot is null, its non-null cast throws before ProductPriceColumn runs.
            4 -> ProductPriceKt.ProductPriceColumn(
                first as Price,
                fourth as String,
                third as Function0<*>,
                fifth as Modifier,
                shouldReportFullyDrawn,
                composer,
                AnchoredGroupPath.updateChangedFlags(changed or 1),
            )
            5 -> ProductRecommendationsKt.ProductTile(
                first as ProductRecommendations.RecommendedProduct,
                third as Function1<*, *>,
                fourth as Function2<*, *, *>,
                fifth as Modifier,
                shouldReportFullyDrawn,
                composer,
                AnchoredGroupPath.updateChangedFlags(changed or 1),
            )
            6 -> ProductRecommendationsKt.ProductCarousel(
                first as List<*>,
                fourth as Function1<*, *>,
                fifth as Function2<*, *, *>,
                shouldReportFullyDrawn,
                third as Function0<*>,
                composer,
                AnchoredGroupPath.updateChangedFlags(changed or 1),
            )
            7 -> ProductDetailKt.ProductDetail(
                first as CatalogScope,
                third as ProductDetailScreen,
                shouldReportFullyDrawn,
                fourth as Function1<*, *>,
                fifth as Function1<*, *>,
                composer,
                AnchoredGroupPath.updateChangedFlags(changed or 1),
            )
            // fourth is the only slot cast to a nullable type here, so it may hold null. A null in
            // any other slot makes that cast throw.
            8 -> ProductReviewsKt.ProductReviews(
                first as CatalogScope,
                third as ProductReviewsScreen,
                fourth as Int?,
                shouldReportFullyDrawn,
                fifth as Function1<*, *>,
                composer,
                AnchoredGroupPath.updateChangedFlags(changed or 1),
            )
            else -> SuggestionItemKt.ProductSuggestion(
                first as SearchItem.Product,
                third as Function1<*, *>,
                fourth as String,
                shouldReportFullyDrawn,
                fifth as String,
                composer,
                AnchoredGroupPath.updateChangedFlags(changed or 1),
            )
        }
    }
}
