/*
 * Maps an integer classId to one Koin object factory. invoke receives the resolving Scope and a
 * ParametersHolder, never reads the parameters, and returns what the matching when branch builds;
 * any id outside 0 to 28 falls to the else branch. Most branches pull collaborators from the given
 * scope with resolve or getAll and pass them to a constructor. Many branches turn a feature
 * configuration class into a StateFlow or Flow: they ask ConfigurationRepository for the class's
 * own identifier and for each AlternativeFeatureId on the class, then take the first non-null
 * value and otherwise a default instance. Two branches first hand a module to OGAppKitImpl and
 * then look the result up in the global Koin root scope, and one builds a JSON file DataStore for
 * the onboarding state.
 */
package com.ralnenix.blossom.ogkitcompat

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.lifecycle.SavedStateHandle
import coil3.decode.androidApplication
import coil3.decode.androidContext
import coil3.util.createInstance
import coil3.util.getCoroutineScope
import com.ralnenix.appkit.OGAppKitImpl
import com.ralnenix.appkit.OGAppKitSdk
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.l10nModule
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.trackingModule
import com.ralnenix.blossom.app.R
import com.ralnenix.blossom.base.BuildConfiguration
import com.ralnenix.blossom.base.customer.CartBadgeCountSource
import com.ralnenix.blossom.base.customer.WishlistBadgeCountSource
import com.ralnenix.blossom.loginbutton.LoginButtonImpl
import com.ralnenix.blossom.loginbutton.config.LoginButtonFeatureConfiguration
import com.ralnenix.blossom.modallogin.LoginFeatureConfig
import com.ralnenix.blossom.modallogin.ModalLoginNavGraphContributor
import com.ralnenix.blossom.modallogin.ModalLoginUrlHandler
import com.ralnenix.blossom.modallogin.ModalLoginViewModel
import com.ralnenix.blossom.modallogin.RegisterFeatureConfig
import com.ralnenix.blossom.ogkitcompat.brafitting.BlossomBraFittingStoreFinderAction
import com.ralnenix.blossom.ogkitcompat.customer.BlossomCustomerRepository
import com.ralnenix.blossom.ogkitcompat.customer.CartBadgeCountWebBridgeSource
import com.ralnenix.blossom.ogkitcompat.customer.VoucherBadgeCounterDataSource
import com.ralnenix.blossom.ogkitcompat.customer.WishlistBadgeCountWebBridgeSource
import com.ralnenix.blossom.ogkitcompat.deeplinks.HandleCustomSchemeLinks
import com.ralnenix.blossom.ogkitcompat.navigation.BlossomBottomNavigationMenuProvider
import com.ralnenix.blossom.ogkitcompat.navigation.BlossomBottomNavigationViewModel
import com.ralnenix.blossom.ogkitcompat.navigation.BlossomTabInfoProvider
import com.ralnenix.blossom.ogkitcompat.onboarding.OnboardingConfiguration
import com.ralnenix.blossom.ogkitcompat.onboarding.OnboardingMigration
import com.ralnenix.blossom.ogkitcompat.rating.PlayStoreUrlHandler
import com.ralnenix.blossom.ogkitcompat.recommendation.RecommendationFeatureConfiguration
import com.ralnenix.blossom.ogkitcompat.recommendation.RecommendationUrlHandler
import com.ralnenix.blossom.ogkitcompat.splash.BlossomSplashConfig
import com.ralnenix.blossom.ogkitcompat.tracking.DispatchCartCountAsUserProperty
import com.ralnenix.blossom.ogkitcompat.tracking.DispatchWishlistCountAsUserProperty
import com.ralnenix.blossom.ogkitcompat.tracking.HandleSettingsBridgeEvent
import com.ralnenix.blossom.storefinder.StoreFinderFeatureConfiguration
import com.ralnenix.blossom.tracking.OGAppKitTrackingBridge
import com.ralnenix.blossom.tracking.OGAppKitWebbridgeTrackingBridge
import com.ralnenix.blossom.tracking.OGTrackingFeatureConfiguration
import com.ralnenix.blossom.tracking.OGTrackingInitializer
import com.ralnenix.blossom.user.api.UserDispatcher
import com.ralnenix.blossom.web.ShopEventDispatcher
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.bottomNavigation.BottomNavigationFeatureConfig
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationController
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInfoProvider
import com.ralnenix.ogkit.customer.CustomerRepository
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.TabInvalidator
import com.ralnenix.ogkit.onboarding.OnboardingState
import com.ralnenix.ogkit.sharing.Sharing
import com.ralnenix.ogkit.splash.SplashContributor
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import io.ktor.network.tls.suffix
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.mp.KoinPlatform

// Builds the Koin definition selected by classId.
class KoinDefinitionLambda(
    val classId: Int,
) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * The choice of branch depends only on classId, so one KoinDefinitionLambda object always
     * builds the same kind of object. Nothing here caches a result: a second call runs the branch
     * again and builds a fresh object graph, including new configuration flows and new eager
     * collections.
     */
    public override fun invoke(p1: Scope, p2: ParametersHolder): Any? = when(classId) {
        // Branches 0 and 12 run identical code, so both ids return the result of OGAppKitSdk.init
        // for the Application taken from the scope.
        0 -> {
            val scope = p1
            var `instance`: OGAppKitImpl
            `instance` = OGAppKitSdk.init(scope.androidApplication())
            `instance`
        }

        1 -> {
            val scope = p1
            var `instance`: LoginButtonImpl
            val scope_loginModule_factoryOfLoginModuleLoginButton_2 = scope
            // The repository is resolved before anything else because every configuration flow
            // below is read from it. If Koin has no definition for it, resolve throws and no flow
            // is built.
            val tmpConfigResolver =
                scope_loginModule_factoryOfLoginModuleLoginButton_2.resolve(ConfigurationRepository::class,
                null, null) as ConfigurationRepository
            // This default instance has three uses: its identifier is the main lookup id, its
            // class is scanned for alternative ids, and it is the last fallback value.
            val tmpFeatureConfig = createInstance(LoginButtonFeatureConfiguration::class)
            // getAnnotationsByType returns an empty array, not null, when the class has no
            // AlternativeFeatureId, and that selects the plain main-flow path below. Otherwise,
            // the order of the array sets the fallback priority.
            val tmpAlternativeIds = tmpFeatureConfig::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
            val tmpBaseId = tmpFeatureConfig.identifier
            // The code treats a null emission from getOrNull as "no configuration for this id",
            // which is what the elvis checks below rely on.
            val tmpMainFlow = tmpConfigResolver.getOrNull(tmpBaseId,
                LoginButtonFeatureConfiguration.serializer())
            // A missing configuration falls back to the alternative feature ids, then to the default instance.
            val tmpFlow = if (tmpAlternativeIds.size == 0) {
                tmpMainFlow
            } else {
                // One extra flow is opened for each alternative id. With ids [A, B], the reduce
                // builds combine(combine(main, A), B), so the value is the first non-null of main,
                // A and B. combine produces nothing until every one of these flows has emitted at
                // least once.
                val tmpAltFlows = tmpAlternativeIds.map {
                    tmpConfigResolver.getOrNull(it.identifier, LoginButtonFeatureConfiguration.serializer())
                }
                (listOf(tmpMainFlow) + tmpAltFlows).reduce { acc, next ->
                    combine(acc , next) { main, alt -> main ?: alt }
                }
            }.map {
                // The default instance created above becomes the value only when every source
                // emits null. For example, main null, A null and B null yields tmpFeatureConfig.
                // Main null, A = x and B = y yields x.
                it ?: tmpFeatureConfig
            }
            .stateIn(scope.getCoroutineScope(), SharingStarted.Eagerly,
                createInstance(LoginButtonFeatureConfiguration::class))
            // LoginButtonImpl receives a StateFlow that starts with a second, separately created
            // default instance and switches to the combined value after the first upstream
            // emission. SharingStarted.Eagerly starts collecting at once in the scope's coroutine
            // scope, even before anyone reads the flow.
            `instance` = LoginButtonImpl(
                config = tmpFlow,
            )
            `instance`
        }

        // Builds three independent configuration StateFlows with the same main, alternative,
        // default fallback as branch 1, for LoginFeatureConfig, RegisterFeatureConfig and
        // BaseUrlFeatureConfiguration, and hands all three to ModalLoginUrlHandler.
        2 -> {
            val scope = p1
            var `instance`: ModalLoginUrlHandler
            val scope_loginModule_factoryOfLoginModuleModalLoginUrlHandler_2 = scope
            val tmpConfigResolver =
                scope_loginModule_factoryOfLoginModuleModalLoginUrlHandler_2.resolve(ConfigurationRepository::class,
                null, null) as ConfigurationRepository
            val tmpFeatureConfig = createInstance(LoginFeatureConfig::class)
            val tmpAlternativeIds = tmpFeatureConfig::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
            val tmpBaseId = tmpFeatureConfig.identifier
            val tmpMainFlow = tmpConfigResolver.getOrNull(tmpBaseId,
                LoginFeatureConfig.serializer())
            // Login configuration: the main id wins when non-null, then each alternative id in
            // array order, then tmpFeatureConfig.
            val tmpFlow = if (tmpAlternativeIds.size == 0) {
                tmpMainFlow
            } else {
                val tmpAltFlows = tmpAlternativeIds.map {
                    tmpConfigResolver.getOrNull(it.identifier, LoginFeatureConfig.serializer())
                }
                (listOf(tmpMainFlow) + tmpAltFlows).reduce { acc, next ->
                    combine(acc , next) { main, alt -> main ?: alt }
                }
            }.map {
                it ?: tmpFeatureConfig
            }
            .stateIn(scope.getCoroutineScope(), SharingStarted.Eagerly,
                createInstance(LoginFeatureConfig::class))
            // ConfigurationRepository is resolved again for each configuration. The three
            // pipelines share no flow, so each one keeps its own eager collection running in the
            // same coroutine scope.
            val tmpConfigResolver_2 = scope.resolve(ConfigurationRepository::class, null,
                    null) as ConfigurationRepository
            val tmpFeatureConfig_2 = createInstance(RegisterFeatureConfig::class)
            val tmpAlternativeIds_2 = tmpFeatureConfig_2::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
            val tmpBaseId_2 = tmpFeatureConfig_2.identifier
            val tmpMainFlow_2 = tmpConfigResolver_2.getOrNull(tmpBaseId_2,
                RegisterFeatureConfig.serializer())
            // Registration configuration: if every source emits null, the value stays a default
            // RegisterFeatureConfig.
            val tmpFlow_2 = if (tmpAlternativeIds_2.size == 0) {
                tmpMainFlow_2
            } else {
                val tmpAltFlows_2 = tmpAlternativeIds_2.map {
                    tmpConfigResolver_2.getOrNull(it.identifier, RegisterFeatureConfig.serializer())
                }
                (listOf(tmpMainFlow_2) + tmpAltFlows_2).reduce { acc, next ->
                    combine(acc , next) { main, alt -> main ?: alt }
                }
            }.map {
                it ?: tmpFeatureConfig_2
            }
            .stateIn(scope.getCoroutineScope(), SharingStarted.Eagerly,
                createInstance(RegisterFeatureConfig::class))
            val tmpConfigResolver_3 = scope.resolve(ConfigurationRepository::class,
                    null, null) as ConfigurationRepository
            val tmpFeatureConfig_3 = createInstance(BaseUrlFeatureConfiguration::class)
            val tmpAlternativeIds_3 = tmpFeatureConfig_3::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
            val tmpBaseId_3 = tmpFeatureConfig_3.identifier
            val tmpMainFlow_3 = tmpConfigResolver_3.getOrNull(tmpBaseId_3,
                BaseUrlFeatureConfiguration.serializer())
            // Base URL configuration. Branch 11 builds the same pipeline separately, so the two
            // handlers never share one StateFlow.
            val tmpFlow_3 = if (tmpAlternativeIds_3.size == 0) {
                tmpMainFlow_3
            } else {
                val tmpAltFlows_3 = tmpAlternativeIds_3.map {
                    tmpConfigResolver_3.getOrNull(it.identifier, BaseUrlFeatureConfiguration.serializer())
                }
                (listOf(tmpMainFlow_3) + tmpAltFlows_3).reduce { acc, next ->
                    combine(acc , next) { main, alt -> main ?: alt }
                }
            }.map {
                it ?: tmpFeatureConfig_3
            }
            .stateIn(scope.getCoroutineScope(), SharingStarted.Eagerly,
                createInstance(BaseUrlFeatureConfiguration::class))
            // Until each upstream emits, the handler sees the initial default instances of all
            // three configurations. Each flow switches on its own schedule, so one may already
            // hold repository data while another still holds its default.
            `instance` = ModalLoginUrlHandler(
                modalLoginConfig = tmpFlow,
                registerConfig = tmpFlow_2,
                baseUrlConfig = tmpFlow_3,
            )
            `instance`
        }

        3 -> {
            val scope = p1
            var `instance`: ModalLoginNavGraphContributor
            // Built with nothing from the scope.
            `instance` = ModalLoginNavGraphContributor()
            `instance`
        }

        4 -> {
            val scope = p1
            var `instance`: ModalLoginViewModel
            // Named arguments are evaluated in the order written, so WebBridgeEventDispatcher is
            // resolved first, then BottomNavigationController, then TabInvalidator. A missing
            // definition stops construction at that point.
            `instance` = ModalLoginViewModel(
                webBridgeEventDispatcher = scope.resolve(WebBridgeEventDispatcher::class,
                    null, null),
                bottomNavigationController = scope.resolve(BottomNavigationController::class,
                    null, null),
                tabInvalidator = scope.resolve(TabInvalidator::class, null, null),
            )
            `instance`
        }

        5 -> {
            val scope = p1
            var `instance`: PlayStoreUrlHandler
            // Built with nothing from the scope.
            `instance` = PlayStoreUrlHandler()
            `instance`
        }

        6 -> {
            val scope = p1
            var `instance`: HandleSettingsBridgeEvent
            // Besides the two resolved dependencies, the handler gets the coroutine scope of the
            // Koin scope. Any coroutine it launches there lives as long as that coroutine scope,
            // not as long as the handler object.
            `instance` = HandleSettingsBridgeEvent(
                webBridgeEventDispatcher = scope.resolve(WebBridgeEventDispatcher::class,
                    null, null),
                scope = scope.getCoroutineScope(),
                trackingDealer = scope.resolve(TrackingDealer::class, null, null),
            )
            `instance`
        }

        7 -> {
            val scope = p1
            var `instance`: OGL10nInitializer
            // The four collaborators are resolved in the order written. OGL10n comes through the
            // passed scope here, whereas branch 8 returns the OGL10n held by the global root
            // scope.
            `instance` = OGL10nInitializer(
                scope = scope.getCoroutineScope(),
                tenantRepository = scope.resolve(TenantRepository::class, null, null),
                ogL10n = scope.resolve(OGL10n::class, null, null),
                buildConfiguration = scope.resolve(BuildConfiguration::class, null, null),
            )
            `instance`
        }

        8 -> {
            val scope = p1
            var `instance`: OGL10n
            val scope_l10nModule_factoryOfL10nModuleOGL10n_2 = scope
            (scope_l10nModule_factoryOfL10nModuleOGL10n_2.resolve(OGAppKitImpl::class, null, null) as OGAppKitImpl)
                .ensureModule(l10nModule)
            // The lookup goes to the global Koin root scope through KoinPlatform, not to the scope
            // passed in, so a call made from a narrower scope still receives the root-level
            // OGL10n.
            `instance` = KoinPlatform.getKoin().scopeRegistry.rootScope.resolve(OGL10n::class, null, null)
            `instance`
        }

        9 -> {
            val scope = p1
            var `instance`: DispatchCartCountAsUserProperty
            // Branch 10 builds its wishlist counterpart with the same three inputs (tracking
            // dealer, web bridge dispatcher and the scope's coroutine scope); only the constructed
            // class differs.
            `instance` = DispatchCartCountAsUserProperty(
                trackingDealer = scope.resolve(TrackingDealer::class, null, null),
                webBridgeEventDispatcher = scope.resolve(WebBridgeEventDispatcher::class,
                    null, null),
                scope = scope.getCoroutineScope(),
            )
            `instance`
        }

        10 -> {
            val scope = p1
            var `instance`: DispatchWishlistCountAsUserProperty
            // Same inputs as branch 9: the dealer and dispatcher are resolved in order, and the
            // coroutine scope is taken from the Koin scope.
            `instance` = DispatchWishlistCountAsUserProperty(
                trackingDealer = scope.resolve(TrackingDealer::class, null, null),
                webBridgeEventDispatcher = scope.resolve(WebBridgeEventDispatcher::class,
                    null, null),
                scope = scope.getCoroutineScope(),
            )
            `instance`
        }

        11 -> {
            val scope = p1
            var `instance`: HandleCustomSchemeLinks
            val scope_deeplinksModules_factoryOfDeeplinksModulesHandleCustomSchemeLinks_2 = scope
            val tmpConfigResolver =
                scope_deeplinksModules_factoryOfDeeplinksModulesHandleCustomSchemeLinks_2.resolve(ConfigurationRepository::class,
                null, null) as ConfigurationRepository
            val tmpFeatureConfig = createInstance(BaseUrlFeatureConfiguration::class)
            val tmpAlternativeIds = tmpFeatureConfig::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
            val tmpBaseId = tmpFeatureConfig.identifier
            val tmpMainFlow = tmpConfigResolver.getOrNull(tmpBaseId,
                BaseUrlFeatureConfiguration.serializer())
            // Same base URL fallback as the third flow of branch 2, built here as a separate
            // StateFlow with its own eager collection.
            val tmpFlow = if (tmpAlternativeIds.size == 0) {
                tmpMainFlow
            } else {
                val tmpAltFlows = tmpAlternativeIds.map {
                    tmpConfigResolver.getOrNull(it.identifier, BaseUrlFeatureConfiguration.serializer())
                }
                (listOf(tmpMainFlow) + tmpAltFlows).reduce { acc, next ->
                    combine(acc , next) { main, alt -> main ?: alt }
                }
            }.map {
                it ?: tmpFeatureConfig
            }
            .stateIn(scope.getCoroutineScope(), SharingStarted.Eagerly,
                createInstance(BaseUrlFeatureConfiguration::class))
            // The prefix comes from the app_scheme string resource combined with "://" through
            // ktor's suffix. It is read from the Android context once, at construction, and stored
            // as a plain String, so this handler never sees a later change to the resource.
            `instance` = HandleCustomSchemeLinks(
                baseUrlFeatureConfiguration = tmpFlow,
                customSchemePrefix = scope.androidContext().getString(R.string.app_scheme)
                    .suffix("://"),
            )
            `instance`
        }

        12 -> {
            val scope = p1
            var `instance`: OGAppKitImpl
            // Repeats branch 0: each call of either branch calls OGAppKitSdk.init again with the
            // scope's Application.
            `instance` = OGAppKitSdk.init(scope.androidApplication())
            `instance`
        }

        13 -> {
            val scope = p1
            var `instance`: OGTracking
            val scope_trackingCoreModule_factoryOfTrackingCoreModuleOGTracking_2 = scope
            (scope_trackingCoreModule_factoryOfTrackingCoreModuleOGTracking_2.resolve(OGAppKitImpl::class, null, null) as OGAppKitImpl)
                .ensureModule(trackingModule)
            // Resolved from the global root scope, not from the passed scope, so every caller gets
            // the root-level OGTracking.
            `instance` = KoinPlatform.getKoin().scopeRegistry.rootScope.resolve(OGTracking::class, null, null)
            `instance`
        }

        14 -> {
            val scope = p1
            var `instance`: OGAppKitTrackingBridge
            // Joins the TrackingDealer and OGTracking resolved from the scope. No coroutine scope
            // is passed here, unlike the web bridge variant in branch 15.
            `instance` = OGAppKitTrackingBridge(
                trackingDealer = scope.resolve(TrackingDealer::class, null, null),
                ogTracking = scope.resolve(OGTracking::class, null, null),
            )
            `instance`
        }

        15 -> {
            val scope = p1
            var `instance`: OGAppKitWebbridgeTrackingBridge
            // Gets the coroutine scope of the Koin scope along with the dispatcher and OGTracking,
            // so the lifetime of any work it starts there follows that coroutine scope.
            `instance` = OGAppKitWebbridgeTrackingBridge(
                webBridgeEventDispatcher = scope.resolve(WebBridgeEventDispatcher::class,
                    null, null),
                ogTracking = scope.resolve(OGTracking::class, null, null),
                scope = scope.getCoroutineScope(),
            )
            `instance`
        }

        16 -> {
            val scope = p1
            var `instance`: OGTrackingInitializer
            val scope_trackingModule_factoryOfTrackingModuleOGTrackingInitializer_2 = scope
            // OGTracking is resolved before the configuration flow is built, so if it cannot be
            // provided the branch fails before any eager collection starts.
            val tmpOgTracking =
                scope_trackingModule_factoryOfTrackingModuleOGTrackingInitializer_2.resolve(OGTracking::class,
                null, null) as OGTracking
            val tmpConfigResolver =
                scope_trackingModule_factoryOfTrackingModuleOGTrackingInitializer_2.resolve(ConfigurationRepository::class,
                null, null) as ConfigurationRepository
            val tmpFeatureConfig = createInstance(OGTrackingFeatureConfiguration::class)
            val tmpAlternativeIds = tmpFeatureConfig::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
            val tmpBaseId = tmpFeatureConfig.identifier
            val tmpMainFlow = tmpConfigResolver.getOrNull(tmpBaseId,
                OGTrackingFeatureConfiguration.serializer())
            // OGTrackingFeatureConfiguration uses the same fallback as branch 1. If the repository
            // emits null for every id, the initializer sees the default configuration.
            val tmpFlow = if (tmpAlternativeIds.size == 0) {
                tmpMainFlow
            } else {
                val tmpAltFlows = tmpAlternativeIds.map {
                    tmpConfigResolver.getOrNull(it.identifier, OGTrackingFeatureConfiguration.serializer())
                }
                (listOf(tmpMainFlow) + tmpAltFlows).reduce { acc, next ->
                    combine(acc , next) { main, alt -> main ?: alt }
                }
            }.map {
                it ?: tmpFeatureConfig
            }
            .stateIn(scope.getCoroutineScope(), SharingStarted.Eagerly,
                createInstance(OGTrackingFeatureConfiguration::class))
            // The initializer receives both the configuration StateFlow and the same coroutine
            // scope that is already collecting that flow. Navigator, ShopEventDispatcher and
            // WebBridgeEventDispatcher are resolved only at this point, after the flow exists.
            `instance` = OGTrackingInitializer(
                ogTracking = tmpOgTracking,
                trackingFeatureConfig = tmpFlow,
                navigator = scope.resolve(Navigator::class, null, null),
                shopEventDispatcher = scope.resolve(ShopEventDispatcher::class, null,
                        null),
                webBridgeEventDispatcher = scope.resolve(WebBridgeEventDispatcher::class,
                    null, null),
                scope = scope.getCoroutineScope(),
            )
            `instance`
        }

        17 -> {
            val scope = p1
            var `instance`: RecommendationUrlHandler
            val scope_recommendationModule_factoryOfRecommendationModuleRecommendationUrlHandler_2 = scope
            // Sharing and OGL10n are resolved before the configuration flow, and all three reach
            // RecommendationUrlHandler unchanged.
            val tmpSharing = scope.resolve(Sharing::class, null, null) as Sharing
            val tmpL10n = scope.resolve(OGL10n::class, null, null) as OGL10n
            val tmpConfigResolver =
                scope_recommendationModule_factoryOfRecommendationModuleRecommendationUrlHandler_2.resolve(ConfigurationRepository::class,
                null, null) as ConfigurationRepository
            val tmpFeatureConfig = createInstance(RecommendationFeatureConfiguration::class)
            val tmpAlternativeIds = tmpFeatureConfig::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
            val tmpBaseId = tmpFeatureConfig.identifier
            val tmpMainFlow = tmpConfigResolver.getOrNull(tmpBaseId,
                RecommendationFeatureConfiguration.serializer())
            // Recommendation configuration: first non-null of the main id and the alternative ids,
            // otherwise the default instance, starting from a separate default until the first
            // emission.
            val tmpFlow = if (tmpAlternativeIds.size == 0) {
                tmpMainFlow
            } else {
                val tmpAltFlows = tmpAlternativeIds.map {
                    tmpConfigResolver.getOrNull(it.identifier, RecommendationFeatureConfiguration.serializer())
                }
                (listOf(tmpMainFlow) + tmpAltFlows).reduce { acc, next ->
                    combine(acc , next) { main, alt -> main ?: alt }
                }
            }.map {
                it ?: tmpFeatureConfig
            }
            .stateIn(scope.getCoroutineScope(), SharingStarted.Eagerly,
                createInstance(RecommendationFeatureConfiguration::class))
            `instance` = RecommendationUrlHandler(
                sharing = tmpSharing,
                l10n = tmpL10n,
                recommendationFeatureConfiguration = tmpFlow,
            )
            `instance`
        }

        18 -> {
            val scope = p1
            var `instance`: BlossomTabInfoProvider
            // Built with nothing from the scope.
            `instance` = BlossomTabInfoProvider()
            `instance`
        }

        19 -> {
            val scope = p1
            var `instance`: BlossomBottomNavigationMenuProvider
            val scope_navigationModule_factoryOfNavigationModuleBlossomBottomNavigationMenuProvider_2 = scope
            // CustomerRepository, VoucherBadgeCounterDataSource and UserDispatcher are resolved up
            // front. OGL10n is resolved last, inside the constructor call.
            val tmpCustomerRepository = scope.resolve(CustomerRepository::class, null, null) as CustomerRepository
            val tmpVoucherBadgeCounterDataSource = scope.resolve(VoucherBadgeCounterDataSource::class,
                null, null) as VoucherBadgeCounterDataSource
            val tmpUserDispatcher = scope.resolve(UserDispatcher::class, null, null) as UserDispatcher
            val tmpConfigResolver =
                scope_navigationModule_factoryOfNavigationModuleBlossomBottomNavigationMenuProvider_2.resolve(ConfigurationRepository::class,
                null, null) as ConfigurationRepository
            // Reads LoginFeatureConfig with the same pipeline as the login flow of branch 2, but
            // as its own StateFlow, so the menu provider and the URL handler do not share one
            // collection.
            val tmpFeatureConfig = createInstance(LoginFeatureConfig::class)
            val tmpAlternativeIds = tmpFeatureConfig::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
            val tmpBaseId = tmpFeatureConfig.identifier
            val tmpMainFlow = tmpConfigResolver.getOrNull(tmpBaseId,
                LoginFeatureConfig.serializer())
            val tmpFlow = if (tmpAlternativeIds.size == 0) {
                tmpMainFlow
            } else {
                val tmpAltFlows = tmpAlternativeIds.map {
                    tmpConfigResolver.getOrNull(it.identifier, LoginFeatureConfig.serializer())
                }
                (listOf(tmpMainFlow) + tmpAltFlows).reduce { acc, next ->
                    combine(acc , next) { main, alt -> main ?: alt }
                }
            }.map {
                it ?: tmpFeatureConfig
            }
            .stateIn(scope.getCoroutineScope(), SharingStarted.Eagerly,
                createInstance(LoginFeatureConfig::class))
            // modalLoginConfig starts as a fresh default LoginFeatureConfig and follows the
            // repository after the first combined emission.
            `instance` = BlossomBottomNavigationMenuProvider(
                customerRepository = tmpCustomerRepository,
                voucherBadgeCounterDataSource = tmpVoucherBadgeCounterDataSource,
                userDispatcher = tmpUserDispatcher,
                modalLoginConfig = tmpFlow,
                l10n = scope.resolve(OGL10n::class, null, null),
            )
            `instance`
        }

        20 -> {
            val scope = p1
            var `instance`: BlossomBraFittingStoreFinderAction
            val scope_storeFinderModule_factoryOfStoreFinderModuleBlossomBraFittingStoreFinderAction_2 = scope
            val tmpConfigResolver =
                scope_storeFinderModule_factoryOfStoreFinderModuleBlossomBraFittingStoreFinderAction_2.resolve(ConfigurationRepository::class,
                null, null) as ConfigurationRepository
            val tmpFeatureConfig = createInstance(StoreFinderFeatureConfiguration::class)
            val tmpAlternativeIds = tmpFeatureConfig::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
            val tmpBaseId = tmpFeatureConfig.identifier
            val tmpMainFlow = tmpConfigResolver.getOrNull(tmpBaseId,
                StoreFinderFeatureConfiguration.serializer())
            // Fallback is the same as in the branches above: main id, then alternative ids, then
            // tmpFeatureConfig.
            val tmpFlow = if (tmpAlternativeIds.size == 0) {
                tmpMainFlow
            } else {
                val tmpAltFlows = tmpAlternativeIds.map {
                    tmpConfigResolver.getOrNull(it.identifier, StoreFinderFeatureConfiguration.serializer())
                }
                (listOf(tmpMainFlow) + tmpAltFlows).reduce { acc, next ->
                    combine(acc , next) { main, alt -> main ?: alt }
                }
            }.map {
                it ?: tmpFeatureConfig
            }
            // The mapped flow is not passed through stateIn here. The action receives a cold Flow
            // with no initial value, so each collector runs the getOrNull, combine and map chain
            // again and sees nothing until every source flow has emitted.
            `instance` = BlossomBraFittingStoreFinderAction(
                storeFinderFeatureConfig = tmpFlow,
            )
            `instance`
        }

        21 -> {
            val scope = p1
            var `instance`: BlossomBottomNavigationViewModel
            val scope_navigationModule_factoryOfNavigationModuleBlossomBottomNavigationViewModel_2 = scope
            // SavedStateHandle and BottomNavigationController are resolved from the same scope as
            // the other dependencies, before the configuration flow is built.
            val tmpSavedStateHandle = scope.resolve(SavedStateHandle::class, null, null) as SavedStateHandle
            val tmpBottomNavigationController = scope.resolve(BottomNavigationController::class,
                null, null) as BottomNavigationController
            val tmpConfigResolver =
                scope_navigationModule_factoryOfNavigationModuleBlossomBottomNavigationViewModel_2.resolve(ConfigurationRepository::class,
                null, null) as ConfigurationRepository
            val tmpFeatureConfig = createInstance(BottomNavigationFeatureConfig::class)
            val tmpAlternativeIds = tmpFeatureConfig::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
            val tmpBaseId = tmpFeatureConfig.identifier
            val tmpMainFlow = tmpConfigResolver.getOrNull(tmpBaseId,
                BottomNavigationFeatureConfig.serializer())
            val tmpFlow = if (tmpAlternativeIds.size == 0) {
                tmpMainFlow
            } else {
                val tmpAltFlows = tmpAlternativeIds.map {
                    tmpConfigResolver.getOrNull(it.identifier, BottomNavigationFeatureConfig.serializer())
                }
                (listOf(tmpMainFlow) + tmpAltFlows).reduce { acc, next ->
                    combine(acc , next) { main, alt -> main ?: alt }
                }
            }.map {
                it ?: tmpFeatureConfig
            }
            // As in branch 20, the bottom navigation configuration reaches the view model as a
            // cold Flow, not a StateFlow. There is no value before the first combined emission,
            // and the default instance appears only when every source emits null.
            `instance` = BlossomBottomNavigationViewModel(
                savedStateHandle = tmpSavedStateHandle,
                bottomNavigationController = tmpBottomNavigationController,
                bottomNavigationFeatureConfig = tmpFlow,
                navigator = scope.resolve(Navigator::class, null, null),
                tabInfoProvider = scope.resolve(TabInfoProvider::class, null, null),
            )
            `instance`
        }

        22 -> {
            val scope = p1
            var `instance`: CartBadgeCountWebBridgeSource
            // Branches 22, 23 and 24 each wrap a resolved WebBridgeEventDispatcher in a different
            // source class and take nothing else.
            `instance` = CartBadgeCountWebBridgeSource(
                webBridgeEventDispatcher = scope.resolve(WebBridgeEventDispatcher::class,
                    null, null),
            )
            `instance`
        }

        23 -> {
            val scope = p1
            var `instance`: WishlistBadgeCountWebBridgeSource
            `instance` = WishlistBadgeCountWebBridgeSource(
                webBridgeEventDispatcher = scope.resolve(WebBridgeEventDispatcher::class,
                    null, null),
            )
            `instance`
        }

        24 -> {
            val scope = p1
            var `instance`: VoucherBadgeCounterDataSource
            // Built like branches 22 and 23; only the constructed class differs.
            `instance` = VoucherBadgeCounterDataSource(
                webBridgeEventDispatcher = scope.resolve(WebBridgeEventDispatcher::class,
                    null, null),
            )
            `instance`
        }

        25 -> {
            val scope = p1
            var `instance`: BlossomCustomerRepository
            // getAll returns every instance Koin holds for the type. distinctBy on the runtime
            // class keeps only the first instance of each class. For example, [a1, a2, b], where
            // a1 and a2 share a class, becomes [a1, b]. An empty result stays empty.
            `instance` = BlossomCustomerRepository(
                cartBadgeCountSources = scope.getAll<CartBadgeCountSource>().distinctBy {
                        it::class
                    },
                wishlistBadgeCountSources = scope.getAll<WishlistBadgeCountSource>().distinctBy {
                        it::class
                    },
            )
            `instance`
        }

        26 -> {
            val scope = p1
            var `instance`: PostCreateSetup
            // Built with nothing from the scope.
            `instance` = PostCreateSetup()
            `instance`
        }

        27 -> {
            val scope = p1
            var `instance`: BlossomSplashConfig
            `instance` = BlossomSplashConfig(
                contributors = scope.getAll<SplashContributor>().distinctBy { it::class },
            )
            `instance`
        }

        28 -> {
            val scope = p1
            var `instance`: DataStore<OnboardingState>
            // The Android context supplies both the shared preferences to migrate from, named
            // packageName + "_preferences", and the directory of the onboarding_state file.
            // SharedPreferencesMigration runs before the first read is served. It copies only the
            // listed key through OnboardingMigration's function, and then removes that key from
            // the preferences.
            val context = scope.androidContext()
            // One state object, OnboardingState(false), serves as the store's defaultValue and as
            // the value written over a corrupt file.
            val defaultState = OnboardingState(false)
            // JSON backed store that also takes over the first-launch flag from the legacy shared preferences.
            `instance` = DataStoreFactory.create(
                serializer = object : Serializer<OnboardingState> {
                    // DataStore returns this value when the file does not exist yet and no
                    // migration has produced data.
                    override val defaultValue: OnboardingState = defaultState

                    override suspend fun readFrom(input: InputStream): OnboardingState = try {
                        // The whole stream is read into memory and decoded as UTF-8 JSON text.
                        // Malformed content raises SerializationException.
                        Json.decodeFromString(OnboardingState.serializer(), input.readBytes().decodeToString())
                    } catch (e: SerializationException) {
                        // Wrapping the error in CorruptionException lets DataStore call the
                        // ReplaceFileCorruptionHandler, which replaces the file with defaultState.
                        // Exceptions of other types are not wrapped and reach the reader
                        // unchanged.
                        throw CorruptionException("Cannot read onboarding state.", e)
                    }

                    override suspend fun writeTo(t: OnboardingState, output: OutputStream) {
                        // Writes the state as JSON encoded to UTF-8 bytes. DataStore writes to a
                        // temporary file and swaps it in, so a failed write leaves the old file in
                        // place.
                        output.write(Json.encodeToString(OnboardingState.serializer(), t).encodeToByteArray())
                    }
                },
                corruptionHandler = ReplaceFileCorruptionHandler { defaultState },
                migrations = listOf(
                    SharedPreferencesMigration(
                        context = context,
                        sharedPreferencesName = context.packageName + "_preferences",
                        keysToMigrate = setOf("com.ralnenix.blossom.main.SEEN_FIRST_LAUNCH"),
                        migrate = OnboardingMigration.migrateOnboardingState(),
                    )
                ),
                produceFile = {
                    context.dataStoreFile("onboarding_state")
                }
,
            )
            // DataStore allows only one active instance per file in a process. If two stores built
            // by this branch are active for onboarding_state at the same time, the store fails
            // when it is accessed.
            `instance`
        }

        else -> {
            // Every classId outside 0 to 28, negative ones included, lands here. For example, 29
            // and -1 both yield a new OnboardingConfiguration.
            val scope = p1
            var `instance`: OnboardingConfiguration
            `instance` = OnboardingConfiguration()
            `instance`
        }

    }

}
