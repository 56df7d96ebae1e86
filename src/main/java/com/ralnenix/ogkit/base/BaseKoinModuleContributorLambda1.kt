/*
 * Builds the objects behind a group of dependency definitions, choosing which body runs by the
 * integer given at construction. Most bodies read the first argument as a Koin Scope and resolve
 * their collaborators from it. Body 24 ignores it and turns the second argument, a tab collection,
 * into a Bundle, and body 28 also reads the second argument as call parameters. Feature settings
 * become flows by asking ConfigurationRepository for the feature's identifier and for every
 * alternative identifier declared with AlternativeFeatureId. Several bodies pin those flows to
 * eagerly started StateFlows in the scope's coroutine scope. Three data stores are built from
 * files named crash_report, environment and tenant_id, and the tenant_id store migrates data out
 * of the environment store.
 */
package com.ralnenix.ogkit.base

import android.os.Bundle
import androidx.compose.ui.draw.DrawResult
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.lifecycle.SavedStateHandle
import coil3.decode.androidContext
import coil3.util.createInstance
import coil3.util.getCoroutineScope
import com.google.firebase.analytics.connector.zzb
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.AllowedDomainsFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlWillChangeCallback
import com.ralnenix.ogkit.base.configuration.features.FirebaseCrashReportingFeatureConfiguration
import com.ralnenix.ogkit.base.firebase.CrashReportOptInState
import com.ralnenix.ogkit.base.firebase.FirebaseRepository
import com.ralnenix.ogkit.base.performance.LogPerformanceService
import com.ralnenix.ogkit.base.performance.Performance
import com.ralnenix.ogkit.base.performance.PerformanceService
import com.ralnenix.ogkit.base.resilience.CachingLocalDataSource
import com.ralnenix.ogkit.base.resilience.LocalStorageCachingRepository
import com.ralnenix.ogkit.base.resilience.NetworkStateRepository
import com.ralnenix.ogkit.base.tenant.AssetsFilesTenantsProvider
import com.ralnenix.ogkit.base.tenant.DefaultUserFacingTenantsProvider
import com.ralnenix.ogkit.base.tenant.EnvironmentToTenantDataStoreMigration
import com.ralnenix.ogkit.base.tenant.SystemLocaleTenantMapping
import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider
import com.ralnenix.ogkit.base.tenant.TenantIdLocalDataSource
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import com.ralnenix.ogkit.checkout.CheckoutActivityViewModel
import com.ralnenix.ogkit.checkout.CheckoutFeatureConfig
import com.ralnenix.ogkit.checkout.CheckoutNavigator
import com.ralnenix.ogkit.checkout.CheckoutUrlHandler
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedCoordinator
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedHandler
import com.ralnenix.ogkit.checkout.web.CheckoutWebFragmentViewModel
import com.ralnenix.ogkit.customer.CustomerRepository
import com.ralnenix.ogkit.inbox.ConfigFlow1
import com.ralnenix.ogkit.inbox.ConfigFlow2
import com.ralnenix.ogkit.inbox.ConfigFlow3
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.webview.WebViewModelDependencies
import com.urbanairship.remotedata.`RemoteData$payloadFlow$$inlined$map$1`
import io.ktor.client.engine.`UtilsKt$attachToUserJob$2`
import io.ktor.events.Events
import io.ktor.http.URLDecodeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlin.reflect.jvm.internal.`KTypeImpl$$Lambda$1`
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.`Scope$$ExternalSyntheticLambda0`
import org.koin.ext.getFullName
import org.slf4j.helpers.NOPMDCAdapter

/**
 * Definition bodies of the base and checkout Koin modules and the tab state saver
 * of the bottom navigation, selected by [classId].
 */
class BaseKoinModuleContributorLambda1(val classId: Int) : Function2<Any, Any, Any> {
    /**
     * The branch is picked by classId on every call. Values 0 to 28 have their own bodies and any
     * other value, negative ones included, falls into the last body, which builds a
     * CheckoutUrlHandler. Only bodies 24 and 28 read p2. All the others cast p1 to Scope, so they
     * throw ClassCastException if called with anything else.
     */
    override operator fun invoke(p1: Any, p2: Any): Any {
        return when (this.classId) {
            0 -> {
                val module = p1 as org.koin.core.scope.Scope
                // The cast throws ClassCastException if the application context is not an
                // Application instance.
                module.androidContext().applicationContext as android.app.Application
            }

            1 -> {
                DefaultAppCompatDelegateProvider()
            }

            2 -> {
                val module = p1 as org.koin.core.scope.Scope
                // only one instance per implementation class is kept
                val contributors: List<ConfigurationContributor> =
                    module.getAll<ConfigurationContributor>().distinctBy { it::class }
                // The same per-class rule applies to callbacks. distinctBy keeps the first
                // instance met in getAll order, so two instances of class A followed by one of B
                // give the list [first A, B].
                val callbacks: List<BaseUrlWillChangeCallback> =
                    module.getAll<BaseUrlWillChangeCallback>().distinctBy { it::class }
                val coroutineScope: kotlinx.coroutines.CoroutineScope =
                    module.getCoroutineScope()
                val performance: Performance =
                    module.resolve(Performance::class, null, null)
                // Performance is resolved from the scope. Body 5 builds one from every registered
                // PerformanceService, so constructing the repository can pull in all performance
                // adapters.
                ConfigurationRepository(contributors, callbacks, coroutineScope, performance)
            }

            3 -> {
                val module = p1 as org.koin.core.scope.Scope
                // The assets provider it wraps is the kind body 19 builds from the Android
                // context.
                DefaultUserFacingTenantsProvider(module.resolve(AssetsFilesTenantsProvider::class, null, null))
            }

            4 -> {
                val module = p1 as org.koin.core.scope.Scope
                // The system service is looked up by its string name and cast to a non-null type,
                // so a null result throws instead of being returned.
                module.androidContext().getSystemService("accessibility") as android.view.accessibility.AccessibilityManager
            }

            5 -> {
                val module = p1 as org.koin.core.scope.Scope
                val adapters: List<PerformanceService> =
                    module.getAll<PerformanceService>().distinctBy { it::class }
                Performance(adapters)
            }

            6 -> {
                com.google.firebase.perf.FirebasePerformance.getInstance()
                com.ralnenix.ogkit.base.performance.FirebasePerformanceService()
            }

            7 -> {
                LogPerformanceService()
            }

            8 -> {
                val module = p1 as org.koin.core.scope.Scope
                val configurationRepository: ConfigurationRepository =
                    module.resolve(ConfigurationRepository::class, null, null)
                // A default instance is built only to read its identifier and annotations. Another
                // default instance later serves as the StateFlow's starting value.
                val featureConfiguration: FeatureConfiguration =
                    FirebaseCrashReportingFeatureConfiguration::class.createInstance()
                // getAnnotationsByType returns every AlternativeFeatureId placed on the
                // configuration class, in declaration order. An empty array means only the main
                // identifier is watched.
                val alternatives: Array<AlternativeFeatureId> =
                    featureConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                // The main identifier's flow is requested with the class's generated serializer,
                // so stored data for this feature is decoded as
                // FirebaseCrashReportingFeatureConfiguration.
                val mainFlow =
                    configurationRepository.getOrNull(featureConfiguration.identifier, FirebaseCrashReportingFeatureConfiguration.Companion.serializer())
                val crashReportFlow: Flow<FirebaseCrashReportingFeatureConfiguration> =
                    if (alternatives.isEmpty()) {
                        // With no alternatives, only the main flow is wrapped, together with the
                        // default instance.
                        ConfigFlow1(mainFlow, featureConfiguration, 3)
                    } else {
                        // The list is sized to the annotation count and filled in the same order,
                        // one flow per alternative identifier.
                        val alternativeFlows = ArrayList<Flow<*>>(alternatives.size)
                        for (alternative in alternatives) {
                            alternativeFlows.add(configurationRepository.getOrNull(alternative.identifier, FirebaseCrashReportingFeatureConfiguration.Companion.serializer()))
                        }
                        // merges the main and the alternative configurations pairwise
                        val combined: Flow<*> =
                            (listOf<Flow<*>>(mainFlow) + alternativeFlows).reduce { first, second ->
                                `RemoteData$payloadFlow$$inlined$map$1`(first, second, ConfigFlow2(3, null, 3), 7)
                            }
                        // The reduce is a left fold. For main flow M and alternatives A1 and A2,
                        // the combined flow is step(step(M, A1), A2), with M innermost. The list
                        // always contains M, so reduce never meets an empty list.
                        ConfigFlow3(combined, featureConfiguration, 3)
                    }
                // SharingStarted.Eagerly starts collecting at once in the scope's coroutine scope
                // and keeps going for the scope's whole life. Readers see a fresh default
                // configuration until the first value arrives, so value never suspends or is null.
                val crashReportFlow_1: StateFlow<FirebaseCrashReportingFeatureConfiguration> =
                    crashReportFlow.stateIn(module.getCoroutineScope(), SharingStarted.Eagerly, FirebaseCrashReportingFeatureConfiguration::class.createInstance())
                // The store is resolved by the qualifier crash_report. Body 12 builds a store
                // whose file is also named crash_report.
                FirebaseRepository(crashReportFlow_1, module.getCoroutineScope(), module.resolve(DataStore::class, null, StringQualifier("crash_report")))
            }

            9 -> {
                ActivityListener()
            }

            10 -> {
                val module = p1 as org.koin.core.scope.Scope
                // The repository gets the Android context and the scope's coroutine scope.
                // Anything it launches there lives as long as that scope.
                NetworkStateRepository(module.androidContext(), module.getCoroutineScope())
            }

            11 -> {
                val module = p1 as org.koin.core.scope.Scope
                // The store's file is produced by a function that captures the scope.
                PreferencesSerializer.create(
                    produceFile = `Scope$$ExternalSyntheticLambda0`(module, 1)
                )
            }

            12 -> {
                val module = p1 as org.koin.core.scope.Scope
                val androidContext = module.androidContext()
                // One default opt-in state object is shared by the serializer and the corruption
                // handler built next.
                val state = CrashReportOptInState()
                val corruptionHandler = DrawResult(`UtilsKt$attachToUserJob$2`(3, state))
                // No migrations run for this store. DataStore allows only one active instance per
                // file in a process, so this definition has to yield a single store for
                // crash_report.
                DataStoreFactory.create(
                    serializer = Events(11, state),
                    corruptionHandler = corruptionHandler,
                    migrations = emptyList(),
                    produceFile = `KTypeImpl$$Lambda$1`(androidContext, "crash_report", 1)
                )
            }

            13 -> {
                val module = p1 as org.koin.core.scope.Scope
                // The data source wraps the store registered under the qualifier cache.
                CachingLocalDataSource(
                    module.resolve(DataStore::class, null, StringQualifier("cache"))
                )
            }

            14 -> {
                val module = p1 as org.koin.core.scope.Scope
                // The repository depends only on the data source that body 13 builds.
                LocalStorageCachingRepository(module.resolve<CachingLocalDataSource>(CachingLocalDataSource::class, null, null))
            }

            15 -> {
                val module = p1 as org.koin.core.scope.Scope
                // The Android context must be a ContextWrapper, which Application is. Its base
                // context is passed instead of the wrapper itself, and the cast throws for any
                // context that is not a wrapper.
                SystemLocaleTenantMapping(
                    (module.androidContext() as android.content.ContextWrapper).baseContext,
                    module.resolve(AssetsFilesTenantsProvider::class, null, null)
                )
            }

            16 -> {
                val module = p1 as org.koin.core.scope.Scope
                // The same assets provider is also passed to the host provider built at the end of
                // this body.
                val assetsFilesTenantsProvider: AssetsFilesTenantsProvider =
                    module.resolve(AssetsFilesTenantsProvider::class, null, null)
                val configurationRepository: ConfigurationRepository =
                    module.resolve(ConfigurationRepository::class, null, null)
                val featureConfiguration: FeatureConfiguration =
                    BaseUrlFeatureConfiguration::class.createInstance()
                val alternatives: Array<AlternativeFeatureId> =
                    featureConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val mainFlow =
                    configurationRepository.getOrNull(featureConfiguration.identifier, BaseUrlFeatureConfiguration.Companion.serializer())
                val baseUrlFlow: Flow<BaseUrlFeatureConfiguration> =
                    if (alternatives.isEmpty()) {
                        ConfigFlow1(mainFlow, featureConfiguration, 1)
                    } else {
                        val alternativeFlows = ArrayList<Flow<*>>(alternatives.size)
                        for (alternative in alternatives) {
                            alternativeFlows.add(configurationRepository.getOrNull(alternative.identifier, BaseUrlFeatureConfiguration.Companion.serializer()))
                        }
                        val combined: Flow<*> =
                            (listOf<Flow<*>>(mainFlow) + alternativeFlows).reduce { first, second ->
                                `RemoteData$payloadFlow$$inlined$map$1`(first, second, ConfigFlow2(3, null, 1), 7)
                            }
                        // Any alternatives are folded left onto the main base URL flow, exactly as
                        // in body 8.
                        ConfigFlow3(combined, featureConfiguration, 1)
                    }
                // This eager StateFlow lives in the scope's coroutine scope, so building this
                // provider starts a collector that outlives the provider's callers.
                val baseUrlFlow_1: StateFlow<BaseUrlFeatureConfiguration> =
                    baseUrlFlow.stateIn(module.getCoroutineScope(), SharingStarted.Eagerly, BaseUrlFeatureConfiguration::class.createInstance())
                val configurationRepository_1: ConfigurationRepository =
                    module.resolve(ConfigurationRepository::class, null, null)
                val featureConfiguration_1: FeatureConfiguration =
                    AllowedDomainsFeatureConfiguration::class.createInstance()
                val alternatives_1: Array<AlternativeFeatureId> =
                    featureConfiguration_1.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val mainFlow_1 =
                    configurationRepository_1.getOrNull(featureConfiguration_1.identifier, AllowedDomainsFeatureConfiguration.Companion.serializer())
                val allowedDomainsFlow: Flow<AllowedDomainsFeatureConfiguration> =
                    if (alternatives_1.isEmpty()) {
                        ConfigFlow1(mainFlow_1, featureConfiguration_1, 2)
                    } else {
                        val alternativeFlows = ArrayList<Flow<*>>(alternatives_1.size)
                        for (alternative in alternatives_1) {
                            alternativeFlows.add(configurationRepository_1.getOrNull(alternative.identifier, AllowedDomainsFeatureConfiguration.Companion.serializer()))
                        }
                        val combined: Flow<*> =
                            (listOf<Flow<*>>(mainFlow_1) + alternativeFlows).reduce { first, second ->
                                `RemoteData$payloadFlow$$inlined$map$1`(first, second, ConfigFlow2(3, null, 2), 7)
                            }
                        ConfigFlow3(combined, featureConfiguration_1, 2)
                    }
                // A second eager collector starts here, with a default
                // AllowedDomainsFeatureConfiguration as its first value.
                val allowedDomainsFlow_1: StateFlow<AllowedDomainsFeatureConfiguration> =
                    allowedDomainsFlow.stateIn(module.getCoroutineScope(), SharingStarted.Eagerly, AllowedDomainsFeatureConfiguration::class.createInstance())
                // TenantRepository is resolved from the scope. Body 23 builds a
                // TenantRepositoryImpl, which in turn needs the tenant_id store, the locale
                // mapping and the assets provider.
                val tenantRepository: TenantRepository =
                    module.resolve(TenantRepository::class, null, null)
                // The provider receives both settings as StateFlows, so it can read current values
                // synchronously, plus the assets provider and the tenant repository.
                TenantHostAssociationProvider(assetsFilesTenantsProvider, baseUrlFlow_1, allowedDomainsFlow_1, tenantRepository)
            }

            17 -> {
                // Returns the supervisorJob held by the application. The cast throws unless the
                // application context is a BaseApplication.
                val module = p1 as org.koin.core.scope.Scope
                (module.androidContext().applicationContext as BaseApplication).supervisorJob
            }

            18 -> {
                DefaultAppSchemeProvider()
            }

            19 -> {
                val module = p1 as org.koin.core.scope.Scope
                // Bodies 3, 15, 16, 21 and 23 all resolve this provider from the scope.
                AssetsFilesTenantsProvider(
                    module.androidContext()
                )
            }

            20 -> {
                val module = p1 as org.koin.core.scope.Scope
                val androidContext = module.androidContext()
                // The corruption handler is built around JsonDataStoreDefaultValue(0), while the
                // tenant_id store uses JsonDataStoreDefaultValue(1).
                val corruptionHandler = DrawResult(JsonDataStoreDefaultValue(0))
                // The environment store has no migrations of its own. It is the source the
                // tenant_id store's migration reads from.
                DataStoreFactory.create(
                    serializer = NOPMDCAdapter(),
                    corruptionHandler = corruptionHandler,
                    migrations = emptyList(),
                    produceFile = `KTypeImpl$$Lambda$1`(androidContext, "environment", 1)
                )
            }

            21 -> {
                val module = p1 as org.koin.core.scope.Scope
                val androidContext = module.androidContext()
                val corruptionHandler = DrawResult(JsonDataStoreDefaultValue(1))
                val serializer = zzb()
                // DataStore runs its migrations before it serves the first data. Resolving this
                // store therefore also resolves the environment store and the assets provider that
                // the migration needs.
                DataStoreFactory.create(
                    serializer = serializer,
                    corruptionHandler = corruptionHandler,
                    migrations = listOf(
                        EnvironmentToTenantDataStoreMigration(
                            module.resolve(DataStore::class, null, StringQualifier("environment")),
                            module.resolve(AssetsFilesTenantsProvider::class, null, null)
                        )
                    ),
                    produceFile = `KTypeImpl$$Lambda$1`(androidContext, "tenant_id", 1)
                )
            }

            22 -> {
                val module = p1 as org.koin.core.scope.Scope
                // The data source wraps the store registered under the qualifier tenant_id, which
                // is the file body 21 creates.
                TenantIdLocalDataSource(
                    module.resolve(DataStore::class, null, StringQualifier("tenant_id"))
                )
            }

            23 -> {
                val module = p1 as org.koin.core.scope.Scope
                // Arguments are resolved left to right: the tenant id data source (body 22), the
                // assets provider (body 19), the locale mapping (body 15) and the scope's
                // coroutine scope.
                TenantRepositoryImpl(module.resolve<TenantIdLocalDataSource>(TenantIdLocalDataSource::class, null, null), module.resolve(AssetsFilesTenantsProvider::class, null, null), module.resolve<SystemLocaleTenantMapping>(SystemLocaleTenantMapping::class, null, null), module.getCoroutineScope())
            }

            24 -> {
                // p1 is not used here. The cast throws if p2 is not the bottom navigation's Tabs.
                val tabs = p2 as com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivity.Tabs
                // saves the navigation state of every tab under its key
                val bundle = Bundle()
                for ((key, value) in tabs) {
                    // Each tab's saved controller state is nested under the tab's key. Two tabs
                    // keyed home and cart give a Bundle with two entries, and a key seen twice
                    // keeps only the state put last.
                    bundle.putBundle(key, value.controller.saveState())
                }
                bundle
            }

            25 -> {
                val module = p1 as org.koin.core.scope.Scope
                val completedHandlers: List<CheckoutCompletedHandler> =
                    module.getAll<CheckoutCompletedHandler>().distinctBy { it::class }
                // The coordinator gets at most one handler per implementation class, in getAll
                // order.
                CheckoutCompletedCoordinator(completedHandlers)
            }

            26 -> {
                val module = p1 as org.koin.core.scope.Scope
                // SavedStateHandle is resolved from the scope, so this body works only where the
                // scope can supply one for the view model being created.
                val handle: SavedStateHandle = module.resolve(SavedStateHandle::class, null, null)
                val checkoutNavigator: CheckoutNavigator = module.resolve(CheckoutNavigator::class, null, null)
                val checkoutCompletedCoordinator: CheckoutCompletedCoordinator = module.resolve(CheckoutCompletedCoordinator::class, null, null)
                val mainNavigator: Navigator = module.resolve(Navigator::class, null, null)
                val customerRepository: CustomerRepository = module.resolve(CustomerRepository::class, null, null)
                val trackingDealer: TrackingDealer = module.resolve(TrackingDealer::class, null, null)
                val configurationRepository: ConfigurationRepository =
                    module.resolve(ConfigurationRepository::class, null, null)
                val featureConfiguration: FeatureConfiguration =
                    CheckoutFeatureConfig::class.createInstance()
                val alternatives: Array<AlternativeFeatureId> =
                    featureConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val mainFlow =
                    configurationRepository.getOrNull(featureConfiguration.identifier, CheckoutFeatureConfig.Companion.serializer())
                // The checkout configuration is handed over as a plain Flow with no starting
                // value. Nothing in this body collects it.
                val checkoutConfigFlow: Flow<CheckoutFeatureConfig> =
                    if (alternatives.isEmpty()) {
                        ConfigFlow1(mainFlow, featureConfiguration, 4)
                    } else {
                        val alternativeFlows = ArrayList<Flow<*>>(alternatives.size)
                        for (alternative in alternatives) {
                            alternativeFlows.add(configurationRepository.getOrNull(alternative.identifier, CheckoutFeatureConfig.Companion.serializer()))
                        }
                        val combined: Flow<*> =
                            (listOf<Flow<*>>(mainFlow) + alternativeFlows).reduce { first, second ->
                                `RemoteData$payloadFlow$$inlined$map$1`(first, second, ConfigFlow2(3, null, 4), 7)
                            }
                        ConfigFlow3(combined, featureConfiguration, 4)
                    }
                val configurationRepository_1: ConfigurationRepository =
                    module.resolve(ConfigurationRepository::class, null, null)
                val featureConfiguration_1: FeatureConfiguration =
                    BaseUrlFeatureConfiguration::class.createInstance()
                val alternatives_1: Array<AlternativeFeatureId> =
                    featureConfiguration_1.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val mainFlow_1 =
                    configurationRepository_1.getOrNull(featureConfiguration_1.identifier, BaseUrlFeatureConfiguration.Companion.serializer())
                val baseUrlFlow: Flow<BaseUrlFeatureConfiguration> =
                    if (alternatives_1.isEmpty()) {
                        ConfigFlow1(mainFlow_1, featureConfiguration_1, 5)
                    } else {
                        val alternativeFlows = ArrayList<Flow<*>>(alternatives_1.size)
                        for (alternative in alternatives_1) {
                            alternativeFlows.add(configurationRepository_1.getOrNull(alternative.identifier, BaseUrlFeatureConfiguration.Companion.serializer()))
                        }
                        val combined: Flow<*> =
                            (listOf<Flow<*>>(mainFlow_1) + alternativeFlows).reduce { first, second ->
                                `RemoteData$payloadFlow$$inlined$map$1`(first, second, ConfigFlow2(3, null, 5), 7)
                            }
                        ConfigFlow3(combined, featureConfiguration_1, 5)
                    }
                // Each resolution of this definition builds new eager StateFlows. Their collectors
                // run in a child scope that is cancelled when the view model is cleared.
                val parentScope = module.getCoroutineScope()
                // The new SupervisorJob is a child of the scope's Job, so cancelling that scope
                // also cancels it. A failure inside it cancels neither its siblings nor the
                // parent. If the context holds no Job, the lookup gives null and the SupervisorJob
                // becomes a root.
                val checkoutJob = SupervisorJob(parentScope.coroutineContext[Job])
                // Adding the job to the context replaces only the Job element and keeps the
                // dispatcher and every other element of the parent context.
                val checkoutScope = CoroutineScope(parentScope.coroutineContext + checkoutJob)
                val baseUrlFlow_1: StateFlow<BaseUrlFeatureConfiguration> =
                    baseUrlFlow.stateIn(checkoutScope, SharingStarted.Eagerly, BaseUrlFeatureConfiguration::class.createInstance())
                // The view model closes its closeables when it is cleared. The base URL StateFlow
                // then keeps its last value but no longer updates.
                CheckoutActivityViewModel(
                    handle,
                    checkoutNavigator,
                    checkoutCompletedCoordinator,
                    mainNavigator,
                    customerRepository,
                    trackingDealer,
                    checkoutConfigFlow,
                    baseUrlFlow_1
                ).also { viewModel ->
                    viewModel.addCloseable(java.io.Closeable { checkoutJob.cancel() })
                }
            }

            27 -> {
                val module = p1 as org.koin.core.scope.Scope
                val configurationRepository: ConfigurationRepository =
                    module.resolve(ConfigurationRepository::class, null, null)
                val featureConfiguration: FeatureConfiguration =
                    CheckoutFeatureConfig::class.createInstance()
                val alternatives: Array<AlternativeFeatureId> =
                    featureConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val mainFlow =
                    configurationRepository.getOrNull(featureConfiguration.identifier, CheckoutFeatureConfig.Companion.serializer())
                // The checkout configuration is read under its identifier plus any alternatives,
                // as in body 8.
                val checkoutConfigFlow: Flow<CheckoutFeatureConfig> =
                    if (alternatives.isEmpty()) {
                        ConfigFlow1(mainFlow, featureConfiguration, 6)
                    } else {
                        val alternativeFlows = ArrayList<Flow<*>>(alternatives.size)
                        for (alternative in alternatives) {
                            alternativeFlows.add(configurationRepository.getOrNull(alternative.identifier, CheckoutFeatureConfig.Companion.serializer()))
                        }
                        val combined: Flow<*> =
                            (listOf<Flow<*>>(mainFlow) + alternativeFlows).reduce { first, second ->
                                `RemoteData$payloadFlow$$inlined$map$1`(first, second, ConfigFlow2(3, null, 6), 7)
                            }
                        ConfigFlow3(combined, featureConfiguration, 6)
                    }
                val checkoutConfigFlow_1: StateFlow<CheckoutFeatureConfig> =
                    checkoutConfigFlow.stateIn(module.getCoroutineScope(), SharingStarted.Eagerly, CheckoutFeatureConfig::class.createInstance())
                val tenantHostAssociationProvider: TenantHostAssociationProvider =
                    module.resolve(TenantHostAssociationProvider::class, null, null)
                val configurationRepository_1: ConfigurationRepository =
                    module.resolve(ConfigurationRepository::class, null, null)
                val featureConfiguration_1: FeatureConfiguration =
                    BaseUrlFeatureConfiguration::class.createInstance()
                val alternatives_1: Array<AlternativeFeatureId> =
                    featureConfiguration_1.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val mainFlow_1 =
                    configurationRepository_1.getOrNull(featureConfiguration_1.identifier, BaseUrlFeatureConfiguration.Companion.serializer())
                val baseUrlFlow: Flow<BaseUrlFeatureConfiguration> =
                    if (alternatives_1.isEmpty()) {
                        ConfigFlow1(mainFlow_1, featureConfiguration_1, 7)
                    } else {
                        val alternativeFlows = ArrayList<Flow<*>>(alternatives_1.size)
                        for (alternative in alternatives_1) {
                            alternativeFlows.add(configurationRepository_1.getOrNull(alternative.identifier, BaseUrlFeatureConfiguration.Companion.serializer()))
                        }
                        val combined: Flow<*> =
                            (listOf<Flow<*>>(mainFlow_1) + alternativeFlows).reduce { first, second ->
                                `RemoteData$payloadFlow$$inlined$map$1`(first, second, ConfigFlow2(3, null, 7), 7)
                            }
                        ConfigFlow3(combined, featureConfiguration_1, 7)
                    }
                val baseUrlFlow_1: StateFlow<BaseUrlFeatureConfiguration> =
                    baseUrlFlow.stateIn(module.getCoroutineScope(), SharingStarted.Eagerly, BaseUrlFeatureConfiguration::class.createInstance())
                // Bodies 26 and 28 both resolve the navigator.
                CheckoutNavigator(checkoutConfigFlow_1, tenantHostAssociationProvider, baseUrlFlow_1)
            }

            28 -> {
                val module = p1 as org.koin.core.scope.Scope
                // The second argument holds the parameters passed when the definition is resolved.
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                val args: WebFragmentViewModel.ViewModelArgs =
                    parameters.getOrNull<WebFragmentViewModel.ViewModelArgs>(WebFragmentViewModel.ViewModelArgs::class)
                        ?: throw URLDecodeException(
                            "No value found for type '" + WebFragmentViewModel.ViewModelArgs::class.getFullName() + "'",
                            16
                        )
                val configurationRepository: ConfigurationRepository =
                    module.resolve(ConfigurationRepository::class, null, null)
                val featureConfiguration: FeatureConfiguration =
                    CheckoutFeatureConfig::class.createInstance()
                val alternatives: Array<AlternativeFeatureId> =
                    featureConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val mainFlow =
                    configurationRepository.getOrNull(featureConfiguration.identifier, CheckoutFeatureConfig.Companion.serializer())
                // The checkout configuration is assembled as in body 8, with no StateFlow and no
                // starting value.
                val checkoutConfigFlow: Flow<CheckoutFeatureConfig> =
                    if (alternatives.isEmpty()) {
                        ConfigFlow1(mainFlow, featureConfiguration, 8)
                    } else {
                        val alternativeFlows = ArrayList<Flow<*>>(alternatives.size)
                        for (alternative in alternatives) {
                            alternativeFlows.add(configurationRepository.getOrNull(alternative.identifier, CheckoutFeatureConfig.Companion.serializer()))
                        }
                        val combined: Flow<*> =
                            (listOf<Flow<*>>(mainFlow) + alternativeFlows).reduce { first, second ->
                                `RemoteData$payloadFlow$$inlined$map$1`(first, second, ConfigFlow2(3, null, 8), 7)
                            }
                        ConfigFlow3(combined, featureConfiguration, 8)
                    }
                // The view model gets its web dependencies and the checkout navigator from the
                // scope, and the navigator comes from body 27.
                CheckoutWebFragmentViewModel(args, checkoutConfigFlow, module.resolve(WebViewModelDependencies::class, null, null), module.resolve(CheckoutNavigator::class, null, null))
            }

            else -> {
                val module = p1 as org.koin.core.scope.Scope
                val configurationRepository: ConfigurationRepository =
                    module.resolve(ConfigurationRepository::class, null, null)
                val featureConfiguration: FeatureConfiguration =
                    CheckoutFeatureConfig::class.createInstance()
                val alternatives: Array<AlternativeFeatureId> =
                    featureConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val mainFlow =
                    configurationRepository.getOrNull(featureConfiguration.identifier, CheckoutFeatureConfig.Companion.serializer())
                // Same checkout configuration path as body 8, under this body's own flow wrappers.
                val checkoutConfigFlow: Flow<CheckoutFeatureConfig> =
                    if (alternatives.isEmpty()) {
                        ConfigFlow1(mainFlow, featureConfiguration, 9)
                    } else {
                        val alternativeFlows = ArrayList<Flow<*>>(alternatives.size)
                        for (alternative in alternatives) {
                            alternativeFlows.add(configurationRepository.getOrNull(alternative.identifier, CheckoutFeatureConfig.Companion.serializer()))
                        }
                        val combined: Flow<*> =
                            (listOf<Flow<*>>(mainFlow) + alternativeFlows).reduce { first, second ->
                                `RemoteData$payloadFlow$$inlined$map$1`(first, second, ConfigFlow2(3, null, 9), 7)
                            }
                        ConfigFlow3(combined, featureConfiguration, 9)
                    }
                // The URL handler gets an eager StateFlow in the scope's coroutine scope, so it
                // can read the current checkout configuration without suspending, starting from a
                // default CheckoutFeatureConfig.
                val checkoutConfigFlow_1: StateFlow<CheckoutFeatureConfig> =
                    checkoutConfigFlow.stateIn(module.getCoroutineScope(), SharingStarted.Eagerly, CheckoutFeatureConfig::class.createInstance())
                CheckoutUrlHandler(checkoutConfigFlow_1)
            }
        }
    }
}
