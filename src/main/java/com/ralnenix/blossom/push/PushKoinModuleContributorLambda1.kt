/*
 * Builds one of thirty dependency objects for the push, product detail, promo banner, salutation
 * and search features, chosen by the classId the instance was constructed with. The object is
 * built in invoke's when-expression. Each branch resolves its collaborators from the given Koin
 * Scope, casts them, and returns a newly constructed object. Branches that need a feature
 * configuration follow one recipe. They create a default configuration instance and read its
 * AlternativeFeatureId annotations. They fetch the primary flow from ConfigurationRepository, fold
 * in any alternative flows, and wrap the result. For consumers that take a StateFlow, they also
 * pin it with stateIn. Branches never call each other; dependencies built by one branch reach
 * another only through the scope. No state is kept between calls apart from classId.
 */
package com.ralnenix.blossom.push

import android.content.Context

import androidx.compose.ui.draw.DrawResult
import androidx.datastore.core.DataStoreFactory

import coil3.decode.androidContext
import coil3.util.createInstance
import coil3.util.getCoroutineScope

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.nativeui.OGNative
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.blossom.loginbutton.LoginButton
import com.ralnenix.blossom.productdetail.ProductDetailFeatureConfiguration
import com.ralnenix.blossom.productdetail.ProductDetailKoinModuleContributorLambda25Lambda16ConfigFlow1
import com.ralnenix.blossom.productdetail.ProductDetailKoinModuleContributorLambda25Lambda16ConfigFlow2
import com.ralnenix.blossom.productdetail.ProductDetailKoinModuleContributorLambda25Lambda16ConfigFlow3
import com.ralnenix.blossom.productdetail.ProductDetailKoinModuleContributorLambda25Lambda9ConfigFlow1
import com.ralnenix.blossom.productdetail.ProductDetailKoinModuleContributorLambda25Lambda9ConfigFlow2
import com.ralnenix.blossom.productdetail.ProductDetailKoinModuleContributorLambda25Lambda9ConfigFlow3
import com.ralnenix.blossom.productdetail.productdetailpage.data.AddProductToBasketUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.AddProductToWishlistUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.AddVoucherToBasketUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.BasketBadgeCountNativeSource
import com.ralnenix.blossom.productdetail.productdetailpage.data.GetBasketUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.GetProductDetailScreenUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.GetWishlistUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.RemoveProductFromWishlistUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.data.WishlistBadgeCountNativeSource
import com.ralnenix.blossom.productdetail.productreviewspage.data.GetProductReviewsUseCase
import com.ralnenix.blossom.productdetail.productreviewspage.data.SortProductReviewsUseCase
import com.ralnenix.blossom.promobanner.DefaultToastProvider
import com.ralnenix.blossom.promobanner.HandlePromoBridgeEvents
import com.ralnenix.blossom.promobanner.HandlePromoPageLoadEvents
import com.ralnenix.blossom.promobanner.HandlePromoTriggerEvents
import com.ralnenix.blossom.promobanner.PromoBannerFeatureConfiguration
import com.ralnenix.blossom.promobanner.PromoBannerKoinModuleContributorLambda4Lambda0ConfigStateFlow1
import com.ralnenix.blossom.promobanner.PromoBannerKoinModuleContributorLambda4Lambda0ConfigStateFlow2
import com.ralnenix.blossom.promobanner.PromoBannerKoinModuleContributorLambda4Lambda0ConfigStateFlow3
import com.ralnenix.blossom.promobanner.PromoBannerKoinModuleContributorLambda4Lambda1ConfigStateFlow1
import com.ralnenix.blossom.promobanner.PromoBannerKoinModuleContributorLambda4Lambda1ConfigStateFlow2
import com.ralnenix.blossom.promobanner.PromoBannerKoinModuleContributorLambda4Lambda1ConfigStateFlow3
import com.ralnenix.blossom.promobanner.ToastProvider
import com.ralnenix.blossom.push.webbridge.PushPromotionTriggerWebBridgeEvent
import com.ralnenix.blossom.salutation.SalutationImpl
import com.ralnenix.blossom.salutation.SalutationKoinModuleContributorLambda1Lambda0ConfigStateFlow1
import com.ralnenix.blossom.salutation.SalutationKoinModuleContributorLambda1Lambda0ConfigStateFlow2
import com.ralnenix.blossom.salutation.SalutationKoinModuleContributorLambda1Lambda0ConfigStateFlow3
import com.ralnenix.blossom.salutation.config.SalutationFeatureConfiguration
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda11ConfigStateFlow1
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda11ConfigStateFlow2
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda11ConfigStateFlow3
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda12ConfigStateFlow1
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda12ConfigStateFlow2
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda12ConfigStateFlow3
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda12ConfigStateFlow4
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda12ConfigStateFlow5
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda12ConfigStateFlow6
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda3ConfigFlow1
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda3ConfigFlow2
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda3ConfigFlow3
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda5ConfigStateFlow1
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda5ConfigStateFlow2
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda5ConfigStateFlow3
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda6ConfigStateFlow1
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda6ConfigStateFlow2
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda6ConfigStateFlow3
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda7ConfigStateFlow1
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda7ConfigStateFlow2
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda7ConfigStateFlow3
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda7JsonDataStoreDefault1
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda7JsonDataStoreDefault2
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda7JsonDataStoreDefault3
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda7JsonDataStoreDefault4
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda9ConfigFlow1
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda9ConfigFlow2
import com.ralnenix.blossom.search.SearchKoinModuleContributorLambda14Lambda9ConfigFlow3
import com.ralnenix.blossom.search.SearchNavGraphContributor
import com.ralnenix.blossom.search.api.BlossomSearchNavigator
import com.ralnenix.blossom.search.api.DefaultEmptyCustomAction
import com.ralnenix.blossom.search.api.SearchCustomActionProvider
import com.ralnenix.blossom.search.api.SearchTopAppBarActionProvider
import com.ralnenix.blossom.search.api.SearchUrlHandler
import com.ralnenix.blossom.search.repository.PriceFormatter
import com.ralnenix.blossom.search.repository.SearchLocalDataSource
import com.ralnenix.blossom.search.repository.SearchRemoteDataSource
import com.ralnenix.blossom.search.repository.SearchRepository
import com.ralnenix.blossom.search.repository.SearchRepositoryImpl
import com.ralnenix.blossom.search.repository.SearchShortcutContributor
import com.ralnenix.blossom.search.repository.SearchSuggestionPriceFormatter
import com.ralnenix.blossom.search.repository.config.SearchFeatureConfig
import com.ralnenix.blossom.search.repository.data.history.SearchHistory
import com.ralnenix.blossom.search.repository.local.SearchLocalDataSourceImpl
import com.ralnenix.blossom.search.repository.remote.FeatureConfigShortcutsContributor
import com.ralnenix.blossom.search.repository.remote.SearchHeaderInterceptor
import com.ralnenix.blossom.search.repository.remote.SearchRemoteDataSourceImpl
import com.ralnenix.blossom.search.ui.SearchElementCatalogContributor
import com.ralnenix.blossom.search.ui.SearchViewModel
import com.ralnenix.blossom.user.api.UserDispatcher
import com.ralnenix.blossom.web.ShopEventDispatcher
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.ogkit.base.ActivityListener
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.network.SessionRepository
import com.ralnenix.ogkit.push.PushFeatureConfiguration
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.search.api.SearchNavigator
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import com.urbanairship.remotedata.CombinedFlow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition factory; [classId] selects which dependency is created.
 *
 * Feature configurations are read from the [ConfigurationRepository] under their own identifier and,
 * if present, combined with the configurations stored under their [AlternativeFeatureId]s.
 */
class PushKoinModuleContributorLambda1(val classId: Int) : Function2<Scope, ParametersHolder, Any> {

  /**
   * Builds the SearchViewModel from two independent configuration StateFlows, one for
   * SearchFeatureConfig and one for BaseUrlFeatureConfiguration, plus seven collaborators resolved
   * from the scope, and passes all nine arguments in constructor order.
   */
  private fun createSearchViewModel(scope: Scope, parameters: ParametersHolder): Any {
    // Each resolve-and-cast in this class throws ClassCastException if the scope yields an object
    // of another type, so a definition registered under the wrong type fails here at construction
    // time.
    val navigator = scope.resolve(Navigator::class, null, null) as Navigator

    val searchConfigRepository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
    // This instance is used only for its identifier, its runtime-class annotations and as the
    // argument handed to the wrapper; the StateFlow's initial value comes from a second
    // createInstance call further down.
    val searchConfiguration: FeatureConfiguration = createInstance(SearchFeatureConfig::class)
    // javaClass is the runtime class, so annotations on the concrete configuration class are
    // found; getAnnotationsByType unwraps repeated AlternativeFeatureId annotations and returns an
    // empty array when there are none.
    val searchAlternativeIds = searchConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
    val searchPrimaryFlow = searchConfigRepository.getOrNull(searchConfiguration.identifier, SearchFeatureConfig.serializer())
    // With no alternative identifiers, the primary flow is wrapped directly and no CombinedFlow is
    // built at all.
    val searchConfigFlow: Flow<SearchFeatureConfig> = if (searchAlternativeIds.isEmpty()) {
      SearchKoinModuleContributorLambda14Lambda12ConfigStateFlow1(searchPrimaryFlow, searchConfiguration)
    } else {
      val alternativeFlows = searchAlternativeIds.map {
        searchConfigRepository.getOrNull(it.identifier, SearchFeatureConfig.serializer())
      }
      // Prepending the primary flow makes the list non-empty, so reduce cannot throw. The fold
      // nests to the left: primary P with alternatives A1 and A2 gives
      // CombinedFlow(CombinedFlow(P, A1, ...), A2, ...). P therefore always sits innermost, and
      // the alternatives follow in the order getAnnotationsByType returned them.
      val combinedFlow = (listOf(searchPrimaryFlow) + alternativeFlows).reduce { accumulated, next ->
        CombinedFlow(accumulated, next, SearchKoinModuleContributorLambda14Lambda12ConfigStateFlow2(null), 7)
      }
      // The folded flow and the default configuration instance are wrapped together to yield the
      // typed Flow<SearchFeatureConfig> that stateIn needs.
      SearchKoinModuleContributorLambda14Lambda12ConfigStateFlow3(combinedFlow, searchConfiguration)
    }
    // The scope returned here hosts the collection that stateIn starts; cancelling it stops
    // further updates, and the StateFlow then keeps its last value.
    val searchCoroutineScope = getCoroutineScope(scope)
    // SharingStarted.Eagerly starts collecting upstream at once, before any subscriber, so the
    // value keeps updating even while the view model is not observed. Until the first emission,
    // readers see the separately created default SearchFeatureConfig.
    val searchConfigStateFlow = searchConfigFlow.stateIn(
      searchCoroutineScope, SharingStarted.Eagerly, createInstance(SearchFeatureConfig::class))

    // The base URL configuration is built with the same recipe but fully independently, using its
    // own repository lookup, its own wrappers ending in ConfigStateFlow4 to ConfigStateFlow6, and
    // its own StateFlow.
    val baseUrlConfigRepository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
    val baseUrlConfiguration: FeatureConfiguration = createInstance(BaseUrlFeatureConfiguration::class)
    val baseUrlAlternativeIds = baseUrlConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
    val baseUrlPrimaryFlow = baseUrlConfigRepository.getOrNull(baseUrlConfiguration.identifier, BaseUrlFeatureConfiguration.serializer())
    val baseUrlConfigFlow: Flow<BaseUrlFeatureConfiguration> = if (baseUrlAlternativeIds.isEmpty()) {
      SearchKoinModuleContributorLambda14Lambda12ConfigStateFlow4(baseUrlPrimaryFlow, baseUrlConfiguration)
    } else {
      val alternativeFlows = baseUrlAlternativeIds.map {
        baseUrlConfigRepository.getOrNull(it.identifier, BaseUrlFeatureConfiguration.serializer())
      }
      // As with the search configuration, n alternative identifiers produce exactly n nested
      // CombinedFlow objects, each step getting a fresh
      // SearchKoinModuleContributorLambda14Lambda12ConfigStateFlow5(null).
      val combinedFlow = (listOf(baseUrlPrimaryFlow) + alternativeFlows).reduce { accumulated, next ->
        CombinedFlow(accumulated, next, SearchKoinModuleContributorLambda14Lambda12ConfigStateFlow5(null), 7)
      }
      SearchKoinModuleContributorLambda14Lambda12ConfigStateFlow6(combinedFlow, baseUrlConfiguration)
    }
    val baseUrlCoroutineScope = getCoroutineScope(scope)
    // Readers get a default BaseUrlFeatureConfiguration until the repository's flow emits for the
    // first time.
    val baseUrlConfigStateFlow = baseUrlConfigFlow.stateIn(
      baseUrlCoroutineScope, SharingStarted.Eagerly, createInstance(BaseUrlFeatureConfiguration::class))

    // Both StateFlows are already collecting when these lookups run, so configuration emissions
    // can arrive while the remaining collaborators are being resolved.
    val searchRepository = scope.resolve(SearchRepository::class, null, null) as SearchRepository
    val tracking = scope.resolve(OGTracking::class, null, null) as OGTracking
    val userDispatcher = scope.resolve(UserDispatcher::class, null, null) as UserDispatcher
    val customActionProvider = scope.resolve(SearchCustomActionProvider::class, null, null) as SearchCustomActionProvider
    val accessibilityAnnouncer = scope.resolve(AccessibilityAnnouncer::class, null, null) as AccessibilityAnnouncer
    val ogl10n = scope.resolve(OGL10n::class, null, null) as OGL10n
    // Argument order must match SearchViewModel's constructor: the two StateFlows sit second and
    // third, search configuration before base URL configuration.
    return SearchViewModel(navigator, searchConfigStateFlow, baseUrlConfigStateFlow, searchRepository, tracking,
      userDispatcher, customActionProvider, accessibilityAnnouncer, ogl10n)
  }

  /**
   * Wraps the scope's Navigator in BlossomSearchNavigator. Case 27 calls this helper, whereas the
   * fallback branch resolves a SearchNavigator from the scope rather than calling it.
   */
  private fun createSearchNavigator(scope: Scope, parameters: ParametersHolder): Any {
    return BlossomSearchNavigator(scope.resolve(Navigator::class, null, null) as Navigator)
  }

  /**
   * Values 0 to 28 each build one specific type. Any other classId, whether negative or above 28,
   * falls into the else branch and builds a SearchTopAppBarActionProvider. For example, classId 25
   * delegates to createSearchViewModel, while 29 or -1 yields the top-app-bar provider. Every call
   * constructs a new object here.
   */
  public override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    return when (classId) {
      // Case 0 builds HandlePushPermissionUrl from an activity listener, two eager configuration
      // StateFlows (permission dialog first, then push) and tracking, in that argument order.
      0 -> {
        val activityListener = scope.resolve(ActivityListener::class, null, null) as ActivityListener

        val dialogConfigRepository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
        // PushPermissionDialogFeatureConfig lives in this package, so it needs no import. Its own
        // AlternativeFeatureId annotations decide whether the dialog flow gets combined.
        val dialogConfiguration: FeatureConfiguration = createInstance(PushPermissionDialogFeatureConfig::class)
        val dialogAlternativeIds = dialogConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
        val dialogPrimaryFlow = dialogConfigRepository.getOrNull(dialogConfiguration.identifier, PushPermissionDialogFeatureConfig.serializer())
        val dialogConfigFlow: Flow<PushPermissionDialogFeatureConfig> = if (dialogAlternativeIds.isEmpty()) {
          PushKoinModuleContributorLambda3Lambda0ConfigStateFlow1(dialogPrimaryFlow, dialogConfiguration)
        } else {
          val alternativeFlows = dialogAlternativeIds.map {
            dialogConfigRepository.getOrNull(it.identifier, PushPermissionDialogFeatureConfig.serializer())
          }
          // Each fold step gets a fresh
          // PushKoinModuleContributorLambda3Lambda0ConfigStateFlow2(null) argument, so with two
          // alternatives the dialog flow ends up as two nested CombinedFlow objects around the
          // primary flow.
          val combinedFlow = (listOf(dialogPrimaryFlow) + alternativeFlows).reduce { accumulated, next ->
            CombinedFlow(accumulated, next, PushKoinModuleContributorLambda3Lambda0ConfigStateFlow2(null), 7)
          }
          PushKoinModuleContributorLambda3Lambda0ConfigStateFlow3(combinedFlow, dialogConfiguration)
        }
        val dialogCoroutineScope = getCoroutineScope(scope)
        // The dialog StateFlow is started before the push configuration is even looked up. Both
        // collections begin as soon as case 0 runs, regardless of when HandlePushPermissionUrl
        // reads them.
        val dialogConfigStateFlow = dialogConfigFlow.stateIn(
          dialogCoroutineScope, SharingStarted.Eagerly, createInstance(PushPermissionDialogFeatureConfig::class))

        val pushConfigRepository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
        // PushFeatureConfiguration comes from the ogkit push package but goes through the same
        // recipe. Its alternatives fold with the ConfigStateFlow5 argument and are wrapped by
        // ConfigStateFlow6.
        val pushConfiguration: FeatureConfiguration = createInstance(PushFeatureConfiguration::class)
        val pushAlternativeIds = pushConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
        val pushPrimaryFlow = pushConfigRepository.getOrNull(pushConfiguration.identifier, PushFeatureConfiguration.serializer())
        val pushConfigFlow: Flow<PushFeatureConfiguration> = if (pushAlternativeIds.isEmpty()) {
          PushKoinModuleContributorLambda3Lambda0ConfigStateFlow4(pushPrimaryFlow, pushConfiguration)
        } else {
          val alternativeFlows = pushAlternativeIds.map {
            pushConfigRepository.getOrNull(it.identifier, PushFeatureConfiguration.serializer())
          }
          val combinedFlow = (listOf(pushPrimaryFlow) + alternativeFlows).reduce { accumulated, next ->
            CombinedFlow(accumulated, next, PushKoinModuleContributorLambda3Lambda0ConfigStateFlow5(null), 7)
          }
          PushKoinModuleContributorLambda3Lambda0ConfigStateFlow6(combinedFlow, pushConfiguration)
        }
        val pushCoroutineScope = getCoroutineScope(scope)
        val pushConfigStateFlow = pushConfigFlow.stateIn(
          pushCoroutineScope, SharingStarted.Eagerly, createInstance(PushFeatureConfiguration::class))

        val tracking = scope.resolve(OGTracking::class, null, null) as OGTracking
        HandlePushPermissionUrl(activityListener, dialogConfigStateFlow, pushConfigStateFlow, tracking)
      }
      // Case 1 gives GetProductDetailScreenUseCase a plain Flow rather than a StateFlow. No
      // stateIn is applied and no coroutine scope is fetched, so no collection starts here and
      // this code supplies no initial value.
      1 -> {
        val ogNative = scope.resolve(OGNative::class, null, null) as OGNative
        val configRepository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
        val configuration: FeatureConfiguration = createInstance(ProductDetailFeatureConfiguration::class)
        val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
        val primaryFlow = configRepository.getOrNull(configuration.identifier, ProductDetailFeatureConfiguration.serializer())
        // The ProductDetailKoinModuleContributorLambda25Lambda9 wrappers serve only this use case.
        // Case 8 builds the same ProductDetailFeatureConfiguration flow with the Lambda16 wrappers
        // instead.
        val configFlow: Flow<ProductDetailFeatureConfiguration> = if (alternativeIds.isEmpty()) {
          ProductDetailKoinModuleContributorLambda25Lambda9ConfigFlow1(primaryFlow, configuration)
        } else {
          val alternativeFlows = alternativeIds.map {
            configRepository.getOrNull(it.identifier, ProductDetailFeatureConfiguration.serializer())
          }
          val combinedFlow = (listOf(primaryFlow) + alternativeFlows).reduce { accumulated, next ->
            CombinedFlow(accumulated, next, ProductDetailKoinModuleContributorLambda25Lambda9ConfigFlow2(null), 7)
          }
          ProductDetailKoinModuleContributorLambda25Lambda9ConfigFlow3(combinedFlow, configuration)
        }
        GetProductDetailScreenUseCase(ogNative, configFlow)
      }
      // Cases 2 to 4 each take OGNative and the BasketBadgeCountNativeSource, in that order, and
      // need no configuration flow.
      2 -> GetBasketUseCase(
        scope.resolve(OGNative::class, null, null) as OGNative,
        scope.resolve(BasketBadgeCountNativeSource::class, null, null) as BasketBadgeCountNativeSource)
      3 -> AddProductToBasketUseCase(
        scope.resolve(OGNative::class, null, null) as OGNative,
        scope.resolve(BasketBadgeCountNativeSource::class, null, null) as BasketBadgeCountNativeSource)
      4 -> AddVoucherToBasketUseCase(
        scope.resolve(OGNative::class, null, null) as OGNative,
        scope.resolve(BasketBadgeCountNativeSource::class, null, null) as BasketBadgeCountNativeSource)
      // Case 5 takes OGNative and the WishlistBadgeCountNativeSource only. Cases 6 and 7
      // additionally take AccessibilityAnnouncer and OGL10n, in that order.
      5 -> GetWishlistUseCase(
        scope.resolve(OGNative::class, null, null) as OGNative,
        scope.resolve(WishlistBadgeCountNativeSource::class, null, null) as WishlistBadgeCountNativeSource)
      6 -> AddProductToWishlistUseCase(
        scope.resolve(OGNative::class, null, null) as OGNative,
        scope.resolve(WishlistBadgeCountNativeSource::class, null, null) as WishlistBadgeCountNativeSource,
        scope.resolve(AccessibilityAnnouncer::class, null, null) as AccessibilityAnnouncer,
        scope.resolve(OGL10n::class, null, null) as OGL10n)
      7 -> RemoveProductFromWishlistUseCase(
        scope.resolve(OGNative::class, null, null) as OGNative,
        scope.resolve(WishlistBadgeCountNativeSource::class, null, null) as WishlistBadgeCountNativeSource,
        scope.resolve(AccessibilityAnnouncer::class, null, null) as AccessibilityAnnouncer,
        scope.resolve(OGL10n::class, null, null) as OGL10n)
      // Case 8 mirrors case 1 for product reviews. GetProductReviewsUseCase receives OGNative and
      // a plain, uncollected ProductDetailFeatureConfiguration flow.
      8 -> {
        val ogNative = scope.resolve(OGNative::class, null, null) as OGNative
        val configRepository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
        val configuration: FeatureConfiguration = createInstance(ProductDetailFeatureConfiguration::class)
        val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
        val primaryFlow = configRepository.getOrNull(configuration.identifier, ProductDetailFeatureConfiguration.serializer())
        val configFlow: Flow<ProductDetailFeatureConfiguration> = if (alternativeIds.isEmpty()) {
          ProductDetailKoinModuleContributorLambda25Lambda16ConfigFlow1(primaryFlow, configuration)
        } else {
          val alternativeFlows = alternativeIds.map {
            configRepository.getOrNull(it.identifier, ProductDetailFeatureConfiguration.serializer())
          }
          val combinedFlow = (listOf(primaryFlow) + alternativeFlows).reduce { accumulated, next ->
            CombinedFlow(accumulated, next, ProductDetailKoinModuleContributorLambda25Lambda16ConfigFlow2(null), 7)
          }
          ProductDetailKoinModuleContributorLambda25Lambda16ConfigFlow3(combinedFlow, configuration)
        }
        GetProductReviewsUseCase(ogNative, configFlow)
      }
      // Sorting reviews needs only OGNative and no configuration.
      9 -> SortProductReviewsUseCase(scope.resolve(OGNative::class, null, null) as OGNative)
      // Cases 10 and 11 each build their own eager PromoBannerFeatureConfiguration StateFlow and
      // share the resolved HandlePromoTriggerEvents. They differ in the event source (web bridge
      // here, shop events in case 11) and in their wrapper classes (Lambda4Lambda0 here,
      // Lambda4Lambda1 there).
      10 -> {
        // HandlePromoTriggerEvents is resolved, not built here. Case 13 is the branch that
        // constructs that type, from an activity listener, a coroutine scope, a ToastProvider and
        // OGL10n.
        val triggerEvents = scope.resolve(HandlePromoTriggerEvents::class, null, null) as HandlePromoTriggerEvents
        val configRepository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
        val configuration: FeatureConfiguration = createInstance(PromoBannerFeatureConfiguration::class)
        val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
        val primaryFlow = configRepository.getOrNull(configuration.identifier, PromoBannerFeatureConfiguration.serializer())
        val configFlow: Flow<PromoBannerFeatureConfiguration> = if (alternativeIds.isEmpty()) {
          PromoBannerKoinModuleContributorLambda4Lambda0ConfigStateFlow1(primaryFlow, configuration)
        } else {
          val alternativeFlows = alternativeIds.map {
            configRepository.getOrNull(it.identifier, PromoBannerFeatureConfiguration.serializer())
          }
          // With alternative identifiers present, the promo banner flows fold left to right onto
          // the primary flow, each step using a new
          // PromoBannerKoinModuleContributorLambda4Lambda0ConfigStateFlow2(null).
          val combinedFlow = (listOf(primaryFlow) + alternativeFlows).reduce { accumulated, next ->
            CombinedFlow(accumulated, next, PromoBannerKoinModuleContributorLambda4Lambda0ConfigStateFlow2(null), 7)
          }
          PromoBannerKoinModuleContributorLambda4Lambda0ConfigStateFlow3(combinedFlow, configuration)
        }
        val configCoroutineScope = getCoroutineScope(scope)
        val configStateFlow = configFlow.stateIn(
          configCoroutineScope, SharingStarted.Eagerly, createInstance(PromoBannerFeatureConfiguration::class))
        val webBridgeEventDispatcher = scope.resolve(WebBridgeEventDispatcher::class, null, null) as WebBridgeEventDispatcher
        // getCoroutineScope is called a second time here. One result hosts the stateIn collection
        // above, and this one is handed to HandlePromoBridgeEvents for its own work.
        val coroutineScope = getCoroutineScope(scope)
        // Argument order is trigger events, configuration StateFlow, WebBridgeEventDispatcher,
        // coroutine scope.
        HandlePromoBridgeEvents(triggerEvents, configStateFlow, webBridgeEventDispatcher, coroutineScope)
      }
      11 -> {
        val triggerEvents = scope.resolve(HandlePromoTriggerEvents::class, null, null) as HandlePromoTriggerEvents
        val configRepository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
        val configuration: FeatureConfiguration = createInstance(PromoBannerFeatureConfiguration::class)
        val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
        val primaryFlow = configRepository.getOrNull(configuration.identifier, PromoBannerFeatureConfiguration.serializer())
        val configFlow: Flow<PromoBannerFeatureConfiguration> = if (alternativeIds.isEmpty()) {
          PromoBannerKoinModuleContributorLambda4Lambda1ConfigStateFlow1(primaryFlow, configuration)
        } else {
          val alternativeFlows = alternativeIds.map {
            configRepository.getOrNull(it.identifier, PromoBannerFeatureConfiguration.serializer())
          }
          val combinedFlow = (listOf(primaryFlow) + alternativeFlows).reduce { accumulated, next ->
            CombinedFlow(accumulated, next, PromoBannerKoinModuleContributorLambda4Lambda1ConfigStateFlow2(null), 7)
          }
          PromoBannerKoinModuleContributorLambda4Lambda1ConfigStateFlow3(combinedFlow, configuration)
        }
        val configCoroutineScope = getCoroutineScope(scope)
        val configStateFlow = configFlow.stateIn(
          configCoroutineScope, SharingStarted.Eagerly, createInstance(PromoBannerFeatureConfiguration::class))
        // Case 11 listens to shop events, so it resolves a ShopEventDispatcher where case 10
        // resolves a WebBridgeEventDispatcher.
        val shopEventDispatcher = scope.resolve(ShopEventDispatcher::class, null, null) as ShopEventDispatcher
        val coroutineScope = getCoroutineScope(scope)
        // HandlePromoPageLoadEvents takes the same four-part argument shape as
        // HandlePromoBridgeEvents, with the shop dispatcher in third place.
        HandlePromoPageLoadEvents(triggerEvents, configStateFlow, shopEventDispatcher, coroutineScope)
      }
      // DefaultToastProvider has no dependencies. Case 13 obtains its ToastProvider from the scope
      // rather than building one directly.
      12 -> DefaultToastProvider()
      13 -> {
        // The activity listener, coroutine scope and toast provider are fetched before OGL10n,
        // which is resolved inline as the last constructor argument.
        val actualActivityListener = scope.resolve(ActivityListener::class, null, null) as ActivityListener
        val actualCoroutineScope = getCoroutineScope(scope)
        val actualToastProvider = scope.resolve(ToastProvider::class, null, null) as ToastProvider
        HandlePromoTriggerEvents(
          actualActivityListener,
          actualCoroutineScope,
          actualToastProvider,
          scope.resolve(OGL10n::class, null, null) as OGL10n)
      }
      14 -> {
        // Case 14 builds PushPromotionTriggerWebBridgeEvent from the Navigator,
        // WebBridgeEventDispatcher, a coroutine scope and PushOptInRepository, passed in that
        // order.
        val actualNavigator = scope.resolve(Navigator::class, null, null) as Navigator
        val actualWebBridgeEventDispatcher = scope.resolve(WebBridgeEventDispatcher::class, null, null) as WebBridgeEventDispatcher
        val actualCoroutineScope = getCoroutineScope(scope)
        val actualPushOptInRepository = scope.resolve(PushOptInRepository::class, null, null) as PushOptInRepository
        PushPromotionTriggerWebBridgeEvent(
          actualNavigator,
          actualWebBridgeEventDispatcher,
          actualCoroutineScope,
          actualPushOptInRepository)
      }
      15 -> {
        // Context is resolved here by a plain scope lookup, whereas case 19 obtains it through
        // androidContext(scope).
        val actualContext = scope.resolve(Context::class, null, null) as Context
        StaticPromotionLayerDataRepository(
          actualContext,
          scope.resolve(OGL10n::class, null, null) as OGL10n)
      }
      16 -> {
        // Case 16 builds SalutationImpl with an eager SalutationFeatureConfiguration StateFlow.
        // The user dispatcher, login button and OGL10n are resolved only after that flow is
        // already collecting.
        val configRepository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
        val configuration: FeatureConfiguration = createInstance(SalutationFeatureConfiguration::class)
        val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
        val primaryFlow = configRepository.getOrNull(configuration.identifier, SalutationFeatureConfiguration.serializer())
        val configFlow: Flow<SalutationFeatureConfiguration> = if (alternativeIds.isEmpty()) {
          SalutationKoinModuleContributorLambda1Lambda0ConfigStateFlow1(primaryFlow, configuration)
        } else {
          val alternativeFlows = alternativeIds.map {
            configRepository.getOrNull(it.identifier, SalutationFeatureConfiguration.serializer())
          }
          val combinedFlow = (listOf(primaryFlow) + alternativeFlows).reduce { accumulated, next ->
            CombinedFlow(accumulated, next, SalutationKoinModuleContributorLambda1Lambda0ConfigStateFlow2(null), 7)
          }
          SalutationKoinModuleContributorLambda1Lambda0ConfigStateFlow3(combinedFlow, configuration)
        }
        val configCoroutineScope = getCoroutineScope(scope)
        val configStateFlow = configFlow.stateIn(
          configCoroutineScope, SharingStarted.Eagerly, createInstance(SalutationFeatureConfiguration::class))
        val userDispatcher = scope.resolve(UserDispatcher::class, null, null) as UserDispatcher
        val loginButton = scope.resolve(LoginButton::class, null, null) as LoginButton
        val ogl10n = scope.resolve(OGL10n::class, null, null) as OGL10n
        // Argument order is configuration StateFlow, UserDispatcher, LoginButton, OGL10n.
        SalutationImpl(configStateFlow, userDispatcher, loginButton, ogl10n)
      }
      17 -> {
        // Case 17 gives SearchUrlHandler nothing but an eager SearchFeatureConfig StateFlow. Its
        // defaults come from a fresh SearchFeatureConfig until the repository emits.
        val configRepository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
        val configuration: FeatureConfiguration = createInstance(SearchFeatureConfig::class)
        val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
        val primaryFlow = configRepository.getOrNull(configuration.identifier, SearchFeatureConfig.serializer())
        val configFlow: Flow<SearchFeatureConfig> = if (alternativeIds.isEmpty()) {
          SearchKoinModuleContributorLambda14Lambda5ConfigStateFlow1(primaryFlow, configuration)
        } else {
          val alternativeFlows = alternativeIds.map {
            configRepository.getOrNull(it.identifier, SearchFeatureConfig.serializer())
          }
          val combinedFlow = (listOf(primaryFlow) + alternativeFlows).reduce { accumulated, next ->
            CombinedFlow(accumulated, next, SearchKoinModuleContributorLambda14Lambda5ConfigStateFlow2(null), 7)
          }
          SearchKoinModuleContributorLambda14Lambda5ConfigStateFlow3(combinedFlow, configuration)
        }
        val configCoroutineScope = getCoroutineScope(scope)
        val configStateFlow = configFlow.stateIn(
          configCoroutineScope, SharingStarted.Eagerly, createInstance(SearchFeatureConfig::class))
        SearchUrlHandler(configStateFlow)
      }
      18 -> {
        // Case 18 resolves SessionRepository before building the configuration flow.
        // SearchRemoteDataSourceImpl receives the session repository first and the
        // SearchFeatureConfig StateFlow second.
        val sessionRepository = scope.resolve(SessionRepository::class, null, null) as SessionRepository
        val configRepository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
        val configuration: FeatureConfiguration = createInstance(SearchFeatureConfig::class)
        val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
        val primaryFlow = configRepository.getOrNull(configuration.identifier, SearchFeatureConfig.serializer())
        val configFlow: Flow<SearchFeatureConfig> = if (alternativeIds.isEmpty()) {
          SearchKoinModuleContributorLambda14Lambda6ConfigStateFlow1(primaryFlow, configuration)
        } else {
          val alternativeFlows = alternativeIds.map {
            configRepository.getOrNull(it.identifier, SearchFeatureConfig.serializer())
          }
          val combinedFlow = (listOf(primaryFlow) + alternativeFlows).reduce { accumulated, next ->
            CombinedFlow(accumulated, next, SearchKoinModuleContributorLambda14Lambda6ConfigStateFlow2(null), 7)
          }
          SearchKoinModuleContributorLambda14Lambda6ConfigStateFlow3(combinedFlow, configuration)
        }
        val configCoroutineScope = getCoroutineScope(scope)
        val configStateFlow = configFlow.stateIn(
          configCoroutineScope, SharingStarted.Eagerly, createInstance(SearchFeatureConfig::class))
        SearchRemoteDataSourceImpl(sessionRepository, configStateFlow)
      }
      19 -> {
        // Case 19 builds the search-history DataStore first, then the SearchFeatureConfig
        // StateFlow, and hands both to SearchLocalDataSourceImpl.
        val context = androidContext(scope)
        // This single empty list serves twice: as the entries of the default SearchHistory and as
        // the DataStore's migrations list. As a result, no migrations are registered.
        val emptyHistoryEntries = emptyList<Any>()
        // The same default SearchHistory instance, holding no entries, is handed to both the
        // corruption-handler wrapper and the serializer wrapper.
        val defaultHistory = SearchHistory(emptyHistoryEntries)
        val corruptionHandler = DrawResult(SearchKoinModuleContributorLambda14Lambda7JsonDataStoreDefault1(defaultHistory))
        val migrationsProvider = SearchKoinModuleContributorLambda14Lambda7JsonDataStoreDefault2
        val historySerializer = SearchKoinModuleContributorLambda14Lambda7JsonDataStoreDefault3(defaultHistory)
        migrationsProvider.invoke(context)
        // DataStoreFactory.create does not read the file here. Androidx DataStore reads lazily on
        // first data access, so file and serialization errors surface then rather than during
        // construction.
        val historyDataStore = DataStoreFactory.create(
          serializer = historySerializer,
          corruptionHandler = corruptionHandler,
          migrations = emptyHistoryEntries,
          produceFile = SearchKoinModuleContributorLambda14Lambda7JsonDataStoreDefault4(context, "search_history"))

        // The configuration part of case 19 repeats the recipe with the
        // SearchKoinModuleContributorLambda14Lambda7 wrappers, independent of the history store
        // built above.
        val configRepository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
        val configuration: FeatureConfiguration = createInstance(SearchFeatureConfig::class)
        val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
        val primaryFlow = configRepository.getOrNull(configuration.identifier, SearchFeatureConfig.serializer())
        val configFlow: Flow<SearchFeatureConfig> = if (alternativeIds.isEmpty()) {
          SearchKoinModuleContributorLambda14Lambda7ConfigStateFlow1(primaryFlow, configuration)
        } else {
          val alternativeFlows = alternativeIds.map {
            configRepository.getOrNull(it.identifier, SearchFeatureConfig.serializer())
          }
          val combinedFlow = (listOf(primaryFlow) + alternativeFlows).reduce { accumulated, next ->
            CombinedFlow(accumulated, next, SearchKoinModuleContributorLambda14Lambda7ConfigStateFlow2(null), 7)
          }
          SearchKoinModuleContributorLambda14Lambda7ConfigStateFlow3(combinedFlow, configuration)
        }
        val configCoroutineScope = getCoroutineScope(scope)
        val configStateFlow = configFlow.stateIn(
          configCoroutineScope, SharingStarted.Eagerly, createInstance(SearchFeatureConfig::class))
        SearchLocalDataSourceImpl(historyDataStore, configStateFlow)
      }
      // The price formatter takes TenantRepository and OGL10n, in that order, and needs no feature
      // configuration.
      20 -> SearchSuggestionPriceFormatter(
        scope.resolve(TenantRepository::class, null, null) as TenantRepository,
        scope.resolve(OGL10n::class, null, null) as OGL10n)
      21 -> {
        // Case 21 gives FeatureConfigShortcutsContributor a plain SearchFeatureConfig Flow. There
        // is no stateIn and no coroutine scope, so the contributor decides when collection begins.
        val configRepository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
        val configuration: FeatureConfiguration = createInstance(SearchFeatureConfig::class)
        val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
        val primaryFlow = configRepository.getOrNull(configuration.identifier, SearchFeatureConfig.serializer())
        val configFlow: Flow<SearchFeatureConfig> = if (alternativeIds.isEmpty()) {
          SearchKoinModuleContributorLambda14Lambda9ConfigFlow1(primaryFlow, configuration)
        } else {
          val alternativeFlows = alternativeIds.map {
            configRepository.getOrNull(it.identifier, SearchFeatureConfig.serializer())
          }
          val combinedFlow = (listOf(primaryFlow) + alternativeFlows).reduce { accumulated, next ->
            CombinedFlow(accumulated, next, SearchKoinModuleContributorLambda14Lambda9ConfigFlow2(null), 7)
          }
          SearchKoinModuleContributorLambda14Lambda9ConfigFlow3(combinedFlow, configuration)
        }
        FeatureConfigShortcutsContributor(configFlow)
      }
      // SearchElementCatalogContributor is built with no dependencies.
      22 -> SearchElementCatalogContributor()
      23 -> {
        // Case 23 builds the repository entirely from scope lookups. The remote source, price
        // formatter and local source are whatever definitions the scope holds for those interface
        // types.
        val remoteDataSource = scope.resolve(SearchRemoteDataSource::class, null, null) as SearchRemoteDataSource
        val priceFormatter = scope.resolve(PriceFormatter::class, null, null) as PriceFormatter
        val localDataSource = scope.resolve(SearchLocalDataSource::class, null, null) as SearchLocalDataSource
        // Only one shortcut contributor per implementing class is kept
        val shortcutContributors = scope.getAll<SearchShortcutContributor>().distinctBy { it::class }
        val ogl10n = scope.resolve(OGL10n::class, null, null) as OGL10n
        // The shortcut contributors keep getAll's order, and only the first instance of each class
        // survives. For example, [A1, B, A2], where A1 and A2 share class A, becomes [A1, B]. An
        // empty result passes through as an empty list.
        SearchRepositoryImpl(remoteDataSource, priceFormatter, localDataSource, shortcutContributors, ogl10n)
      }
      24 -> {
        // Case 24 builds SearchHeaderInterceptor from TokenSafe, an eager SearchFeatureConfig
        // StateFlow and TenantRepository. TokenSafe is resolved before the configuration recipe,
        // and the tenant repository after it.
        val tokenSafe = scope.resolve(TokenSafe::class, null, null) as TokenSafe
        val configRepository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
        val configuration: FeatureConfiguration = createInstance(SearchFeatureConfig::class)
        val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
        val primaryFlow = configRepository.getOrNull(configuration.identifier, SearchFeatureConfig.serializer())
        val configFlow: Flow<SearchFeatureConfig> = if (alternativeIds.isEmpty()) {
          SearchKoinModuleContributorLambda14Lambda11ConfigStateFlow1(primaryFlow, configuration)
        } else {
          val alternativeFlows = alternativeIds.map {
            configRepository.getOrNull(it.identifier, SearchFeatureConfig.serializer())
          }
          val combinedFlow = (listOf(primaryFlow) + alternativeFlows).reduce { accumulated, next ->
            CombinedFlow(accumulated, next, SearchKoinModuleContributorLambda14Lambda11ConfigStateFlow2(null), 7)
          }
          SearchKoinModuleContributorLambda14Lambda11ConfigStateFlow3(combinedFlow, configuration)
        }
        val configCoroutineScope = getCoroutineScope(scope)
        val configStateFlow = configFlow.stateIn(
          configCoroutineScope, SharingStarted.Eagerly, createInstance(SearchFeatureConfig::class))
        val tenantRepository = scope.resolve(TenantRepository::class, null, null) as TenantRepository
        SearchHeaderInterceptor(tokenSafe, configStateFlow, tenantRepository)
      }
      // Case 25 builds the view model through the helper above, which prepares both the search and
      // the base URL StateFlows.
      25 -> createSearchViewModel(scope, parameters)
      // DefaultEmptyCustomAction has no dependencies. The view model helper reads a
      // SearchCustomActionProvider from the scope rather than building one.
      26 -> DefaultEmptyCustomAction()
      // Case 27 builds the navigator through the helper above, which wraps the scope's Navigator.
      27 -> createSearchNavigator(scope, parameters)
      // SearchNavGraphContributor is built with no dependencies.
      28 -> SearchNavGraphContributor()
      else -> {
        // Fallback for every classId outside 0 to 28. It builds SearchTopAppBarActionProvider from
        // a SearchNavigator resolved from the scope.
        val searchNavigator = scope.resolve(SearchNavigator::class, null, null) as SearchNavigator
        val configRepository = scope.resolve(ConfigurationRepository::class, null, null) as ConfigurationRepository
        val configuration: FeatureConfiguration = createInstance(SearchFeatureConfig::class)
        val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
        val primaryFlow = configRepository.getOrNull(configuration.identifier, SearchFeatureConfig.serializer())
        // Like cases 1, 8 and 21, this branch passes a plain Flow without stateIn. The coroutine
        // scope fetched below goes to the provider itself, not to any collection started here.
        val configFlow: Flow<SearchFeatureConfig> = if (alternativeIds.isEmpty()) {
          SearchKoinModuleContributorLambda14Lambda3ConfigFlow1(primaryFlow, configuration)
        } else {
          val alternativeFlows = alternativeIds.map {
            configRepository.getOrNull(it.identifier, SearchFeatureConfig.serializer())
          }
          val combinedFlow = (listOf(primaryFlow) + alternativeFlows).reduce { accumulated, next ->
            CombinedFlow(accumulated, next, SearchKoinModuleContributorLambda14Lambda3ConfigFlow2(null), 7)
          }
          SearchKoinModuleContributorLambda14Lambda3ConfigFlow3(combinedFlow, configuration)
        }
        val coroutineScope = getCoroutineScope(scope)
        val tracking = scope.resolve(OGTracking::class, null, null) as OGTracking
        val ogl10n = scope.resolve(OGL10n::class, null, null) as OGL10n
        // Argument order is SearchNavigator, configuration Flow, coroutine scope, tracking,
        // OGL10n.
        SearchTopAppBarActionProvider(searchNavigator, configFlow, coroutineScope, tracking, ogl10n)
      }
    }
  }
}
