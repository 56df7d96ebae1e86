/*
 * A two-argument composable function that stores up to three arguments plus an int and, when
 * invoked with a Composer, calls one of twenty-three composables chosen by classId, casting each
 * stored argument to the type that composable expects. The constructors differ only in which slot
 * each argument lands in and whether classId is passed in or fixed, and each slot order must match
 * the branch that later reads it. Nothing is checked when the object is built, so a wrong type or
 * id shows up only at invoke time, as a ClassCastException or as a different composable.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.room.Room
import androidx.room.util.DBUtil
import androidx.tracing.Trace

import coil3.decode.DecodeUtils

import com.ralnenix.appkit.deals.model.Asset
import com.ralnenix.appkit.nativeui.model.domain.Review
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.blossom.assortment.ui.AssortmentContract
import com.ralnenix.blossom.assortment.ui.components.AssortmentUi
import com.ralnenix.blossom.brafittingguide.entities.BraFit
import com.ralnenix.blossom.brafittingguide.ui.components.DetailsElement
import com.ralnenix.blossom.brafittingguide.ui.components.RowFitSelector
import com.ralnenix.blossom.deals.ui.DealsContract
import com.ralnenix.blossom.deals.ui.CampaignContent
import com.ralnenix.blossom.deals.ui.DealsViewModel
import com.ralnenix.blossom.deals.ui.screens.deal.DealValidity
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ReviewCard
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.FlatDimensionContent
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.NestedDimensionContent
import com.ralnenix.blossom.search.ui.components.SuggestInformation
import com.ralnenix.blossom.web.dialog.WebDialogScreenContent
import com.ralnenix.blossom.web.dialog.WebDialogWebViewModel
import com.ralnenix.blossom.web.dialog.AnimatedContent
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoIllustrationType
import com.ralnenix.ogkit.onboarding.OnboardingContract
import com.ralnenix.ogkit.onboarding.OnboardingFragment
import com.ralnenix.ogkit.onboarding.elements.ResponsiveText
import com.ralnenix.ogkit.push.ui.settings.MoreInfoRow
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.resilience.ErrorType

import io.ktor.http.FullScreenDialog
import io.ktor.network.tls.FullScreenDialog as TlsFullScreenDialog
import io.ktor.util.OnboardingBackground

import kotlinx.datetime.Instant

import kotlin.math.VideoAsset
import kotlin.reflect.jvm.ShowDirectionsDialog

// Recomposes the composable selected by classId with the captured arguments.
class GalleryPagerLambda8 : Function2<Composer, Int, Unit> {
    /**
     * Selects the branch in invoke: ids 0 to 21 each have their own branch, and every other value,
     * negative ones included, falls to the error-image branch.
     */
    @JvmField val classId: Int
    /**
     * The three argument slots are untyped, and which slot holds which kind of object depends on
     * classId, e.g. for 6 and 18 the String sits in first and the Modifier in second.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val intArg: Int

    /**
     * General form: the id and every slot are stored as given, in the same positions invoke reads
     * them from.
     */
    constructor(intArg: Int, classId: Int, first: Any?, second: Any?, third: Any?) {
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
        this.intArg = intArg
    }

    /**
     * Stores the text in first and the modifier in second, the reverse of the parameter order, to
     * match branches that read them that way, such as 6 and 18.
     */
    constructor(modifier: Modifier, text: String, third: Any?, intArg: Int, classId: Int) {
        this.classId = classId
        this.second = modifier
        this.first = text
        this.third = third
        this.intArg = intArg
    }

    /**
     * Fixes the id to 2 and does not store the last parameter; for this branch intArg is handed to
     * DetailsElement as an ordinary argument, while the flags beside it are built from 1 alone.
     */
    constructor(painter: Painter, title: String, description: String, intArg: Int, ignored: Int) {
        this.classId = 2
        this.first = painter
        this.second = title
        this.third = description
        this.intArg = intArg
    }

    /**
     * Fixes the id to 5 and does not store the fourth parameter; intArg is again passed as a plain
     * trailing argument rather than folded into the flags.
     */
    constructor(video: Asset.Video, firstAction: () -> Unit, secondAction: () -> Unit, ignored: Int, intArg: Int) {
        this.classId = 5
        this.first = video
        this.second = firstAction
        this.third = secondAction
        this.intArg = intArg
    }

    /**
     * Fixes the id to 14 and puts the scope in third and the pager state in first, the slots the
     * GalleryPageIndicator branch reads.
     */
    constructor(scope: CatalogScope, state: PagerState, modifier: Modifier, intArg: Int) {
        this.classId = 14
        this.third = scope
        this.first = state
        this.second = modifier
        this.intArg = intArg
    }

    /**
     * Takes the modifier as the third parameter but stores it in second, as the ReviewCard (7) and
     * WebDialogScreenContent (12) branches expect.
     */
    constructor(first: Any?, third: Any?, modifier: Modifier, intArg: Int, classId: Int) {
        this.classId = classId
        this.first = first
        this.third = third
        this.second = modifier
        this.intArg = intArg
    }

    /**
     * Most branches OR 1 into intArg before it goes through updateChangedFlags, so the lowest bit
     * of that mask is set; for intArg 4 the input is 5.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            // Branch 0 needs third to be a ComposableLambdaImpl, so a plain lambda in that slot
            // fails the cast.
            0 -> Room.GalleryPager(first as PagerState, second as Modifier, third as ComposableLambdaImpl, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            1 -> AssortmentUi(first as CatalogScope, second as AssortmentContract.AssortmentUiState, third as (Any?) -> Unit, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            2 -> DetailsElement(first as Painter, second as String, third as String, intArg, composer, AnchoredGroupPath.updateChangedFlags(1))
            3 -> RowFitSelector(first as (Any?) -> Unit, second as BraFit, third as String, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            4 -> CampaignContent(first as CatalogScope, second as DealsContract.State.Campaign, third as DealsViewModel, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            5 -> VideoAsset(first as Asset.Video, second as () -> Unit, third as () -> Unit, composer, AnchoredGroupPath.updateChangedFlags(1), intArg)
            6 -> DealValidity(second as Modifier, first as String, third as Instant, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            7 -> ReviewCard(first as Review, third as (Any?) -> Unit, second as Modifier, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            // Branches 8 and 9 cast third to Modifier.Companion, so only the bare Modifier object
            // fits there, not a built modifier chain.
            8 -> FlatDimensionContent(first as ProductDimensions.ProductDimension, second as (Any?) -> Unit, third as Modifier.Companion, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            9 -> NestedDimensionContent(first as ProductDimensions.NestedDimensions, second as (Any?) -> Unit, third as Modifier.Companion, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            10 -> SuggestInformation(first as String, second as String, third as String, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            11 -> ShowDirectionsDialog(first as CatalogScope, second as () -> Unit, third as () -> Unit, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            12 -> WebDialogScreenContent(first as CatalogScope, third as WebDialogWebViewModel, second as Modifier, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            13 -> AnimatedContent(first as CatalogScope, second as () -> Unit, third as ComposableLambdaImpl, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            14 -> DBUtil.GalleryPageIndicator(third as CatalogScope, first as PagerState, second as Modifier, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            15 -> DecodeUtils.InboxInfoIllustration(first as CatalogScope, second as Modifier, third as InboxInfoIllustrationType, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            // Branch 16 calls handleState on the OnboardingFragment held in first rather than a
            // top-level composable.
            16 -> (first as OnboardingFragment).handleState(second as CatalogScope, third as OnboardingContract.State, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            // The cast to List<Nothing> is unchecked, so the list's elements are not verified
            // here.
            17 -> OnboardingBackground(first as CatalogScope, second as Modifier, third as List<Nothing>, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            18 -> ResponsiveText(second as Modifier, first as String, third as TextStyle, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            19 -> MoreInfoRow(first as () -> Unit, second as String, third as () -> Unit, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            // The cast only checks that third is a four-argument function; its parameter and
            // return types are not verified.
            20 -> FullScreenDialog(first as CatalogScope, second as () -> Unit, third as Function4<Any?, Any?, Any?, Any?, Unit>, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            21 -> TlsFullScreenDialog(first as () -> Unit, second as (Any?) -> Unit, third as ComposableLambdaImpl, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
            else -> Trace.ErrorImage(first as CatalogScope, second as Modifier, third as ErrorType, composer, AnchoredGroupPath.updateChangedFlags(intArg or 1))
        }
    }
}
