/*
 * Packs many unrelated one-argument callbacks into one Function1, with the branch fixed by the
 * integer classId given at construction and the bound target serving as the callback's captured
 * state. Branches cast target and the argument to the types they need, so a wrong pairing of id,
 * target and argument throws ClassCastException. The branches cover disk cache error flagging, map
 * marker lookup, HTTP client setup, component loading states, accessibility semantics, Koin module
 * and catalog registration, and forwarding results into view models. Branches that only cause side
 * effects return Unit, and the others return the value they build. The instance holds no mutable
 * state of its own, so one object can be invoked any number of times.
 */
package coil3.disk

import android.view.Surface
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.datastore.core.DataStore
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.media3.exoplayer.ExoPlayer
import com.adjust.sdk.AdjustConfig
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapApplier
import com.google.maps.android.compose.MarkerNode
import com.ralnenix.appkit.`OGAppKitImpl$$ExternalSyntheticOutline0`
import com.ralnenix.appkit.deals.data.DealsNetworkDataSource
import com.ralnenix.appkit.nativeui.api.lascana.`CookiesPluginKt$cookiesPlugin$1$1`
import com.ralnenix.appkit.nativeui.config.OGNativeConfigProvider
import com.ralnenix.appkit.nativeui.creator.productdetail.`ProductDetailScreenCreator$createProductReviews$ProductLens`
import com.ralnenix.appkit.nativeui.model.ui.ContinueShoppingButton
import com.ralnenix.appkit.nativeui.model.ui.DynamicYieldBanner
import com.ralnenix.appkit.nativeui.model.ui.LoadingComponent
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.appkit.nativeui.model.ui.ProductReviews
import com.ralnenix.appkit.nativeui.model.ui.ShowBasketButton
import com.ralnenix.appkit.tracking.`ModuleKt$$ExternalSyntheticLambda3`
import com.ralnenix.appkit.tracking.`ModuleKt$$ExternalSyntheticLambda4`
import com.ralnenix.blossom.adjust.AdjustConfigFactory
import com.ralnenix.blossom.adjust.AdjustEventInjection
import com.ralnenix.blossom.adjust.AdjustKoinModuleContributor
import com.ralnenix.blossom.adjust.`AdjustKoinModuleContributor$$ExternalSyntheticLambda3`
import com.ralnenix.blossom.adjust.AdjustTrackingIdsRepository
import com.ralnenix.blossom.adjust.AdjustTrackingService
import com.ralnenix.blossom.adjust.AdjustUninstallTracking
import com.ralnenix.blossom.adjust.HandleAdjustCidEvent
import com.ralnenix.blossom.adjust.SetTrackingCookies
import com.ralnenix.blossom.adjust.TrackingIds
import com.ralnenix.blossom.adjust.TrackingIdsUserAgentContributor
import com.ralnenix.blossom.base.OptCookieManager
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.base.network.BlossomUserAgentProvider
import com.ralnenix.blossom.brafittingguide.entities.BraCategory
import com.ralnenix.blossom.catalogscanner.model.VideoProduct
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.blossom.ogkitcompat.onboarding.OnboardingConfiguration
import com.ralnenix.blossom.ogkitcompat.onboarding.components.`ComposableSingletons$TenantSelectionDialogKt`
import com.ralnenix.blossom.ogkitcompat.onboarding.components.`OnboardingBackgroundVideoKt$registerOnboardingBackgroundVideo$1`
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailContract
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailViewModel
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.`ComposableSingletons$ProductDetailScreenKt$lambda$_772064654$1$invoke$lambda$2$lambda$1$$inlined$onPauseOrDispose$1`
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.ProductDetailScreenSpec
import com.ralnenix.blossom.productdetail.productreviewspage.ui.ProductReviewsViewModel
import com.ralnenix.blossom.settings.ui.Node
import com.ralnenix.blossom.settings.ui.SettingsViewModel
import com.ralnenix.blossom.storefinder.ui.detail.StoreDetailContract
import com.ralnenix.blossom.storefinder.ui.detail.StoreDetailViewModel
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderContract
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderViewModel
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.navigation.DeeplinkListener
import com.ralnenix.ogkit.onboarding.elements.OnboardingBackgroundSpec
import com.ralnenix.ogkit.tenantselection.TenantSelectionDialogSpec
import com.ralnenix.ogkit.tracking.api.TrackingService
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import io.github.sceneview.`SceneKt$rememberNodes$3$1$1$invoke$$inlined$onDispose$1`
import io.ktor.client.plugins.`HttpTimeoutKt$HttpTimeout$2$1`
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.cache.HttpCache
import java.io.IOException
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import ua.hospes.lazygrid.GridItemSpan
import ua.hospes.lazygrid.LazyGridSpanLayoutProvider

/**
 * Single-argument callback that selects its behaviour by [classId] and works on the bound [target].
 */
public class DispatchingLambda(
  private val classId: Int,
  private val target: Any?,
) : Function1<Any?, Any?> {
  /**
   * The unchecked casts to generic types such as SnapshotStateList<Any?>, Function2 and Definition
   * cannot be checked at runtime, so a wrong element or parameter type only fails later, where a
   * value is used.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? =
    when (classId) {
      0 -> {
        // The exception is only type-checked; any IOException sets the same flag, and the flag is
        // never cleared here.
        target as DiskLruCache
        p1 as IOException
        target.hasJournalErrors = true
        Unit
      }

      1 -> {
        target as MapApplier
        p1 as Marker
        // Returns the first MarkerNode among the applier's decorations whose marker equals the
        // clicked one, or null when no decoration matches.
        target.decorations.firstOrNull { it is MarkerNode && it.marker == p1 } as MarkerNode?
      }

      2 -> {
        target as ClusterManager<*>
        p1 as DisposableEffectScope
        // The scope is only type-checked; the returned object, built around the cluster manager,
        // is what the effect hands back for disposal.
        `SceneKt$rememberNodes$3$1$1$invoke$$inlined$onDispose$1`(15, target)
      }

      3 -> {
        target as DealsNetworkDataSource
        p1 as HttpCache.Config
        // Makes the HTTP cache keep its private entries in the data source's cache storage.
        p1.privateStorage(target.cache)
        Unit
      }

      4 -> {
        target as OGNativeConfigProvider
        p1 as ClientPluginBuilder<*>
        // Installs two handlers on the plugin's Send hooks, each built around the config provider,
        // so both run for every request the client sends.
        p1.on(Send.`INSTANCE$1`, `CookiesPluginKt$cookiesPlugin$1$1`(target, null))
        p1.on(Send.`INSTANCE$2`, `HttpTimeoutKt$HttpTimeout$2$1`(target, null, 1))
        Unit
      }

      5 -> {
        target as ContinueShoppingButton.Config
        p1 as Unit
        // The Unit input means there is nothing to load: the state is Done at once, carrying the
        // configured URL unchanged.
        LoadingComponent.State.Done(ContinueShoppingButton.Content(target.continueShoppingUrl))
      }

      6 -> {
        target as ShowBasketButton.Config
        p1 as Unit
        LoadingComponent.State.Done(ShowBasketButton.Content(target.basketUrl))
      }

      7 -> {
        target as DynamicYieldBanner.Config
        p1 as LoadingComponent.State.Done
        // Combines the loaded state with the static banner config into the component.
        DynamicYieldBanner(p1, target)
      }

      8 -> {
        target as ProductReviews.Config
        p1 as `ProductDetailScreenCreator$createProductReviews$ProductLens`
        val reviews = p1.reviews
        val rating = reviews.rating
        // Reviews are shown only when the list is non-empty and a rating exists; for example,
        // three reviews with a null rating still give the Empty content.
        val content = if (reviews.reviews.isNotEmpty() && rating != null) {
          // For 12 reviews and reviewCount 3, the content reports a count of 12 and holds the
          // first three; take keeps all reviews when reviewCount exceeds the size, and a negative
          // reviewCount throws IllegalArgumentException.
          ProductReviews.Content.Reviews(
            reviews.reviews.size,
            rating,
            reviews.reviews.take(target.reviewCount),
            target.allReviewsUrl.replace("{productId}", p1.id),
          )
        } else {
          // The empty case carries only the URL for writing a review, so the total and the rating
          // are dropped.
          ProductReviews.Content.Empty(reviews.writeReviewUrl)
        }
        LoadingComponent.State.Done(content)
      }

      9 -> {
        target as ProductDimensions.Config
        p1 as LoadingComponent.State
        // Builds the dimensions component from whatever state it is given, not only Done.
        ProductDimensions(p1, target)
      }

      10 -> {
        target as MutableFloatState
        p1 as LayoutCoordinates
        // Stores only the vertical offset in the root; writing the snapshot state lets readers of
        // it recompose when the layout moves.
        target.floatValue = p1.positionInRoot().y
        Unit
      }

      // Registers the tracking dependencies in the given Koin module; singles resolve to one
      // shared instance per container.
      11 -> {
        p1 as Module
        p1.single<OptCookieManager>(
          definition = `ModuleKt$$ExternalSyntheticLambda3`(28) as Definition<OptCookieManager>,
        )
        p1.single<AdjustEventInjection>(
          definition = `AdjustKoinModuleContributor$$ExternalSyntheticLambda3`(2) as Definition<AdjustEventInjection>,
        )
        // Binding adds TrackingService as a second type under which this single can be resolved.
        p1.single<AdjustTrackingService>(
          definition = `AdjustKoinModuleContributor$$ExternalSyntheticLambda3`(3) as Definition<AdjustTrackingService>,
        ) bind TrackingService::class
        // This binding and the two other PostCreate bindings below let all three be resolved
        // together as PostCreate.
        p1.single<HandleAdjustCidEvent>(
          definition = `AdjustKoinModuleContributor$$ExternalSyntheticLambda3`(4) as Definition<HandleAdjustCidEvent>,
        ) bind PostCreate::class
        p1.single<SetTrackingCookies>(
          definition = `AdjustKoinModuleContributor$$ExternalSyntheticLambda3`(5) as Definition<SetTrackingCookies>,
        ) bind PostCreate::class
        // The TrackingIds type qualifier keeps this DataStore apart from any other DataStore
        // definition.
        p1.single<DataStore<*>>(
          TypeQualifier(TrackingIds::class),
          definition = `AdjustKoinModuleContributor$$ExternalSyntheticLambda3`(6) as Definition<DataStore<*>>,
        )
        // The contributor is needed only for the String definition below, so it is cast here and
        // not at the start of the branch.
        target as AdjustKoinModuleContributor
        // Registered without a qualifier, so any unqualified String lookup in this module resolves
        // to this definition.
        p1.single<String>(
          definition = `ModuleKt$$ExternalSyntheticLambda4`(4, target) as Definition<String>,
        )
        p1.single<TrackingIdsUserAgentContributor>(
          definition = `ModuleKt$$ExternalSyntheticLambda3`(25) as Definition<TrackingIdsUserAgentContributor>,
        ) bind BlossomUserAgentProvider.Contributor::class
        p1.single<AdjustUninstallTracking>(
          definition = `ModuleKt$$ExternalSyntheticLambda3`(26) as Definition<AdjustUninstallTracking>,
        ) bind PostCreate::class
        p1.single<AdjustTrackingIdsRepository>(
          definition = `ModuleKt$$ExternalSyntheticLambda3`(27) as Definition<AdjustTrackingIdsRepository>,
        )
        // Factory, not single: each resolution creates a new AdjustConfigFactory.
        p1.factory<AdjustConfigFactory>(
          definition = `ModuleKt$$ExternalSyntheticLambda3`(29) as Definition<AdjustConfigFactory>,
        )
        p1.single<AdjustConfig>(
          definition = `AdjustKoinModuleContributor$$ExternalSyntheticLambda3`(0) as Definition<AdjustConfig>,
        )
        p1.single<DeeplinkListener>(
          definition = `AdjustKoinModuleContributor$$ExternalSyntheticLambda3`(1) as Definition<DeeplinkListener>,
        )
        Unit
      }

      12 -> {
        target as MutableIntState
        p1 as LazyGridSpanLayoutProvider.LazyGridItemSpanScopeImpl
        // Records the widest span of the current line as a side effect of span lookup, so every
        // item reports it.
        target.intValue = p1.maxCurrentLineSpan
        // Every item takes exactly one cell, whatever span was recorded.
        GridItemSpan(1)
      }

      13 -> {
        target as BraCategory
        p1 as SemanticsConfiguration
        // Lets accessibility services read the category description in place of the visual
        // content.
        p1.contentDescription = target.description
        Unit
      }

      14 -> {
        target as VideoProduct?
        p1 as SemanticsConfiguration
        p1.heading()
        // Arguments are row index, row span, column index, column span: row 1 when a product is
        // present, row 0 when it is null, always one cell in column 0.
        p1.collectionItemInfo = CollectionItemInfo(if (target != null) 1 else 0, 1, 0, 1)
        Unit
      }

      15 -> {
        target as SnapshotStateList<Any?>
        p1 as List<Any?>
        // Clearing before adding replaces the contents fully, keeping the order and duplicates of
        // the new list.
        target.clear()
        target.addAll(p1)
        Unit
      }

      16 -> {
        target as ExoPlayer
        p1 as Surface
        // Attaches the surface for rendering video output.
        target.setVideoSurface(p1)
        Unit
      }

      17 -> {
        target as MainActivity
        p1 as String
        // The selected entry is passed on as the raw string.
        target.bottomNavViewModel.onEntrySelected(p1)
        Unit
      }

      18 -> {
        p1 as MutableElementCatalog
        // Registers two emitters in the catalog: the tenant selection dialog, then the onboarding
        // background.
        val dialogContent = `ComposableSingletons$TenantSelectionDialogKt`.`getLambda$315417855$app_release`()
        val dialogScope = CatalogScope(p1)
        val dialogKey = `OGAppKitImpl$$ExternalSyntheticOutline0`.m(
          p1,
          2,
          `OGAppKitImpl$$ExternalSyntheticOutline0`.m(
            "Catalog - register ",
            TenantSelectionDialogSpec::class.java.name,
            ", with ID null in scope ",
            dialogScope,
          ),
          TenantSelectionDialogSpec::class.java,
          null,
        )
        // Emitters are keyed per spec; the list for a key may already hold earlier registrations.
        val emitters = p1.emitters
        val existingDialogEmitters = emitters.getOrDefault(dialogKey, emptyList())
        // The new emitter is placed before any existing ones for the same key; getOrDefault lets
        // the first registration start from an empty list.
        emitters[dialogKey] =
          `OGAppKitImpl$$ExternalSyntheticOutline0`.m(dialogScope, dialogContent) + existingDialogEmitters
        // The onboarding configuration is needed only for the background content, so it is cast
        // after the dialog is registered.
        target as OnboardingConfiguration
        val backgroundContent = composableLambdaInstance(
          315030937,
          true,
          `OnboardingBackgroundVideoKt$registerOnboardingBackgroundVideo$1`(target),
        )
        // Each registration gets its own CatalogScope over the same catalog.
        val backgroundScope = CatalogScope(p1)
        val backgroundKey = `OGAppKitImpl$$ExternalSyntheticOutline0`.m(
          p1,
          2,
          `OGAppKitImpl$$ExternalSyntheticOutline0`.m(
            "Catalog - register ",
            OnboardingBackgroundSpec::class.java.name,
            ", with ID null in scope ",
            backgroundScope,
          ),
          OnboardingBackgroundSpec::class.java,
          null,
        )
        val existingBackgroundEmitters = emitters.getOrDefault(backgroundKey, emptyList())
        // As for the dialog, the background emitter is put in front of earlier emitters under its
        // key.
        emitters[backgroundKey] =
          `OGAppKitImpl$$ExternalSyntheticOutline0`.m(backgroundScope, backgroundContent) + existingBackgroundEmitters
        Unit
      }

      19 -> {
        target as ProductDetailViewModel
        p1 as Either<*, *>
        // Passes the Either result to a static helper on the view model and returns whatever it
        // gives back.
        ProductDetailViewModel.`$r8$lambda$PK13rDWWBUw5uczQgFgbJbhrRaA`(target, p1)
      }

      20 -> {
        target as List<*>
        p1 as SemanticsConfiguration
        // Describes a single-column collection with one row per list element, so an empty list
        // reports zero rows.
        p1.collectionInfo = CollectionInfo(target.size, 1)
        Unit
      }

      21 -> {
        target as Function2<Any?, Any?, Any?>
        p1 as Boolean
        // Calls the two-argument callback with a fixed first argument of 1 and the boolean; its
        // result is discarded.
        target.invoke(1, p1)
        Unit
      }

      22 -> {
        target as ProductDimensions.NestedDimensions.Entry
        p1 as SemanticsConfiguration
        // Announces the dimension by name and as a single-column list with one row per variant.
        p1.contentDescription = target.dimension.name
        p1.collectionInfo = CollectionInfo(target.dimension.variants.size, 1)
        Unit
      }

      23 -> {
        target as ProductDetailScreenSpec
        p1 as LifecycleResumePauseEffectScope
        // The Resume event is sent when the lifecycle resumes, before the pause handler is set up.
        target.onEvent.invoke(ProductDetailContract.Event.Resume)
        // The returned object, built from the scope, is what runs on pause or disposal.
        `ComposableSingletons$ProductDetailScreenKt$lambda$_772064654$1$invoke$lambda$2$lambda$1$$inlined$onPauseOrDispose$1`(p1)
      }

      24 -> {
        target as ProductReviewsViewModel
        p1 as Either<*, *>
        // Same pattern as the product detail branch: the Either result goes through a static
        // helper on the view model.
        ProductReviewsViewModel.`$r8$lambda$LFCwJiMAvhvE2hamYnBntWs8NR4`(target, p1)
      }

      25 -> {
        target as SettingsViewModel
        p1 as Node.Entry
        // Forwards only the entry's event; the rest of the entry is ignored.
        target.onEvent(p1.event)
        Unit
      }

      26 -> {
        target as Boolean?
        p1 as SemanticsConfiguration
        // A non-null value, true or false, marks the element as a switch; for example, false still
        // gives Role.Switch, and only null gives Role.Button.
        p1.role = if (target != null) Role.Switch else Role.Button
        Unit
      }

      27 -> {
        target as StoreDetailViewModel
        p1 as StoreDetailContract.State
        // Hands the new state to a static helper on the view model and returns its result.
        StoreDetailViewModel.`$r8$lambda$u_64sBXUr5FFcKEPjPJtPJiaWhA`(target, p1)
      }

      28 -> {
        target as LatLng
        p1 as CameraPositionState
        // Centers the camera on the target at zoom 10 with no tilt and no bearing.
        p1.position = CameraPosition(target, 10.0f, 0.0f, 0.0f)
        Unit
      }

      else -> {
        // Reached for every classId not listed above, including negative ones.
        target as StoreFinderViewModel
        p1 as StoreFinderContract.State
        // The incoming state is only type-checked; the result comes from the cached stores sorted
        // by distance from the last known location, which is passed along as well.
        target.createSuccessState(target.sortByDistance(target.cache, target.locationRepository.lastLocation), target.locationRepository.lastLocation)
      }
    }
}
