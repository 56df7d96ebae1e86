/*
 * Picks one of thirty behaviours for a shared two-argument function object by classId, and runs it
 * on the two call arguments and the captured value. The constructor fixes classId and captured.
 * Each call to invoke casts its inputs to the types the chosen branch needs, then does that
 * branch's work. Branches 0 to 4 build or hand back tracking services or read the device ID.
 * Branch 7 loads an image database into an ARCore Config, and branches 9 and 28 forward an event
 * or call. Every other branch calls a composable with the Composer passed as the first argument.
 */
package com.ralnenix.appkit.tracking

import android.content.Context
import android.provider.Settings

import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.sqlite.SQLite
import androidx.tracing.Trace

import coil3.decode.ImageSourceKt

import com.google.ar.core.AugmentedImageDatabase
import com.google.ar.core.Config
import com.google.ar.core.Session
import com.ralnenix.appkit.deals.model.Asset
import com.ralnenix.appkit.deals.model.Deal
import com.ralnenix.appkit.nativeui.model.domain.ArticleStandards
import com.ralnenix.appkit.nativeui.model.domain.Flag
import com.ralnenix.appkit.nativeui.model.domain.Information
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.appkit.nativeui.model.ui.ProductInformation
import com.ralnenix.appkit.tracking.config.OGConfigDispatcher
import com.ralnenix.appkit.tracking.services.adjust.AdjustAnalytics
import com.ralnenix.appkit.tracking.services.firebase.FirebaseAnalytics
import com.ralnenix.appkit.tracking.services.snowplow.SnowplowAnalytics
import com.ralnenix.blossom.adjust.AdjustKoinModuleContributor
import com.ralnenix.blossom.assortment.AssortmentRoute
import com.ralnenix.blossom.assortment.ui.AssortmentScreenKt
import com.ralnenix.blossom.brafittingguide.entities.BraFittingRecommendation
import com.ralnenix.blossom.brafittingguide.ui.screens.BraFitRecommendationScreenKt
import com.ralnenix.blossom.catalogscanner.ui.CatalogScannerContract
import com.ralnenix.blossom.deals.navigation.DealsRoute
import com.ralnenix.blossom.deals.ui.DealsContract
import com.ralnenix.blossom.deals.ui.DealsScreenKt
import com.ralnenix.blossom.deals.ui.DealsViewModel
import com.ralnenix.blossom.deals.ui.screens.assets.AssetNode
import com.ralnenix.blossom.deals.ui.screens.assets.AssetTree
import com.ralnenix.blossom.deals.ui.screens.deal.DealsKt
import com.ralnenix.blossom.productdetail.AddToBasketSuccessRoute
import com.ralnenix.blossom.productdetail.ProductDetailRoute
import com.ralnenix.blossom.productdetail.ProductReviewsRoute
import com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.AddToBasketSuccessScreenKt
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailScreenKt
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductGalleryKt
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductHeaderKt
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductInformationKt
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.VariantSelectionSheetKt
import com.ralnenix.blossom.productdetail.productreviewspage.ui.ProductReviewsScreenKt
import com.ralnenix.ogkit.ui.catalog.CatalogScope

import io.ktor.util.ByteChannelsKt
import io.ktor.util.CharsetKt
import io.ktor.util.NIOKt

import java.io.ByteArrayInputStream

import org.koin.core.scope.Scope

/**
 * Shared two-argument function whose behaviour is selected by [classId];
 * [captured] is the value the selected behaviour works on.
 */
class ModuleLambda4(val classId: Int, val captured: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Takes an extra leading Int and drops it, so a three-argument call builds the same object as
     * the primary constructor with the last two values.
     */
    constructor(unused: Int, classId: Int, captured: Any?) : this(classId, captured)

    /**
     * The suppression covers branch 28's cast to Function2<String, Boolean, Any?>. Generic type
     * arguments are erased at runtime, so that cast can only check that the value is a Function2.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Every branch casts with as. A wrong-typed argument or captured value throws
        // ClassCastException, and casting null to a non-null type also throws; only branch 4
        // catches anything. For example, classId 9 called with a String as first fails at its
        // first cast, before the view model is reached.
        return when (classId) {
            // Builds a new OGConfigDispatcher from the captured OGTrackingConfig on each call and
            // ignores both arguments, so reusing one instance is up to the caller.
            0 -> OGConfigDispatcher(captured as OGTrackingConfig)
            // Branches 1 to 3 ignore both arguments and return the captured service itself once
            // its type is checked.
            1 -> captured as AdjustAnalytics
            2 -> captured as FirebaseAnalytics
            3 -> captured as SnowplowAnalytics
            4 -> {
                // The first argument must be a Koin Scope; the Context is taken from it through
                // ImageSourceKt.androidContext and used only for its contentResolver.
                val context: Context = ImageSourceKt.androidContext(first as Scope)
                captured as AdjustKoinModuleContributor
                // the device's Android ID, or null when it can't be read
                try {
                    // Any Throwable from the lookup becomes a null result, errors as well as
                    // exceptions, so the caller never sees a failure from this branch.
                    Settings.Secure.getString(context.contentResolver, "android_id")
                } catch (e: Throwable) {
                    null
                }
            }
            5 -> {
                // Composable branches take the Composer as the first argument and ignore the
                // second. They pass on AnchoredGroupPath.updateChangedFlags(1) as the last
                // argument, except branches 17 and 21.
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                AssortmentScreenKt.AssortmentScreen(captured as AssortmentRoute, composer, updateChangedFlags)
                // The composable's own result is dropped and Unit is returned, as in every branch
                // from 5 onward.
                Unit
            }
            6 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                BraFitRecommendationScreenKt.RecommendationDescription(
                    captured as BraFittingRecommendation,
                    composer,
                    updateChangedFlags
                )
                Unit
            }
            7 -> {
                val session = first as Session
                val config = second as Config
                // The scanner state captured for this branch supplies the raw bytes of a
                // serialized image database.
                val imageDatabase = (captured as CatalogScannerContract.State.Scanner).imageDatabase
                // The bytes are read as an AugmentedImageDatabase bound to the given Session. A
                // failure while deserializing is not caught here and reaches the caller.
                val database = AugmentedImageDatabase.deserialize(session, ByteArrayInputStream(imageDatabase))
                // This changes only the Config; in ARCore a Config takes effect on a Session only
                // when it is passed to Session.configure.
                config.setAugmentedImageDatabase(database)
                Unit
            }
            8 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                DealsScreenKt.DealsScreen(captured as DealsRoute, composer, updateChangedFlags)
                Unit
            }
            9 -> {
                val deal = first as Deal
                second as String
                // The Deal is wrapped in a LegalClick event and handed to the captured
                // DealsViewModel through onEvent; the second argument is only type-checked.
                val click = DealsContract.Event.LegalClick(deal)
                (captured as DealsViewModel).onEvent(click)
                Unit
            }
            10 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // Branches 10 to 16 each draw one asset type. Which composable runs is decided by
                // classId alone, and the captured value must be an instance of the type in that
                // branch's cast.
                SQLite.AssetTree(captured as AssetTree, composer, updateChangedFlags)
                Unit
            }
            11 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                SQLite.AssetNode(captured as AssetNode, composer, updateChangedFlags)
                Unit
            }
            12 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                Trace.ColorAsset(captured as Asset.Color, composer, updateChangedFlags)
                Unit
            }
            13 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                ByteChannelsKt.ContentAsset(captured as Asset.Content, composer, updateChangedFlags)
                Unit
            }
            14 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                CharsetKt.FilterAsset(captured as Asset.Filter, composer, updateChangedFlags)
                Unit
            }
            15 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                CharsetKt.BlurFilter(captured as Asset.Filter.Blur, composer, updateChangedFlags)
                Unit
            }
            16 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                NIOKt.ImageAsset(captured as Asset.Image, composer, updateChangedFlags)
                Unit
            }
            17 -> {
                val composer = first as Composer
                // Unlike most branches, this one builds its flags from 7. The value goes unchanged
                // to DealPagerScrollIndicator along with the captured DefaultPagerState.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(7)
                DealsKt.DealPagerScrollIndicator(captured as DefaultPagerState, composer, updateChangedFlags)
                Unit
            }
            18 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                AddToBasketSuccessScreenKt.AddToBasketSuccessScreen(
                    captured as AddToBasketSuccessRoute,
                    composer,
                    updateChangedFlags
                )
                Unit
            }
            19 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                ProductDetailScreenKt.ProductDetailScreen(captured as ProductDetailRoute, composer, updateChangedFlags)
                Unit
            }
            20 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                ProductGalleryKt.Flag(captured as Flag, composer, updateChangedFlags)
                Unit
            }
            21 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(9)
                // Here the captured value is a CatalogScope rather than a model object, and the
                // flags are built from 9.
                ProductHeaderKt.EmptyProductHeader(captured as CatalogScope, composer, updateChangedFlags)
                Unit
            }
            22 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // Branches 22 to 27 render pieces of product information. Each casts the captured
                // value to a single model type and passes it to its composable as is.
                ProductInformationKt.BrandContent(captured as ProductInformation.Brand, composer, updateChangedFlags)
                Unit
            }
            23 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                ProductInformationKt.DetailsSection(
                    captured as Information.AttributesTable.Section,
                    composer,
                    updateChangedFlags
                )
                Unit
            }
            24 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                ProductInformationKt.DetailsSubSection(
                    captured as Information.AttributesTable.Section.Entry,
                    composer,
                    updateChangedFlags
                )
                Unit
            }
            25 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                ProductInformationKt.ArticleStandardsContent(captured as ArticleStandards, composer, updateChangedFlags)
                Unit
            }
            26 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                ProductInformationKt.DetailsContent(
                    captured as ProductInformation.Details,
                    composer,
                    updateChangedFlags
                )
                Unit
            }
            27 -> {
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                VariantSelectionSheetKt.VariantInfoColumn(
                    captured as ProductDimensions.ProductDimension.VariantLink,
                    composer,
                    updateChangedFlags
                )
                Unit
            }
            28 -> {
                val productId = first as String
                val flag = second as Boolean
                (captured as Function2<String, Boolean, Any?>).invoke(productId, flag)
                Unit
            }
            else -> {
                // Every classId not matched above ends up here, including negative values and
                // anything over 28, and renders the product review screen for the captured route.
                val composer = first as Composer
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                ProductReviewsScreenKt.ProductReviewScreen(captured as ProductReviewsRoute, composer, updateChangedFlags)
                Unit
            }
        }
    }
}
