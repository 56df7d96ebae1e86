/*
 * Builds objects for Koin definitions, one branch per classId: URL handlers, navigators, view
 * models, repositories, navigation-graph and catalog contributors, plus a saver that turns a
 * PagerState into a map. Each branch casts the receiver to a Koin Scope and resolves its
 * dependencies from it; parameterized branches also read a ParametersHolder from the argument, and
 * branch 0 reads a PagerState instead. Many branches repeat one pattern: read a feature
 * configuration from ConfigurationRepository under its own identifier and under any
 * AlternativeFeatureId identifiers, merge those flows so a later non-null value wins, and fall
 * back to a default instance. Some branches then pin the result as an eagerly started StateFlow in
 * the scope's coroutine scope. Each call builds fresh flows and StateFlows, so two branches that
 * need the same configuration each run their own pipeline.
 */
package com.ralnenix.ogkit.gallery

import android.content.Context

import androidx.work.impl.WorkLauncherImpl

import coil3.util.createInstance
import coil3.util.getCoroutineScope

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.ogkit.airship.AirshipProvider
import com.ralnenix.ogkit.base.ActivityListener
import com.ralnenix.ogkit.base.AppSchemeProvider
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.base.tenant.AssetsFilesTenantsProvider
import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.bottomNavigation.BottomNavigationFeatureConfig
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationController
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationControllerImpl
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationMenuProvider
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationUrlHandler
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInfoProvider
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInvalidatorImpl
import com.ralnenix.ogkit.checkout.CheckoutNavGraphContributor
import com.ralnenix.ogkit.download.DownloadFeatureConfig
import com.ralnenix.ogkit.download.data.DownloadRepository
import com.ralnenix.ogkit.download.ui.DownloadNavGraphContributor
import com.ralnenix.ogkit.download.ui.DownloadUrlHandler
import com.ralnenix.ogkit.download.ui.DownloadViewModel
import com.ralnenix.ogkit.gallery.elements.GalleryElementCatalogContributor
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.inbox.data.AirshipInboxDataSource
import com.ralnenix.ogkit.inbox.data.InboxRepository
import com.ralnenix.ogkit.inbox.ui.InboxElementCatalogContributor
import com.ralnenix.ogkit.inbox.ui.InboxMessageRoute
import com.ralnenix.ogkit.inbox.ui.InboxMessageViewModel
import com.ralnenix.ogkit.inbox.ui.InboxNavGraphContributor
import com.ralnenix.ogkit.inbox.ui.InboxNavigator
import com.ralnenix.ogkit.inbox.ui.InboxNavigatorImpl
import com.ralnenix.ogkit.inbox.ui.InboxOverviewViewModel
import com.ralnenix.ogkit.inbox.ui.InboxUrlHandler
import com.ralnenix.ogkit.inbox.ui.InboxUrls
import com.ralnenix.ogkit.navigation.ARUrlHandler
import com.ralnenix.ogkit.navigation.DeeplinkListener
import com.ralnenix.ogkit.navigation.DeeplinkListenerImpl
import com.ralnenix.ogkit.navigation.DefaultCustomTabUrlHandler
import com.ralnenix.ogkit.navigation.DropInternalAppSchemeUrlHandler
import com.ralnenix.ogkit.navigation.ExternalBrowserFeatureConfiguration
import com.ralnenix.ogkit.navigation.ExternalWebUrlHandler
import com.ralnenix.ogkit.navigation.InAppBrowserFeatureConfiguration
import com.ralnenix.ogkit.navigation.NavigationViewModel
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.NavigatorImpl
import com.ralnenix.ogkit.navigation.TabInvalidator
import com.ralnenix.ogkit.navigation.TenantChangeUrlHandler
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.network.SessionRepository
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer

import io.ktor.http.URLDecodeException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

// Koin definitions and the pager state saver, selected by classId.
class DefinitionLambda(private val classId : Int) : (Any?, Any?) -> Any?{
    /**
     * Dispatches only on classId, which is fixed at construction, so one instance always builds
     * the same kind of object. The casts happen inside each branch, so a receiver that is not a
     * Scope, or an argument of the wrong type, fails there with a cast exception. Branches 25, 20,
     * 17, 11, 8, 6, 2 and 1 use neither the receiver nor the argument.
     */
    override fun invoke(receiver: Any?, argument: Any?): Any? {
        // Ids 0 to 28 have their own branches; every other value, negative ones included, falls
        // through to the ARUrlHandler branch at the end.
        return when (classId) {
            27 -> {
                // Branch 27 builds ExternalWebUrlHandler, which needs two live configurations,
                // in-app browser and external browser, each merged from its own identifier and its
                // alternatives.
                val scope = receiver as Scope
                val tenantHostAssociationProvider: TenantHostAssociationProvider = scope.get<TenantHostAssociationProvider>()
                val appSchemeProvider: AppSchemeProvider = scope.get<AppSchemeProvider>()
                val inAppBrowserConfigRepository: ConfigurationRepository = scope.get<ConfigurationRepository>()

                // The default instance has two roles: its identifier is the primary key looked up
                // in the repository, and it is the fallback emitted when every source yields null.
                val defaultInAppBrowserConfiguration = InAppBrowserFeatureConfiguration::class.createInstance()
                // Java reflection over the runtime class returns every AlternativeFeatureId
                // present on it, repeatable ones included, or an empty array when there are none.
                val inAppBrowserAlternativeFeatureIds =
                    defaultInAppBrowserConfiguration::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
                // A nullable stream for the primary identifier; the merge below treats a null
                // emission as absent and lets an alternative or the default fill it.
                val inAppBrowserDefaultConfigurationFlow =
                    inAppBrowserConfigRepository.getOrNull(
                        defaultInAppBrowserConfiguration.identifier,
                        InAppBrowserFeatureConfiguration.serializer()
                    )

                // The primary flow comes first, so position decides precedence in the fold below.
                // The list always holds at least this one flow, so reduce never meets an empty
                // list; with no alternatives it returns the primary flow as is, and no combine is
                // built.
                val inAppBrowserConfigFlows = listOf(inAppBrowserDefaultConfigurationFlow) + (if (inAppBrowserAlternativeFeatureIds.isNotEmpty()) {
                    // One repository flow per annotation, each decoded with the same
                    // InAppBrowserFeatureConfiguration serializer as the primary key.
                    inAppBrowserAlternativeFeatureIds.map { annotation ->
                        inAppBrowserConfigRepository.getOrNull(
                            annotation.identifier,
                            InAppBrowserFeatureConfiguration.serializer()
                        )
                    }
                } else emptyList())

                // The flows are folded left, so [D, A1, A2] becomes combine(combine(D, A1), A2).
                // An alternative that has a value replaces the running value. With D = x, A1 = y
                // and A2 = null the result is y; with D = null and A1 = y it is y too. Only when
                // all are null is the default instance used. combine
                // emits nothing until every source has emitted once, then emits again whenever any
                // source changes.
                val inAppBrowserConfigFlow: Flow<InAppBrowserFeatureConfiguration> =
                    inAppBrowserConfigFlows.reduce { payloadFlow, incomingFlow ->
                        combine(payloadFlow, incomingFlow) { incomingPayload, newPayload ->
                            newPayload ?: incomingPayload
                        }
                    }.map {
                        // return the default feature configuration instance as fallback, if flow result is null
                        it ?: defaultInAppBrowserConfiguration
                    }

                // Sharing starts at once and keeps running as long as the scope's coroutine scope.
                // Until combine has a first value from every source, readers see the initial
                // value, a fresh default built here that is a separate object from the fallback
                // instance above.
                val inAppBrowserFeatureConfigurationState: StateFlow<InAppBrowserFeatureConfiguration> = inAppBrowserConfigFlow.stateIn(
                    scope.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    InAppBrowserFeatureConfiguration::class.createInstance()
                )
                // The external browser pipeline repeats the same steps with
                // ExternalBrowserFeatureConfiguration, and it resolves ConfigurationRepository
                // from the scope a second time.
                val externalBrowserConfigRepository: ConfigurationRepository = scope.get<ConfigurationRepository>()

                // Supplies the key for the primary lookup and the fallback when every external
                // browser source is null.
                val defaultExternalBrowserConfiguration = ExternalBrowserFeatureConfiguration::class.createInstance()
                val externalBrowserAlternativeFeatureIds =
                    defaultExternalBrowserConfiguration::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
                val externalBrowserDefaultConfigurationFlow =
                    externalBrowserConfigRepository.getOrNull(
                        defaultExternalBrowserConfiguration.identifier,
                        ExternalBrowserFeatureConfiguration.serializer()
                    )

                // With one alternative annotation this list holds two flows, which the reduce
                // below turns into a single combine.
                val externalBrowserConfigFlows = listOf(externalBrowserDefaultConfigurationFlow) + (if (externalBrowserAlternativeFeatureIds.isNotEmpty()) {
                    externalBrowserAlternativeFeatureIds.map { annotation ->
                        externalBrowserConfigRepository.getOrNull(
                            annotation.identifier,
                            ExternalBrowserFeatureConfiguration.serializer()
                        )
                    }
                } else emptyList())

                // With a primary value p and one alternative that emits null, the handler sees p;
                // once that alternative emits q, the merged value moves to q.
                val externalBrowserConfigFlow: Flow<ExternalBrowserFeatureConfiguration> =
                    externalBrowserConfigFlows.reduce { payloadFlow, incomingFlow ->
                        combine(payloadFlow, incomingFlow) { incomingPayload, newPayload ->
                            newPayload ?: incomingPayload
                        }
                    }.map {
                        // return the default feature configuration instance as fallback, if flow result is null
                        it ?: defaultExternalBrowserConfiguration
                    }

                // Its own StateFlow, collected apart from the in-app one, so an update to one
                // configuration does not wait on the other.
                val externalBrowserFeatureConfigurationState: StateFlow<ExternalBrowserFeatureConfiguration> = externalBrowserConfigFlow.stateIn(
                    scope.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    ExternalBrowserFeatureConfiguration::class.createInstance()
                )

                // Receives StateFlows rather than plain flows, so it can read the current
                // configuration through value at any time, even before a repository has emitted.
                ExternalWebUrlHandler(tenantHostAssociationProvider,
                    appSchemeProvider,
                    inAppBrowserFeatureConfigurationState,
                    externalBrowserFeatureConfigurationState)}
            26 -> {
                // Branch 26 has one dependency, the tenant host association provider, the same
                // type branch 27 also resolves.
                val scope = receiver as Scope
                val tenantHostAssociationProvider: TenantHostAssociationProvider = scope.get<TenantHostAssociationProvider>()
                TenantChangeUrlHandler(tenantHostAssociationProvider)}
            28 -> {
                // Branch 28 needs only the app scheme provider, resolved from the scope on each
                // call.
                val scope = receiver as Scope
                val appSchemeProvider: AppSchemeProvider = scope.get<AppSchemeProvider>()
                DropInternalAppSchemeUrlHandler(appSchemeProvider)}
            25 -> {
                // Branch 25 takes nothing from the scope or the parameters, and each call returns
                // a new DeeplinkListenerImpl.
                DeeplinkListenerImpl()
            }
            24 -> {
                // Branch 24 builds NavigationViewModel from scope dependencies, with the base URL
                // configuration as the only merged configuration.
                val scope = receiver as Scope
                val navigator: Navigator = scope.get<Navigator>()
                val sessionRepository: SessionRepository = scope.get<SessionRepository>()
                val assetsFilesTenantsProvider: AssetsFilesTenantsProvider = scope.get<AssetsFilesTenantsProvider>()
                val tenantRepository: TenantRepository = scope.get<TenantRepository>()
                val configRepository: ConfigurationRepository = scope.get<ConfigurationRepository>()

                // Base URL configuration: the same primary-plus-alternatives merge as the browser
                // configurations in branch 27.
                val defaultBaseUrlConfiguration = BaseUrlFeatureConfiguration::class.createInstance()
                val baseUrlAlternativeFeatureIds =
                    defaultBaseUrlConfiguration::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
                val baseUrlDefaultConfigurationFlow =
                    configRepository.getOrNull(
                        defaultBaseUrlConfiguration.identifier,
                        BaseUrlFeatureConfiguration.serializer()
                    )

                val baseUrlConfigFlows = listOf(baseUrlDefaultConfigurationFlow) + (if (baseUrlAlternativeFeatureIds.isNotEmpty()) {
                    baseUrlAlternativeFeatureIds.map { annotation ->
                        configRepository.getOrNull(
                            annotation.identifier,
                            BaseUrlFeatureConfiguration.serializer()
                        )
                    }
                } else emptyList())

                val baseUrlConfigFlow: Flow<BaseUrlFeatureConfiguration> =
                    baseUrlConfigFlows.reduce { payloadFlow, incomingFlow ->
                        combine(payloadFlow, incomingFlow) { incomingPayload, newPayload ->
                            newPayload ?: incomingPayload
                        }
                    }.map {
                        // return the default feature configuration instance as fallback, if flow result is null
                        it ?: defaultBaseUrlConfiguration
                    }

                // The view model gets a StateFlow that starts at a fresh default and moves to the
                // merged value once every source has emitted; its collection runs in the coroutine
                // scope taken from the Koin scope.
                val baseUrlFeatureConfigurationState: StateFlow<BaseUrlFeatureConfiguration> = baseUrlConfigFlow.stateIn(
                    scope.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    BaseUrlFeatureConfiguration::class.createInstance()
                )
                val trackingDealer: TrackingDealer = scope.get<TrackingDealer>()
                val activityListener: ActivityListener = scope.get<ActivityListener>()
                val deeplinkListener: DeeplinkListener = scope.get<DeeplinkListener>()

                // Arguments are positional and must match the constructor order; the base URL
                // StateFlow is the fifth of eight.
                NavigationViewModel(navigator,
                    sessionRepository,
                    assetsFilesTenantsProvider,
                    tenantRepository,
                    baseUrlFeatureConfigurationState,
                    trackingDealer,
                    activityListener,
                    deeplinkListener)}
            22 -> {
                // Branch 22 gives TabInvalidatorImpl the same coroutine scope source that the
                // StateFlows in other branches are started in.
                val scope = receiver as Scope
                TabInvalidatorImpl(scope.getCoroutineScope())
            }
            23 -> {
                // Branch 23 builds BottomNavigationUrlHandler from the merged bottom navigation
                // configuration and the tab info provider.
                val scope = receiver as Scope
                val configRepository: ConfigurationRepository = scope.get<ConfigurationRepository>()

                // Supplies the key for the primary bottom navigation lookup and the fallback when
                // all sources are null.
                val defaultBottomNavigationConfiguration = BottomNavigationFeatureConfig::class.createInstance()
                val bottomNavigationAlternativeFeatureIds =
                    defaultBottomNavigationConfiguration::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
                val bottomNavigationDefaultConfigurationFlow =
                    configRepository.getOrNull(
                        defaultBottomNavigationConfiguration.identifier,
                        BottomNavigationFeatureConfig.serializer()
                    )

                val bottomNavigationConfigFlows = listOf(bottomNavigationDefaultConfigurationFlow) + (if (bottomNavigationAlternativeFeatureIds.isNotEmpty()) {
                    bottomNavigationAlternativeFeatureIds.map { annotation ->
                        configRepository.getOrNull(
                            annotation.identifier,
                            BottomNavigationFeatureConfig.serializer()
                        )
                    }
                } else emptyList())

                // The merged flow emits nothing until the primary flow and every alternative have
                // emitted once.
                val bottomNavigationConfigFlow: Flow<BottomNavigationFeatureConfig> =
                    bottomNavigationConfigFlows.reduce { payloadFlow, incomingFlow ->
                        combine(payloadFlow, incomingFlow) { incomingPayload, newPayload ->
                            newPayload ?: incomingPayload
                        }
                    }.map {
                        // return the default feature configuration instance as fallback, if flow result is null
                        it ?: defaultBottomNavigationConfiguration
                    }

                // With two alternatives, three first emissions are needed before the handler moves
                // past the fresh default it starts with.
                val bottomNavigationFeatureConfigState: StateFlow<BottomNavigationFeatureConfig> = bottomNavigationConfigFlow.stateIn(
                    scope.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    BottomNavigationFeatureConfig::class.createInstance()
                )
                val tabInfoProvider: TabInfoProvider = scope.get<TabInfoProvider>()
                BottomNavigationUrlHandler(bottomNavigationFeatureConfigState, tabInfoProvider)}
            21 -> {
                // Branch 21 builds NavigatorImpl. It merges two configurations, base URL and
                // bottom navigation, into separate StateFlows and gathers every UrlHandler in the
                // scope.
                val scope = receiver as Scope
                val baseUrlConfigRepository: ConfigurationRepository = scope.get<ConfigurationRepository>()

                val defaultBaseUrlConfiguration = BaseUrlFeatureConfiguration::class.createInstance()
                val baseUrlAlternativeFeatureIds =
                    defaultBaseUrlConfiguration::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
                val baseUrlDefaultConfigurationFlow =
                    baseUrlConfigRepository.getOrNull(
                        defaultBaseUrlConfiguration.identifier,
                        BaseUrlFeatureConfiguration.serializer()
                    )

                val baseUrlConfigFlows = listOf(baseUrlDefaultConfigurationFlow) + (if (baseUrlAlternativeFeatureIds.isNotEmpty()) {
                    baseUrlAlternativeFeatureIds.map { annotation ->
                        baseUrlConfigRepository.getOrNull(
                            annotation.identifier,
                            BaseUrlFeatureConfiguration.serializer()
                        )
                    }
                } else emptyList())

                val baseUrlConfigFlow: Flow<BaseUrlFeatureConfiguration> =
                    baseUrlConfigFlows.reduce { payloadFlow, incomingFlow ->
                        combine(payloadFlow, incomingFlow) { incomingPayload, newPayload ->
                            newPayload ?: incomingPayload
                        }
                    }.map {
                        // return the default feature configuration instance as fallback, if flow result is null
                        it ?: defaultBaseUrlConfiguration
                    }

                // This base URL StateFlow belongs to this Navigator alone; branches 24 and 19
                // build their own, so each one collects the repository separately.
                val baseUrlFeatureConfigurationState: StateFlow<BaseUrlFeatureConfiguration> = baseUrlConfigFlow.stateIn(
                    scope.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    BaseUrlFeatureConfiguration::class.createInstance()
                )
                val bottomNavigationController: BottomNavigationController = scope.get<BottomNavigationController>()
                val tabInfoProvider: TabInfoProvider = scope.get<TabInfoProvider>()
                // A second repository lookup, this one for the bottom navigation pipeline.
                val bottomNavigationConfigRepository: ConfigurationRepository = scope.get<ConfigurationRepository>()

                val defaultBottomNavigationConfiguration = BottomNavigationFeatureConfig::class.createInstance()
                val bottomNavigationAlternativeFeatureIds =
                    defaultBottomNavigationConfiguration::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
                val bottomNavigationDefaultConfigurationFlow =
                    bottomNavigationConfigRepository.getOrNull(
                        defaultBottomNavigationConfiguration.identifier,
                        BottomNavigationFeatureConfig.serializer()
                    )

                val bottomNavigationConfigFlows = listOf(bottomNavigationDefaultConfigurationFlow) + (if (bottomNavigationAlternativeFeatureIds.isNotEmpty()) {
                    bottomNavigationAlternativeFeatureIds.map { annotation ->
                        bottomNavigationConfigRepository.getOrNull(
                            annotation.identifier,
                            BottomNavigationFeatureConfig.serializer()
                        )
                    }
                } else emptyList())

                val bottomNavigationConfigFlow: Flow<BottomNavigationFeatureConfig> =
                    bottomNavigationConfigFlows.reduce { payloadFlow, incomingFlow ->
                        combine(payloadFlow, incomingFlow) { incomingPayload, newPayload ->
                            newPayload ?: incomingPayload
                        }
                    }.map {
                        // return the default feature configuration instance as fallback, if flow result is null
                        it ?: defaultBottomNavigationConfiguration
                    }

                // Like the base URL state above, it starts eagerly and begins with a fresh
                // default.
                val bottomNavigationFeatureConfigState: StateFlow<BottomNavigationFeatureConfig> = bottomNavigationConfigFlow.stateIn(
                    scope.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    BottomNavigationFeatureConfig::class.createInstance()
                )
                // getAll returns every instance bound to UrlHandler in this scope, and an empty
                // result is passed on as an empty list. Example: [ExternalWebUrlHandler a,
                // TenantChangeUrlHandler b, ExternalWebUrlHandler c] becomes [a, b].
                val urlHandlers: List<UrlHandler> = scope.getAll<UrlHandler>()
                // keep only the first handler of each class
                val distinctUrlHandlers: List<UrlHandler> = urlHandlers.distinctBy { element ->
                    element::class
                }
                // The navigator receives the handlers already deduplicated, in order of first
                // appearance in the getAll result.
                NavigatorImpl(baseUrlFeatureConfigurationState,
                    bottomNavigationController,
                    tabInfoProvider,
                    bottomNavigationFeatureConfigState,
                    distinctUrlHandlers)}
            20 -> {
                // Branch 20: TabInfoProvider has no dependencies, and each call creates a new one.
                TabInfoProvider()}
            19 -> {
                // Branch 19 builds BottomNavigationControllerImpl. It merges both the base URL and
                // the bottom navigation configurations into StateFlows and adds a tab invalidator
                // and a coroutine scope.
                val scope = receiver as Scope
                val trackingDealer: TrackingDealer = scope.get<TrackingDealer>()
                val tabInfoProvider: TabInfoProvider = scope.get<TabInfoProvider>()
                val bottomNavigationMenuProvider: BottomNavigationMenuProvider = scope.get<BottomNavigationMenuProvider>()
                val baseUrlConfigRepository: ConfigurationRepository = scope.get<ConfigurationRepository>()

                val defaultBaseUrlConfiguration = BaseUrlFeatureConfiguration::class.createInstance()
                val baseUrlAlternativeFeatureIds =
                    defaultBaseUrlConfiguration::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
                val baseUrlDefaultConfigurationFlow =
                    baseUrlConfigRepository.getOrNull(
                        defaultBaseUrlConfiguration.identifier,
                        BaseUrlFeatureConfiguration.serializer()
                    )

                val baseUrlConfigFlows = listOf(baseUrlDefaultConfigurationFlow) + (if (baseUrlAlternativeFeatureIds.isNotEmpty()) {
                    baseUrlAlternativeFeatureIds.map { annotation ->
                        baseUrlConfigRepository.getOrNull(
                            annotation.identifier,
                            BaseUrlFeatureConfiguration.serializer()
                        )
                    }
                } else emptyList())

                val baseUrlConfigFlow: Flow<BaseUrlFeatureConfiguration> =
                    baseUrlConfigFlows.reduce { payloadFlow, incomingFlow ->
                        combine(payloadFlow, incomingFlow) { incomingPayload, newPayload ->
                            newPayload ?: incomingPayload
                        }
                    }.map {
                        // return the default feature configuration instance as fallback, if flow result is null
                        it ?: defaultBaseUrlConfiguration
                    }

                // Base URL state owned by this controller, separate from the states built in
                // branches 21 and 24.
                val baseUrlFeatureConfigurationState: StateFlow<BaseUrlFeatureConfiguration> = baseUrlConfigFlow.stateIn(
                    scope.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    BaseUrlFeatureConfiguration::class.createInstance()
                )
                val bottomNavigationConfigRepository: ConfigurationRepository = scope.get<ConfigurationRepository>()

                val defaultBottomNavigationConfiguration = BottomNavigationFeatureConfig::class.createInstance()
                val bottomNavigationAlternativeFeatureIds =
                    defaultBottomNavigationConfiguration::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
                val bottomNavigationDefaultConfigurationFlow =
                    bottomNavigationConfigRepository.getOrNull(
                        defaultBottomNavigationConfiguration.identifier,
                        BottomNavigationFeatureConfig.serializer()
                    )

                val bottomNavigationConfigFlows = listOf(bottomNavigationDefaultConfigurationFlow) + (if (bottomNavigationAlternativeFeatureIds.isNotEmpty()) {
                    bottomNavigationAlternativeFeatureIds.map { annotation ->
                        bottomNavigationConfigRepository.getOrNull(
                            annotation.identifier,
                            BottomNavigationFeatureConfig.serializer()
                        )
                    }
                } else emptyList())

                val bottomNavigationConfigFlow: Flow<BottomNavigationFeatureConfig> =
                    bottomNavigationConfigFlows.reduce { payloadFlow, incomingFlow ->
                        combine(payloadFlow, incomingFlow) { incomingPayload, newPayload ->
                            newPayload ?: incomingPayload
                        }
                    }.map {
                        // return the default feature configuration instance as fallback, if flow result is null
                        it ?: defaultBottomNavigationConfiguration
                    }

                // Bottom navigation state owned by this controller; it starts at a fresh default
                // like the others.
                val bottomNavigationFeatureConfigState: StateFlow<BottomNavigationFeatureConfig> = bottomNavigationConfigFlow.stateIn(
                    scope.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    BottomNavigationFeatureConfig::class.createInstance()
                )
                val tabInvalidator: TabInvalidator = scope.get<TabInvalidator>()
                // The controller receives the same coroutine scope source its two StateFlows were
                // started in.
                val coroutineScope = scope.getCoroutineScope()
                BottomNavigationControllerImpl(trackingDealer,
                    tabInfoProvider,
                    bottomNavigationMenuProvider,
                    baseUrlFeatureConfigurationState,
                    bottomNavigationFeatureConfigState,
                    tabInvalidator,
                    coroutineScope)}
            18 -> {
                // Branch 18 builds the custom-tab handler, which needs only the app scheme
                // provider.
                val scope = receiver as Scope
                val appSchemeProvider: AppSchemeProvider = scope.get<AppSchemeProvider>()
                DefaultCustomTabUrlHandler(appSchemeProvider)}
            17 -> {
                // Branch 17 passes a new ImageGalleryLambda(21) to the contributor and looks
                // nothing up in the scope.
                InboxElementCatalogContributor(ImageGalleryLambda(21))}
            16 -> {
                // Branch 16 is parameterized: the argument is the caller's ParametersHolder, and
                // the route is found in it by type, not by position.
                val scope = receiver as Scope
                val parameters = argument as ParametersHolder
                // A missing InboxMessageRoute fails here with an exception naming the fully
                // qualified type, before any scope lookup runs.
                val inboxMessageRoute: InboxMessageRoute = parameters.getOrNull<InboxMessageRoute>()
                    ?: throw URLDecodeException("No value found for type '${InboxMessageRoute::class.getFullName()}'", 16)
                val inboxRepository: InboxRepository = scope.get<InboxRepository>()
                val navigator: Navigator = scope.get<Navigator>()
                val trackingDealer: TrackingDealer = scope.get<TrackingDealer>()
                val announcer: AccessibilityAnnouncer = scope.get<AccessibilityAnnouncer>()
                val oGL10n: OGL10n = scope.get<OGL10n>()
                // Only messageId and deepLink are taken from the route; the route object itself is
                // not passed on.
                InboxMessageViewModel(inboxMessageRoute.messageId, inboxMessageRoute.deepLink, inboxRepository, navigator, trackingDealer, announcer, oGL10n)}
            15 -> {
                // Branch 15 reads its parameter by position: element 0 must be the base deeplink
                // String, so callers must pass it first.
                val scope = receiver as Scope
                val holder = argument as ParametersHolder
                val baseDeeplink: String = holder.elementAt<String>(0, String::class)
                val inboxRepository: InboxRepository = scope.get<InboxRepository>()
                val inboxNavigator: InboxNavigator = scope.get<InboxNavigator>()
                val pushOptInRepository: PushOptInRepository = scope.get<PushOptInRepository>()
                // The URL mapping and inbox configurations are merged as elsewhere, but neither
                // becomes a StateFlow. The view model gets plain flows with no initial value,
                // which emit nothing until every source has emitted once.
                val urlMappingConfigRepository: ConfigurationRepository = scope.get<ConfigurationRepository>()

                val defaultUrlMappingConfiguration = UrlMappingFeatureConfig::class.createInstance()
                val urlMappingAlternativeFeatureIds =
                    defaultUrlMappingConfiguration::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
                val urlMappingDefaultConfigurationFlow =
                    urlMappingConfigRepository.getOrNull(
                        defaultUrlMappingConfiguration.identifier,
                        UrlMappingFeatureConfig.serializer()
                    )

                val urlMappingConfigFlows = listOf(urlMappingDefaultConfigurationFlow) + (if (urlMappingAlternativeFeatureIds.isNotEmpty()) {
                    urlMappingAlternativeFeatureIds.map { annotation ->
                        urlMappingConfigRepository.getOrNull(
                            annotation.identifier,
                            UrlMappingFeatureConfig.serializer()
                        )
                    }
                } else emptyList())

                // The merged URL mapping flow goes to the view model unchanged, with the default
                // instance filling in when every source is null.
                val urlMappingConfigFlow: Flow<UrlMappingFeatureConfig> =
                    urlMappingConfigFlows.reduce { payloadFlow, incomingFlow ->
                        combine(payloadFlow, incomingFlow) { incomingPayload, newPayload ->
                            newPayload ?: incomingPayload
                        }
                    }.map {
                        // return the default feature configuration instance as fallback, if flow result is null
                        it ?: defaultUrlMappingConfiguration
                    }

                val navigator: Navigator = scope.get<Navigator>()
                val trackingDealer: TrackingDealer = scope.get<TrackingDealer>()
                // A separate repository lookup for the inbox configuration pipeline of this view
                // model.
                val inboxConfigRepository: ConfigurationRepository = scope.get<ConfigurationRepository>()

                val defaultInboxConfiguration = InboxFeatureConfig::class.createInstance()
                val inboxAlternativeFeatureIds =
                    defaultInboxConfiguration::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
                val inboxDefaultConfigurationFlow =
                    inboxConfigRepository.getOrNull(
                        defaultInboxConfiguration.identifier,
                        InboxFeatureConfig.serializer()
                    )

                val inboxConfigFlows = listOf(inboxDefaultConfigurationFlow) + (if (inboxAlternativeFeatureIds.isNotEmpty()) {
                    inboxAlternativeFeatureIds.map { annotation ->
                        inboxConfigRepository.getOrNull(
                            annotation.identifier,
                            InboxFeatureConfig.serializer()
                        )
                    }
                } else emptyList())

                // With no inbox alternatives this is just the primary flow mapped to the default
                // on null.
                val inboxConfigFlow: Flow<InboxFeatureConfig> =
                    inboxConfigFlows.reduce { payloadFlow, incomingFlow ->
                        combine(payloadFlow, incomingFlow) { incomingPayload, newPayload ->
                            newPayload ?: incomingPayload
                        }
                    }.map {
                        // return the default feature configuration instance as fallback, if flow result is null
                        it ?: defaultInboxConfiguration
                    }

                val announcer: AccessibilityAnnouncer = scope.get<AccessibilityAnnouncer>()

                // Arguments are positional: the base deeplink from the parameters is eighth,
                // between the inbox configuration flow and the announcer.
                InboxOverviewViewModel(inboxRepository, inboxNavigator, pushOptInRepository, urlMappingConfigFlow, navigator, trackingDealer, inboxConfigFlow, baseDeeplink, announcer)}
            14 -> {
                // Branch 14 builds InboxUrlHandler from an inbox configuration StateFlow and
                // InboxUrls.
                val scope = receiver as Scope
                val configRepository: ConfigurationRepository = scope.get<ConfigurationRepository>()

                val defaultInboxConfiguration = InboxFeatureConfig::class.createInstance()
                val inboxAlternativeFeatureIds =
                    defaultInboxConfiguration::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
                val inboxDefaultConfigurationFlow =
                    configRepository.getOrNull(
                        defaultInboxConfiguration.identifier,
                        InboxFeatureConfig.serializer()
                    )

                val inboxConfigFlows = listOf(inboxDefaultConfigurationFlow) + (if (inboxAlternativeFeatureIds.isNotEmpty()) {
                    inboxAlternativeFeatureIds.map { annotation ->
                        configRepository.getOrNull(
                            annotation.identifier,
                            InboxFeatureConfig.serializer()
                        )
                    }
                } else emptyList())

                val inboxConfigFlow: Flow<InboxFeatureConfig> =
                    inboxConfigFlows.reduce { payloadFlow, incomingFlow ->
                        combine(payloadFlow, incomingFlow) { incomingPayload, newPayload ->
                            newPayload ?: incomingPayload
                        }
                    }.map {
                        // return the default feature configuration instance as fallback, if flow result is null
                        it ?: defaultInboxConfiguration
                    }

                // Starts at a fresh default, so the handler can read a configuration before the
                // repository has emitted.
                val inboxFeatureConfigState: StateFlow<InboxFeatureConfig> = inboxConfigFlow.stateIn(
                    scope.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    InboxFeatureConfig::class.createInstance()
                )
                val inboxUrls: InboxUrls = scope.get<InboxUrls>()

                // The Navigator is passed as a lambda, so it is looked up only when the handler
                // calls it, not while the handler is built. Building this handler therefore needs
                // no Navigator, the type that branch 21 assembles from every UrlHandler in the
                // scope.
                InboxUrlHandler(inboxFeatureConfigState, inboxUrls) { scope.get<Navigator>() }}
            13 -> {
                // Branch 13 wraps the scope's Navigator and InboxUrls in InboxNavigatorImpl.
                val scope = receiver as Scope
                val navigator: Navigator = scope.get<Navigator>()
                val inboxUrls: InboxUrls = scope.get<InboxUrls>()
                InboxNavigatorImpl(navigator, inboxUrls)}
            12 -> {
                // Branch 12 builds InboxUrls from the app scheme provider alone.
                val scope = receiver as Scope
                val appSchemeProvider: AppSchemeProvider = scope.get<AppSchemeProvider>()
                InboxUrls(appSchemeProvider)}
            11 -> {
                // Branch 11: no dependencies, a new contributor per call.
                InboxNavGraphContributor()}
            10 -> {
                // Branch 10 builds InboxRepository. It gets the inbox configuration as a plain
                // merged flow, not a StateFlow, along with the data source and the scope's
                // coroutine scope.
                val scope = receiver as Scope
                val airshipInboxDataSource: AirshipInboxDataSource = scope.get<AirshipInboxDataSource>()
                val configRepository: ConfigurationRepository = scope.get<ConfigurationRepository>()

                val defaultInboxConfiguration = InboxFeatureConfig::class.createInstance()
                val inboxAlternativeFeatureIds =
                    defaultInboxConfiguration::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
                val inboxDefaultConfigurationFlow =
                    configRepository.getOrNull(
                        defaultInboxConfiguration.identifier,
                        InboxFeatureConfig.serializer()
                    )

                val inboxConfigFlows = listOf(inboxDefaultConfigurationFlow) + (if (inboxAlternativeFeatureIds.isNotEmpty()) {
                    inboxAlternativeFeatureIds.map { annotation ->
                        configRepository.getOrNull(
                            annotation.identifier,
                            InboxFeatureConfig.serializer()
                        )
                    }
                } else emptyList())

                // Before every source has emitted once, the repository receives no configuration
                // at all from this flow.
                val inboxConfigFlow: Flow<InboxFeatureConfig> =
                    inboxConfigFlows.reduce { payloadFlow, incomingFlow ->
                        combine(payloadFlow, incomingFlow) { incomingPayload, newPayload ->
                            newPayload ?: incomingPayload
                        }
                    }.map {
                        // return the default feature configuration instance as fallback, if flow result is null
                        it ?: defaultInboxConfiguration
                    }

                // The coroutine scope is passed straight to the repository.
                val coroutineScope = scope.getCoroutineScope()
                InboxRepository(airshipInboxDataSource,
                    inboxConfigFlow,
                    coroutineScope)}
            9 -> {
                // Branch 9 builds AirshipInboxDataSource. Unlike branch 10, it pins the inbox
                // configuration as a StateFlow, so the data source starts with a default instance
                // instead of waiting.
                val scope = receiver as Scope
                val airshipProvider: AirshipProvider = scope.get<AirshipProvider>()
                val configRepository: ConfigurationRepository = scope.get<ConfigurationRepository>()

                val defaultInboxConfiguration = InboxFeatureConfig::class.createInstance()
                val inboxAlternativeFeatureIds =
                    defaultInboxConfiguration::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
                val inboxDefaultConfigurationFlow =
                    configRepository.getOrNull(
                        defaultInboxConfiguration.identifier,
                        InboxFeatureConfig.serializer()
                    )

                val inboxConfigFlows = listOf(inboxDefaultConfigurationFlow) + (if (inboxAlternativeFeatureIds.isNotEmpty()) {
                    inboxAlternativeFeatureIds.map { annotation ->
                        configRepository.getOrNull(
                            annotation.identifier,
                            InboxFeatureConfig.serializer()
                        )
                    }
                } else emptyList())

                val inboxConfigFlow: Flow<InboxFeatureConfig> =
                    inboxConfigFlows.reduce { payloadFlow, incomingFlow ->
                        combine(payloadFlow, incomingFlow) { incomingPayload, newPayload ->
                            newPayload ?: incomingPayload
                        }
                    }.map {
                        // return the default feature configuration instance as fallback, if flow result is null
                        it ?: defaultInboxConfiguration
                    }

                // Eager sharing starts here, so the repository is read as soon as the data source
                // is built.
                val inboxFeatureConfigState: StateFlow<InboxFeatureConfig> = inboxConfigFlow.stateIn(
                    scope.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    InboxFeatureConfig::class.createInstance()
                )
                // The data source also receives the coroutine scope directly, next to the
                // StateFlow started in the same source.
                val coroutineScope = scope.getCoroutineScope()
                AirshipInboxDataSource(airshipProvider,
                    inboxFeatureConfigState,
                    coroutineScope)}
            8 -> {
                // Branch 8 passes a new ImageGalleryLambda(18) to the gallery contributor and
                // looks nothing up in the scope.
                GalleryElementCatalogContributor(ImageGalleryLambda(18))}
            7 -> {
                // Branch 7 builds WorkLauncherImpl from the Navigator and the app scheme provider,
                // with a constant third argument of 1.
                val scope = receiver as Scope
                val navigator: Navigator = scope.get<Navigator>()
                val appSchemeProvider: AppSchemeProvider = scope.get<AppSchemeProvider>()
                WorkLauncherImpl(navigator, appSchemeProvider, 1)}
            6 -> {
                // Branch 6: no dependencies, a new contributor per call.
                GalleryNavGraphContributor()}
            5 -> {
                // Branch 5 reads three positional parameters: 0 is the download payload String, 1
                // the file name String and 2 the openFile Boolean. Callers must pass them in that
                // order and with those types.
                val scope = receiver as Scope
                val holder = argument as ParametersHolder
                val downloadPayload: String = holder.elementAt<String>(0, String::class)
                val fileName: String = holder.elementAt<String>(1, String::class)
                val openFile: Boolean = holder.elementAt<Boolean>(2, Boolean::class)
                val downloadRepository: DownloadRepository = scope.get<DownloadRepository>()
                val navigator: Navigator = scope.get<Navigator>()

                // The three parameters follow the two scope dependencies, in the order they were
                // read.
                DownloadViewModel(downloadRepository,
                    navigator,
                    downloadPayload,
                    fileName,
                    openFile)}
            4 -> {
                // Branch 4 builds DownloadRepository with the download configuration as a plain
                // merged flow, so no value, not even the default, arrives until every source has
                // emitted once.
                val scope = receiver as Scope
                val sessionRepository: SessionRepository = scope.get<SessionRepository>()
                val context: Context = scope.get<Context>()
                val configRepository: ConfigurationRepository = scope.get<ConfigurationRepository>()

                val defaultDownloadConfiguration = DownloadFeatureConfig::class.createInstance()
                val downloadAlternativeFeatureIds =
                    defaultDownloadConfiguration::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
                val downloadDefaultConfigurationFlow =
                    configRepository.getOrNull(
                        defaultDownloadConfiguration.identifier,
                        DownloadFeatureConfig.serializer()
                    )

                val downloadConfigFlows = listOf(downloadDefaultConfigurationFlow) + (if (downloadAlternativeFeatureIds.isNotEmpty()) {
                    downloadAlternativeFeatureIds.map { annotation ->
                        configRepository.getOrNull(
                            annotation.identifier,
                            DownloadFeatureConfig.serializer()
                        )
                    }
                } else emptyList())

                // If the primary and every alternative emit null, the repository receives the
                // default instance created above.
                val downloadConfigFlow: Flow<DownloadFeatureConfig> =
                    downloadConfigFlows.reduce { payloadFlow, incomingFlow ->
                        combine(payloadFlow, incomingFlow) { incomingPayload, newPayload ->
                            newPayload ?: incomingPayload
                        }
                    }.map {
                        // return the default feature configuration instance as fallback, if flow result is null
                        it ?: defaultDownloadConfiguration
                    }

                // The app scheme provider is resolved after the configuration flow is built, and
                // goes last to the constructor.
                val appSchemeProvider: AppSchemeProvider = scope.get<AppSchemeProvider>()

                DownloadRepository(sessionRepository,
                    context,
                    downloadConfigFlow,
                    appSchemeProvider)}
            3 -> {
                // Branch 3 builds DownloadUrlHandler. It pins the download configuration as a
                // StateFlow and resolves DownloadRepository, the type that branch 4 builds, from
                // the scope.
                val scope = receiver as Scope
                val configRepository: ConfigurationRepository = scope.get<ConfigurationRepository>()

                val defaultDownloadConfiguration = DownloadFeatureConfig::class.createInstance()
                val downloadAlternativeFeatureIds =
                    defaultDownloadConfiguration::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
                val downloadDefaultConfigurationFlow =
                    configRepository.getOrNull(
                        defaultDownloadConfiguration.identifier,
                        DownloadFeatureConfig.serializer()
                    )

                val downloadConfigFlows = listOf(downloadDefaultConfigurationFlow) + (if (downloadAlternativeFeatureIds.isNotEmpty()) {
                    downloadAlternativeFeatureIds.map { annotation ->
                        configRepository.getOrNull(
                            annotation.identifier,
                            DownloadFeatureConfig.serializer()
                        )
                    }
                } else emptyList())

                val downloadConfigFlow: Flow<DownloadFeatureConfig> =
                    downloadConfigFlows.reduce { payloadFlow, incomingFlow ->
                        combine(payloadFlow, incomingFlow) { incomingPayload, newPayload ->
                            newPayload ?: incomingPayload
                        }
                    }.map {
                        // return the default feature configuration instance as fallback, if flow result is null
                        it ?: defaultDownloadConfiguration
                    }

                // A StateFlow here, unlike the plain flow in branch 4, so the handler sees a
                // default at once.
                val downloadFeatureConfigState: StateFlow<DownloadFeatureConfig> = downloadConfigFlow.stateIn(
                    scope.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    DownloadFeatureConfig::class.createInstance()
                )
                val downloadRepository: DownloadRepository = scope.get<DownloadRepository>()
                DownloadUrlHandler(downloadFeatureConfigState, downloadRepository)}
            2 -> {
                // Branch 2: no dependencies.
                DownloadNavGraphContributor()}
            1 -> {
                // Branch 1: no dependencies.
                CheckoutNavGraphContributor()}
            0 -> {
                // Branch 0 is not a definition: the argument is a PagerState and the receiver is
                // ignored.
                val state = argument as PagerState
                // Reads the current page from the state's integer holder; this one number is all
                // that gets saved.
                val page: Int = state.indexState.intValue

                // The saved form is a one-entry map, so page 3 is saved as {"page": 3}.
                mapOf("page" to page)
            }
            else -> {
                // The fallback for every classId without its own branch, such as 29 or -1, builds
                // an ARUrlHandler from the app scheme provider.
                val scope = receiver as Scope
                val appSchemeProvider: AppSchemeProvider = scope.get<AppSchemeProvider>()
                ARUrlHandler(appSchemeProvider)
            }
        }
    }
}
