/*
 * A single composable restart callback, taking a Composer and an Int, that calls again one of many
 * composable functions, chosen by classId, with three stored arguments. The constructors differ
 * only in how they map their parameters onto first, second and third and in whether they fix
 * classId; invoke casts those fields back to the types the chosen function expects. No case reads
 * the changed argument of invoke. Most cases pass number or 1 through
 * AnchoredGroupPath.updateChangedFlags, while cases 5, 8 and 13 pass number as a plain argument
 * and use a fixed flag value.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.room.Room
import androidx.sqlite.SQLite
import androidx.tracing.Trace
import androidx.work.WorkManager

import coil3.compose.AsyncImageKt
import coil3.util.MimeTypeMap

import com.ralnenix.appkit.deals.model.Asset
import com.ralnenix.appkit.nativeui.model.domain.Review
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.appkit.nativeui.model.ui.ReviewsList
import com.ralnenix.blossom.assortment.ui.AssortmentContract
import com.ralnenix.blossom.assortment.ui.components.AssortmentUiKt
import com.ralnenix.blossom.brafittingguide.entities.BraFit
import com.ralnenix.blossom.brafittingguide.ui.components.DetailsElementKt
import com.ralnenix.blossom.brafittingguide.ui.components.RowFitSelectorKt
import com.ralnenix.blossom.deals.ui.DealsContract
import com.ralnenix.blossom.deals.ui.DealsScreenKt
import com.ralnenix.blossom.deals.ui.DealsViewModel
import com.ralnenix.blossom.deals.ui.screens.deal.TimerKt
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductReviewsKt
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.VariantSelectionSheetKt
import com.ralnenix.blossom.productdetail.productreviewspage.ui.components.ReviewsPagerKt
import com.ralnenix.blossom.search.ui.components.SuggestionItemKt
import com.ralnenix.blossom.web.dialog.WebDialogScreenKt
import com.ralnenix.blossom.web.dialog.WebDialogWebViewModel
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoIllustrationType
import com.ralnenix.ogkit.onboarding.OnboardingContract
import com.ralnenix.ogkit.onboarding.OnboardingFragment
import com.ralnenix.ogkit.onboarding.elements.OnboardingScreenKt
import com.ralnenix.ogkit.push.ui.settings.PushSettingsScreenKt
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.resilience.ErrorType
import com.urbanairship.util.Checks

import io.ktor.util.TextKt

import kotlin.LazyKt__LazyJVMKt
import kotlin.text.UStringsKt

import kotlinx.datetime.Instant

/**
 * All fields are set once in a constructor, so each instance repeats the same call every time it
 * is invoked.
 */
public class GalleryPagerKtExternalSyntheticLambda8 : (Composer?, Int) -> Unit {
    // Selects which of the merged composable restart lambdas runs.
    @JvmField
    public val classId: Int

    /**
     * Which of first, second and third holds which argument depends on the constructor used, and
     * the matching case reads them back in that layout.
     */
    @JvmField
    public val first: Any?

    @JvmField
    public val second: Any?

    @JvmField
    public val third: Any?

    // Usually the caller's changed flags; passed as a plain argument in cases 5 and 8.
    @JvmField
    public val number: Int

    /**
     * General constructor that takes classId as given; the caller must pair it with values whose
     * types fit the chosen case.
     */
    public constructor(number: Int, classId: Int, first: Any?, second: Any?, third: Any?) {
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
        this.number = number
    }

    /**
     * Stores text in first and modifier in second, the layout that cases 9 and 22 read back.
     */
    public constructor(modifier: Modifier?, text: String?, value: Any?, number: Int, classId: Int) {
        this.classId = classId
        second = modifier
        first = text
        third = value
        this.number = number
    }

    /**
     * Fixes classId to 5; number is later passed to DetailsElement as an ordinary argument, not as
     * flags.
     */
    public constructor(painter: Painter?, title: String?, description: String?, number: Int, extra: Int) {
        classId = 5
        first = painter
        second = title
        third = description
        this.number = number
    }

    /**
     * Fixes classId to 8 and keeps number, which VideoAsset receives as its last argument.
     */
    public constructor(video: Asset.Video?, firstAction: Function0<*>?, secondAction: Function0<*>?, extra: Int, number: Int) {
        classId = 8
        first = video
        second = firstAction
        third = secondAction
        this.number = number
    }

    /**
     * Fixes classId to 13; content goes into third, and number is passed to ReviewsPager as an
     * ordinary argument.
     */
    public constructor(scope: CatalogScope?, list: ReviewsList?, number: Int, content: Function2<*, *, *>?, extra: Int) {
        classId = 13
        first = scope
        second = list
        this.number = number
        third = content
    }

    /**
     * Fixes classId to 18, storing scope in third and state in first, the layout case 18 reads
     * back.
     */
    public constructor(scope: CatalogScope?, state: PagerState?, modifier: Modifier?, number: Int) {
        classId = 18
        third = scope
        first = state
        second = modifier
        this.number = number
    }

    /**
     * Takes classId as given and keeps modifier in second, fitting cases 10 and 16, which read
     * their other value from third.
     */
    public constructor(first: Any?, third: Any?, modifier: Modifier?, number: Int, classId: Int) {
        this.classId = classId
        this.first = first
        this.third = third
        second = modifier
        this.number = number
    }

    /**
     * Each cast must fit the values the constructor stored; a classId paired with values of the
     * wrong types fails with ClassCastException only when this runs, not at construction.
     */
    override fun invoke(
        composer: Composer?,
        changed: Int
    ): Unit = when (classId) {
        0 -> {
            // The or sets the lowest bit before the flags are updated, e.g. number 6 (binary 110)
            // becomes 7 (binary 111).
            TextKt.GalleryPager(first as PagerState, second as Modifier, third as ComposableLambdaImpl, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        1 -> {
            // first is passed without a cast, as a value of any type.
            MimeTypeMap.LifecycleResumeEffect(first, second as LifecycleOwner, third as LifecycleResumePauseEffectScope.() -> LifecyclePauseOrDisposeEffectResult, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        2 -> {
            MimeTypeMap.LifecycleResumeEffectImpl(first as LifecycleOwner, second as LifecycleResumePauseEffectScope, third as LifecycleResumePauseEffectScope.() -> LifecyclePauseOrDisposeEffectResult, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        3 -> {
            WorkManager.LocalOwnersProvider(first as NavBackStackEntry, second as SaveableStateHolderImpl, third as ComposableLambdaImpl, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        4 -> {
            AssortmentUiKt.AssortmentUi(first as CatalogScope, second as AssortmentContract.AssortmentUiState, third as (Any?) -> Unit, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        5 -> {
            // The flags here are a fixed 1, and number is the fourth argument of DetailsElement
            // instead.
            DetailsElementKt.DetailsElement(first as Painter, second as String, third as String, number, composer, AnchoredGroupPath.updateChangedFlags(1))
        }
        6 -> {
            RowFitSelectorKt.RowFitSelector(first as (BraFit) -> Unit, second as BraFit?, third as String, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        7 -> {
            DealsScreenKt.CampaignContent(first as CatalogScope, second as DealsContract.State.Campaign, third as DealsViewModel, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        8 -> {
            // The flags are a fixed 1, and number follows them as the final argument.
            Checks.VideoAsset(first as Asset.Video, second as () -> Unit, third as () -> Unit, composer, AnchoredGroupPath.updateChangedFlags(1), number)
        }
        9 -> {
            // second (the modifier) is passed before first (the text), matching the
            // modifier-and-text constructor.
            TimerKt.DealValidity(second as Modifier, first as String, third as Instant?, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        10 -> {
            // Passes the fields in the order first, third, second, not in storage order.
            ProductReviewsKt.ReviewCard(first as Review, third as (Any?) -> Unit, second as Modifier, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        11 -> {
            // third must be the Modifier.Companion object itself; any other Modifier chain fails
            // this cast.
            VariantSelectionSheetKt.FlatDimensionContent(first as ProductDimensions.ProductDimension, second as (Any?) -> Unit, third as Modifier.Companion, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        12 -> {
            // As in case 11, third must be exactly Modifier.Companion.
            VariantSelectionSheetKt.NestedDimensionContent(first as ProductDimensions.NestedDimensions, second as (Any?) -> Unit, third as Modifier.Companion, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        13 -> {
            // The flags are a fixed 9, not derived from number, which goes in as the third
            // argument.
            ReviewsPagerKt.ReviewsPager(first as CatalogScope, second as ReviewsList, number, third as (Any?, Any?) -> Unit, composer, AnchoredGroupPath.updateChangedFlags(9))
        }
        14 -> {
            SuggestionItemKt.SuggestInformation(first as String, second as String, third as String, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        15 -> {
            // Both callbacks are cast to () -> Unit; only their Function0 type is checked at
            // runtime.
            MimeTypeMap.ShowDirectionsDialog(first as CatalogScope, second as () -> Unit, third as () -> Unit, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        16 -> {
            // Passes the view model from third before the modifier from second.
            WebDialogScreenKt.WebDialogScreenContent(first as CatalogScope, third as WebDialogWebViewModel, second as Modifier, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        17 -> {
            WebDialogScreenKt.AnimatedContent(first as CatalogScope, second as () -> Unit, third as ComposableLambdaImpl, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        18 -> {
            // Reads scope from third and state from first, as the scope-and-state constructor
            // stored them; unlike the other Modifier casts, this one allows null.
            UStringsKt.GalleryPageIndicator(third as CatalogScope, first as PagerState, second as Modifier?, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        19 -> {
            LazyKt__LazyJVMKt.InboxInfoIllustration(first as CatalogScope, second as Modifier, third as InboxInfoIllustrationType, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        // Calls handleState on the object in first, so first must be an OnboardingFragment
        // instance.
        20 -> {
            (first as OnboardingFragment).handleState(second as CatalogScope, third as OnboardingContract.State, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        21 -> {
            Trace.OnboardingBackground(first as CatalogScope, second as Modifier, third as List<Color>, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        22 -> {
            OnboardingScreenKt.ResponsiveText(second as Modifier, first as String, third as TextStyle, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        23 -> {
            PushSettingsScreenKt.MoreInfoRow(first as () -> Unit, second as String, third as () -> Unit, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        24 -> {
            // third must be a four-argument function; only its arity is checked by the cast.
            Room.FullScreenDialog(first as CatalogScope, second as () -> Unit, third as (Any?, Any?, Any?, Any?) -> Unit, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        25 -> {
            // second is a callback that takes a nullable String, so the dialog may report null.
            AsyncImageKt.FullScreenDialog(first as () -> Unit, second as (String?) -> Unit, third as ComposableLambdaImpl, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
        else -> {
            // Every classId not matched above, including 26, negative values and anything larger,
            // ends up here.
            SQLite.ErrorImage(first as CatalogScope, second as Modifier, third as ErrorType, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
        }
    }
}
