/*
 * Builds the objects and composable calls for one dependency definition each, picked by the
 * integer classId passed at construction. Each call to invoke enters one branch of a when on
 * classId. Branches 21 to 24 receive a Composer and an Int, run one composable function and return
 * Unit. Every other branch receives a Koin Scope and ParametersHolder, resolves its dependencies
 * from the scope and returns a new object. Many branches repeat one recipe for reading a feature
 * configuration from ConfigurationRepository: main identifier first, then any alternative
 * identifiers, then a default instance.
 */
package com.ralnenix.appkit.tracking

import android.content.Context
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.okio.OkioStorage
import androidx.transition.`Transition$1`
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper
import coil3.decode.androidApplication
import coil3.util.createInstance
import coil3.util.getCoroutineScope
import com.bumptech.glide.`GlideBuilder$1`
import com.ralnenix.appkit.`OGAppKitSdkKt$baseModule$lambda$5$lambda$2$$inlined$jsonDataStore$default$2`
import com.ralnenix.appkit.base.file.AndroidFileSystem
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.tracking.config.OGConfigDispatcher
import com.ralnenix.appkit.tracking.consent.OGTrackingConsent
import com.ralnenix.appkit.tracking.consent.OGTrackingConsentLocalDataSource
import com.ralnenix.appkit.tracking.consent.OGTrackingConsentState
import com.ralnenix.appkit.tracking.log.`ConfigureLogging$1`
import com.ralnenix.appkit.tracking.overlays.OverlayHandler
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import com.ralnenix.appkit.tracking.services.dynamicyield.api.DynamicYieldNetworkDataSourceImpl
import com.ralnenix.appkit.tracking.util.FragmentDialogOverlayObserver
import com.ralnenix.blossom.account.AccountFeatureConfiguration
import com.ralnenix.blossom.account.AccountNavGraphContributor
import com.ralnenix.blossom.account.AccountTenantSelectionUrlHandler
import com.ralnenix.blossom.account.AccountUrlHandler
import com.ralnenix.blossom.account.api.AddServiceNavigationHeaderInterceptor
import com.ralnenix.blossom.account.api.ServiceNavigationEntriesApiDataSource
import com.ralnenix.blossom.account.navigation.AccountNavigationEntryRepository
import com.ralnenix.blossom.account.navigation.AccountNavigationEntryRepositoryImpl
import com.ralnenix.blossom.account.navigation.ApiServiceEntryToUiServiceEntryConverter
import com.ralnenix.blossom.account.navigation.ConfigBottomEntriesContributor
import com.ralnenix.blossom.account.navigation.ConfigTopEntriesContributor
import com.ralnenix.blossom.account.navigation.RemoteEntriesContributor
import com.ralnenix.blossom.account.navigation.ServiceEntriesContributor
import com.ralnenix.blossom.account.navigation.StaticEntriesContributor
import com.ralnenix.blossom.account.ui.AccountScreenKt
import com.ralnenix.blossom.account.ui.AccountViewModel
import com.ralnenix.blossom.account.ui.TenantSelectionScreenKt
import com.ralnenix.blossom.account.ui.TenantSelectionViewModel
import com.ralnenix.blossom.adjust.AdjustConfigFactory
import com.ralnenix.blossom.adjust.AdjustTrackingFeatureConfiguration
import com.ralnenix.blossom.adjust.AdjustTrackingIdsRepository
import com.ralnenix.blossom.adjust.AdjustUninstallTracking
import com.ralnenix.blossom.adjust.TrackingIds
import com.ralnenix.blossom.adjust.TrackingIdsUserAgentContributor
import com.ralnenix.blossom.base.BuildConfiguration
import com.ralnenix.blossom.base.OptCookieManager
import com.ralnenix.blossom.base.UserAgentFeatureConfiguration
import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.blossom.user.api.UserDispatcher
import com.ralnenix.ogkit.base.ActivityListener
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.resilience.CachingRepository
import com.ralnenix.ogkit.base.resilience.LocalStorageCachingRepository
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.network.SessionRepository
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import com.urbanairship.remotedata.`RemoteData$1$invokeSuspend$$inlined$mapNotNull$1`
import io.ktor.websocket.getCoroutineScope as ktorGetCoroutineScope
import kotlinx.coroutines.flow.`FlowKt__MergeKt$flatMapMerge$$inlined$map$1`
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import okio.FileSystem
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import kotlinx.serialization.json.Json

/**
 * classId is the only state and never changes, so one instance always builds the same kind of
 * object. Ids 0 through 28 have their own branches, and any other value, negative ones included,
 * falls through to the else branch.
 */
class ModuleDefinition(val classId: Int) : Function2<Any, Any, Any> {

    // The first argument is ignored; only the definition id matters.
    constructor(unused: Int, classId: Int) : this(classId)

    /**
     * The two parameters are typed Any so that one class can serve both the Scope/ParametersHolder
     * shape and the Composer/Int shape. If the arguments do not match the shape the branch
     * expects, the cast at the top of the branch throws ClassCastException before anything is
     * built.
     */
    override fun invoke(first: Any, second: Any): Any {
        // The when is the whole body, so the value of the chosen branch's last expression is the
        // result. The result is a newly built object for definition branches and Unit for the
        // composable branches.
        return when (classId) {
            // Id 0 builds OGTrackingImpl from the consent, dealer and config dispatcher found in
            // the scope. Scope.get throws when no definition is registered for a type, so all
            // three must be resolvable before this branch runs.
            0 -> {
                // The bare cast smart-casts first to Scope for the rest of the branch, which lets
                // first.get be called without further casts. The ParametersHolder cast on the next
                // line does not feed the construction, but it still throws if the second argument
                // has a different type.
                first as Scope
                second as ParametersHolder
                OGTrackingImpl(
                    first.get<OGTrackingConsent>(),
                    first.get<OGTrackingDealer>(),
                    first.get<OGConfigDispatcher>(),
                )
            }

            1 -> {
                first as Scope
                second as ParametersHolder
                // Consent state is kept in a DataStore that starts out with no decisions.
                val defaultState = OGTrackingConsentState(emptyMap(), false)
                // The resolved AndroidFileSystem is handed only to the third OkioStorage argument.
                // The storage itself runs on FileSystem.SYSTEM.
                val fileSystem = first.get<AndroidFileSystem>()
                // DataStore refuses a second active store on the same file within one process.
                // Running this branch again while an earlier store for the same file is still
                // active therefore fails instead of giving a second independent store.
                OGTrackingConsentLocalDataSource(
                    DataStoreFactory.create(
                        OkioStorage(
                            FileSystem.SYSTEM,
                            WorkLauncherImpl(defaultState, Json.Default, 21),
                            `OGAppKitSdkKt$baseModule$lambda$5$lambda$2$$inlined$jsonDataStore$default$2`(fileSystem, 1),
                        )
                    )
                )
            }

            // Id 2 returns an object that a flow started here keeps configured from the tracking
            // config for as long as the coroutine scope lives.
            2 -> {
                first as Scope
                second as ParametersHolder
                // This scope owns the collection launched below. Cancelling the scope stops the
                // logging updates, and each run of this branch launches one more collector.
                val coroutineScope = first.ktorGetCoroutineScope()
                val configState = first.get<OGConfigDispatcher>().configState
                // The config state is mapped with the argument 3 into the stream that drives
                // logging. Branch 4 maps the same config state with the argument 1 for overlays.
                val loggingConfig = `RemoteData$1$invokeSuspend$$inlined$mapNotNull$1`(configState, 3)
                // This instance is created before the flow so that the same object can be passed
                // to the collector and also returned.
                val configureLogging = `Transition$1`(1)
                // Keeps the logging setup in sync with the tracking config.
                `FlowKt__MergeKt$flatMapMerge$$inlined$map$1`(loggingConfig, `ConfigureLogging$1`(configureLogging, null), 7)
                    .launchIn(coroutineScope)
                // The returned object is the one the launched collector holds, so callers receive
                // the instance that later config emissions act on.
                configureLogging
            }

            3 -> {
                first as Scope
                second as ParametersHolder
                // Id 3 builds OverlayHandler bound to a coroutine scope. Branches 4 and 6 both
                // resolve OverlayHandler from the scope rather than building their own.
                OverlayHandler(first.ktorGetCoroutineScope())
            }

            4 -> {
                first as Scope
                second as ParametersHolder
                val overlayHandler = first.get<OverlayHandler>()
                val configState = first.get<OGConfigDispatcher>().configState
                val overlayConfig = `RemoteData$1$invokeSuspend$$inlined$mapNotNull$1`(configState, 1)
                val oGTrackingDealer = first.get<OGTrackingDealer>()
                // getOrNull makes the observer optional. When no FragmentDialogOverlayObserver is
                // registered, null is passed on instead of the resolution throwing as get would.
                val fragmentDialogOverlayObserver = first.getOrNull<FragmentDialogOverlayObserver>()
                // The builder receives the overlay handler, the config stream mapped with argument
                // 1, the dealer, the optional observer and a scope, in that order.
                WorkerWrapper.Builder(
                    overlayHandler,
                    overlayConfig,
                    oGTrackingDealer,
                    fragmentDialogOverlayObserver,
                    first.ktorGetCoroutineScope(),
                )
            }

            5 -> {
                first as Scope
                second as ParametersHolder
                // Id 5 passes only the DynamicYield slice of the tracking configuration, selected
                // by its service id, to the network data source.
                DynamicYieldNetworkDataSourceImpl(
                    first.get<OGConfigDispatcher>().configForService(OGTrackingServiceId.DynamicYield)
                )
            }

            6 -> {
                first as Scope
                second as ParametersHolder
                // Id 6 ties the observer to the Android application and to the same OverlayHandler
                // definition that branch 4 uses.
                FragmentDialogOverlayObserver(
                    first.androidApplication(),
                    first.get<OverlayHandler>()
                )
            }

            7 -> {
                first as Scope
                second as ParametersHolder
                first.androidApplication()
                first.get<AndroidFileSystem>()
                `GlideBuilder$1`(1)
            }

            8 -> {
                first as Scope
                second as ParametersHolder
                // Id 8 builds an interceptor from the token safe and two live configuration
                // states, one for the account feature and one for base URLs.
                val tokenSafe = first.get<TokenSafe>()
                val configurationRepository = first.get<ConfigurationRepository>()
                // A fresh default configuration serves two roles here: its identifier selects what
                // to read from the repository, and the instance itself is the fallback when
                // nothing is stored.
                val accountConfiguration = AccountFeatureConfiguration::class.createInstance()
                // getAnnotationsByType returns every AlternativeFeatureId placed on the class, or
                // an empty array when there are none. The choice between the two paths below
                // depends on that.
                val accountAlternatives = accountConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                // The repository yields a flow of a nullable configuration under the main
                // identifier. A null emission means nothing is available for that id.
                val accountConfigOrNull = configurationRepository.getOrNull(accountConfiguration.identifier, AccountFeatureConfiguration.serializer())
                // With no alternatives, every null emission from the main id becomes the default
                // instance, so downstream code never sees null.
                val accountConfigFlow = if (accountAlternatives.isEmpty()) {
                    accountConfigOrNull.map { it ?: accountConfiguration }
                } else {
                    // Configurations under alternative ids are used where the main one is missing.
                    (listOf(accountConfigOrNull) + accountAlternatives.map {
                        configurationRepository.getOrNull(it.identifier, AccountFeatureConfiguration.serializer())
                    }).reduce { merged, next -> combine(merged, next) { current, alternative -> current ?: alternative } }
                        .map { it ?: accountConfiguration }
                }
                // stateIn with Eagerly starts collecting at once in the given scope and holds the
                // latest merged value. Until the first merged value arrives, the state holds
                // another freshly created default.
                val accountFeatureConfigState = accountConfigFlow.stateIn(
                    first.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    AccountFeatureConfiguration::class.createInstance(),
                )
                // The base URL configuration goes through the same recipe on its own repository
                // lookup: main id first, alternatives in annotation order, then the default
                // instance.
                val configurationRepository2 = first.get<ConfigurationRepository>()
                val baseUrlConfiguration = BaseUrlFeatureConfiguration::class.createInstance()
                val baseUrlAlternatives = baseUrlConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val baseUrlConfigOrNull = configurationRepository2.getOrNull(baseUrlConfiguration.identifier, BaseUrlFeatureConfiguration.serializer())
                val baseUrlConfigFlow = if (baseUrlAlternatives.isEmpty()) {
                    baseUrlConfigOrNull.map { it ?: baseUrlConfiguration }
                } else {
                    (listOf(baseUrlConfigOrNull) + baseUrlAlternatives.map {
                        configurationRepository2.getOrNull(it.identifier, BaseUrlFeatureConfiguration.serializer())
                    }).reduce { merged, next -> combine(merged, next) { current, alternative -> current ?: alternative } }
                        .map { it ?: baseUrlConfiguration }
                }
                val baseUrlFeatureConfigState = baseUrlConfigFlow.stateIn(
                    first.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    BaseUrlFeatureConfiguration::class.createInstance(),
                )
                // The interceptor receives state flows rather than snapshots, so configuration
                // emitted later is visible through them without rebuilding the interceptor.
                AddServiceNavigationHeaderInterceptor(tokenSafe, accountFeatureConfigState, baseUrlFeatureConfigState)
            }

            9 -> {
                first as Scope
                second as ParametersHolder
                // Id 9 has no dependencies. Branches 11, 12 and 13 resolve this converter from the
                // scope.
                ApiServiceEntryToUiServiceEntryConverter()
            }

            10 -> {
                first as Scope
                second as ParametersHolder
                // Id 10 pairs the session repository with a live account configuration state
                // resolved by the main-then-alternatives-then-default recipe.
                val sessionRepository = first.get<SessionRepository>()
                val configurationRepository = first.get<ConfigurationRepository>()
                val accountConfiguration = AccountFeatureConfiguration::class.createInstance()
                val accountAlternatives = accountConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val accountConfigOrNull = configurationRepository.getOrNull(accountConfiguration.identifier, AccountFeatureConfiguration.serializer())
                val accountConfigFlow = if (accountAlternatives.isEmpty()) {
                    accountConfigOrNull.map { it ?: accountConfiguration }
                } else {
                    (listOf(accountConfigOrNull) + accountAlternatives.map {
                        configurationRepository.getOrNull(it.identifier, AccountFeatureConfiguration.serializer())
                    }).reduce { merged, next -> combine(merged, next) { current, alternative -> current ?: alternative } }
                        .map { it ?: accountConfiguration }
                }
                val accountFeatureConfigState = accountConfigFlow.stateIn(
                    first.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    AccountFeatureConfiguration::class.createInstance(),
                )
                ServiceNavigationEntriesApiDataSource(sessionRepository, accountFeatureConfigState)
            }

            11 -> {
                first as Scope
                second as ParametersHolder
                val serviceNavigationEntriesApiDataSource = first.get<ServiceNavigationEntriesApiDataSource>()
                val apiServiceEntryToUiServiceEntryConverter = first.get<ApiServiceEntryToUiServiceEntryConverter>()
                // The concrete LocalStorageCachingRepository definition is resolved, but it
                // reaches the contributor only as a CachingRepository.
                val cachingRepository: CachingRepository = first.get<LocalStorageCachingRepository>()
                val configurationRepository = first.get<ConfigurationRepository>()
                val accountConfiguration = AccountFeatureConfiguration::class.createInstance()
                val accountAlternatives = accountConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val accountConfigOrNull = configurationRepository.getOrNull(accountConfiguration.identifier, AccountFeatureConfiguration.serializer())
                val accountConfigFlow = if (accountAlternatives.isEmpty()) {
                    accountConfigOrNull.map { it ?: accountConfiguration }
                } else {
                    (listOf(accountConfigOrNull) + accountAlternatives.map {
                        configurationRepository.getOrNull(it.identifier, AccountFeatureConfiguration.serializer())
                    }).reduce { merged, next -> combine(merged, next) { current, alternative -> current ?: alternative } }
                        .map { it ?: accountConfiguration }
                }
                val accountFeatureConfigState = accountConfigFlow.stateIn(
                    first.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    AccountFeatureConfiguration::class.createInstance(),
                )
                val configurationRepository2 = first.get<ConfigurationRepository>()
                val baseUrlConfiguration = BaseUrlFeatureConfiguration::class.createInstance()
                val baseUrlAlternatives = baseUrlConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val baseUrlConfigOrNull = configurationRepository2.getOrNull(baseUrlConfiguration.identifier, BaseUrlFeatureConfiguration.serializer())
                val baseUrlConfigFlow = if (baseUrlAlternatives.isEmpty()) {
                    baseUrlConfigOrNull.map { it ?: baseUrlConfiguration }
                } else {
                    (listOf(baseUrlConfigOrNull) + baseUrlAlternatives.map {
                        configurationRepository2.getOrNull(it.identifier, BaseUrlFeatureConfiguration.serializer())
                    }).reduce { merged, next -> combine(merged, next) { current, alternative -> current ?: alternative } }
                        .map { it ?: baseUrlConfiguration }
                }
                val baseUrlFeatureConfigState = baseUrlConfigFlow.stateIn(
                    first.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    BaseUrlFeatureConfiguration::class.createInstance(),
                )
                // The contributor receives the API data source, the converter, the cache, both
                // configuration states and a coroutine scope. Branch 16 later reads it back only
                // through the ServiceEntriesContributor type.
                RemoteEntriesContributor(serviceNavigationEntriesApiDataSource, apiServiceEntryToUiServiceEntryConverter, cachingRepository, accountFeatureConfigState, baseUrlFeatureConfigState, first.getCoroutineScope())
            }

            12 -> {
                first as Scope
                second as ParametersHolder
                val configurationRepository = first.get<ConfigurationRepository>()
                val accountConfiguration = AccountFeatureConfiguration::class.createInstance()
                val accountAlternatives = accountConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val accountConfigOrNull = configurationRepository.getOrNull(accountConfiguration.identifier, AccountFeatureConfiguration.serializer())
                // Unlike branches 8, 10 and 11, this flow is not turned into a state. It stays
                // cold, so each collector reruns the repository reads and sees no value until the
                // first emission.
                val accountFeatureConfigFlow = if (accountAlternatives.isEmpty()) {
                    accountConfigOrNull.map { it ?: accountConfiguration }
                } else {
                    (listOf(accountConfigOrNull) + accountAlternatives.map {
                        configurationRepository.getOrNull(it.identifier, AccountFeatureConfiguration.serializer())
                    }).reduce { merged, next -> combine(merged, next) { current, alternative -> current ?: alternative } }
                        .map { it ?: accountConfiguration }
                }
                // Id 12 passes the cold account flow plus the converter to the top-entries
                // contributor.
                ConfigTopEntriesContributor(accountFeatureConfigFlow, first.get<ApiServiceEntryToUiServiceEntryConverter>())
            }

            13 -> {
                first as Scope
                second as ParametersHolder
                val configurationRepository = first.get<ConfigurationRepository>()
                val accountConfiguration = AccountFeatureConfiguration::class.createInstance()
                val accountAlternatives = accountConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val accountConfigOrNull = configurationRepository.getOrNull(accountConfiguration.identifier, AccountFeatureConfiguration.serializer())
                val accountFeatureConfigFlow = if (accountAlternatives.isEmpty()) {
                    accountConfigOrNull.map { it ?: accountConfiguration }
                } else {
                    (listOf(accountConfigOrNull) + accountAlternatives.map {
                        configurationRepository.getOrNull(it.identifier, AccountFeatureConfiguration.serializer())
                    }).reduce { merged, next -> combine(merged, next) { current, alternative -> current ?: alternative } }
                        .map { it ?: accountConfiguration }
                }
                // Id 13 mirrors id 12 for the bottom entries, with its own cold flow built the
                // same way.
                ConfigBottomEntriesContributor(accountFeatureConfigFlow, first.get<ApiServiceEntryToUiServiceEntryConverter>())
            }

            14 -> {
                first as Scope
                second as ParametersHolder
                val configurationRepository = first.get<ConfigurationRepository>()
                val accountConfiguration = AccountFeatureConfiguration::class.createInstance()
                val accountAlternatives = accountConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val accountConfigOrNull = configurationRepository.getOrNull(accountConfiguration.identifier, AccountFeatureConfiguration.serializer())
                val accountFeatureConfigFlow = if (accountAlternatives.isEmpty()) {
                    accountConfigOrNull.map { it ?: accountConfiguration }
                } else {
                    (listOf(accountConfigOrNull) + accountAlternatives.map {
                        configurationRepository.getOrNull(it.identifier, AccountFeatureConfiguration.serializer())
                    }).reduce { merged, next -> combine(merged, next) { current, alternative -> current ?: alternative } }
                        .map { it ?: accountConfiguration }
                }
                // Id 14 also takes a cold account flow, together with the user dispatcher and
                // localisation, and does not use the converter.
                StaticEntriesContributor(accountFeatureConfigFlow, first.get<UserDispatcher>(), first.get<OGL10n>())
            }

            15 -> {
                first as Scope
                second as ParametersHolder
                // Id 15 has no dependencies.
                AccountNavGraphContributor()
            }

            16 -> {
                first as Scope
                second as ParametersHolder
                // Only one contributor per implementing class is kept.
                AccountNavigationEntryRepositoryImpl(
                    first.getAll<ServiceEntriesContributor>().distinctBy { it::class }
                )
            }

            17 -> {
                first as Scope
                second as ParametersHolder
                val navigator = first.get<Navigator>()
                val configurationRepository = first.get<ConfigurationRepository>()
                val accountConfiguration = AccountFeatureConfiguration::class.createInstance()
                val accountAlternatives = accountConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val accountConfigOrNull = configurationRepository.getOrNull(accountConfiguration.identifier, AccountFeatureConfiguration.serializer())
                val accountConfigFlow = if (accountAlternatives.isEmpty()) {
                    accountConfigOrNull.map { it ?: accountConfiguration }
                } else {
                    (listOf(accountConfigOrNull) + accountAlternatives.map {
                        configurationRepository.getOrNull(it.identifier, AccountFeatureConfiguration.serializer())
                    }).reduce { merged, next -> combine(merged, next) { current, alternative -> current ?: alternative } }
                        .map { it ?: accountConfiguration }
                }
                // The eager collection runs in the scope returned by getCoroutineScope, not in a
                // scope tied to the view model. It keeps running for as long as that scope lives.
                val configState = accountConfigFlow.stateIn(
                    first.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    AccountFeatureConfiguration::class.createInstance(),
                )
                // The view model gets the account state along with navigation, user data, the
                // entry repository from branch 16, tracking, accessibility announcements and
                // localisation.
                AccountViewModel(
                    navigator,
                    configState,
                    first.get<UserDispatcher>(),
                    first.get<AccountNavigationEntryRepository>(),
                    first.get<OGTracking>(),
                    first.get<AccessibilityAnnouncer>(),
                    first.get<OGL10n>(),
                )
            }

            18 -> {
                first as Scope
                second as ParametersHolder
                val navigator = first.get<Navigator>()
                val activityListener = first.get<ActivityListener>()
                val configurationRepository = first.get<ConfigurationRepository>()
                val baseUrlConfiguration = BaseUrlFeatureConfiguration::class.createInstance()
                val baseUrlAlternatives = baseUrlConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val baseUrlConfigOrNull = configurationRepository.getOrNull(baseUrlConfiguration.identifier, BaseUrlFeatureConfiguration.serializer())
                val baseUrlFeatureConfigFlow = if (baseUrlAlternatives.isEmpty()) {
                    baseUrlConfigOrNull.map { it ?: baseUrlConfiguration }
                } else {
                    (listOf(baseUrlConfigOrNull) + baseUrlAlternatives.map {
                        configurationRepository.getOrNull(it.identifier, BaseUrlFeatureConfiguration.serializer())
                    }).reduce { merged, next -> combine(merged, next) { current, alternative -> current ?: alternative } }
                        .map { it ?: baseUrlConfiguration }
                }
                // Id 18 hands the view model a cold base URL flow built by the recipe. A default
                // is substituted whenever every identifier yields null.
                TenantSelectionViewModel(navigator, activityListener, baseUrlFeatureConfigFlow, first.get<AccessibilityAnnouncer>(), first.get<OGL10n>())
            }

            19 -> {
                first as Scope
                second as ParametersHolder
                // Id 19 has no dependencies.
                AccountTenantSelectionUrlHandler()
            }

            20 -> {
                first as Scope
                second as ParametersHolder
                val configurationRepository = first.get<ConfigurationRepository>()
                val accountConfiguration = AccountFeatureConfiguration::class.createInstance()
                val accountAlternatives = accountConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val accountConfigOrNull = configurationRepository.getOrNull(accountConfiguration.identifier, AccountFeatureConfiguration.serializer())
                val accountConfigFlow = if (accountAlternatives.isEmpty()) {
                    accountConfigOrNull.map { it ?: accountConfiguration }
                } else {
                    (listOf(accountConfigOrNull) + accountAlternatives.map {
                        configurationRepository.getOrNull(it.identifier, AccountFeatureConfiguration.serializer())
                    }).reduce { merged, next -> combine(merged, next) { current, alternative -> current ?: alternative } }
                        .map { it ?: accountConfiguration }
                }
                val configState = accountConfigFlow.stateIn(
                    first.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    AccountFeatureConfiguration::class.createInstance(),
                )
                // Id 20 gives the URL handler an eagerly collected account state, which starts
                // with a fresh default until the first merged value arrives.
                AccountUrlHandler(configState)
            }

            21 -> {
                // Branches 21 to 24 use the Composer/Int shape. The Int is cast but not used, and
                // the constant 1 passed through updateChangedFlags is handed to the composable
                // together with the composer.
                first as Composer
                second as Int
                AccountScreenKt.ChevronIcon(AnchoredGroupPath.updateChangedFlags(1), first)
                // Function2 here must return Any, so Unit is returned explicitly after the
                // composable call.
                Unit
            }

            22 -> {
                first as Composer
                second as Int
                // Same pattern as id 21, running AccountScreen.
                AccountScreenKt.AccountScreen(AnchoredGroupPath.updateChangedFlags(1), first)
                Unit
            }

            23 -> {
                first as Composer
                second as Int
                // Same pattern, running FloatingDetectiveButton.
                coil3.util.UtilsKt.FloatingDetectiveButton(AnchoredGroupPath.updateChangedFlags(1), first)
                Unit
            }

            24 -> {
                first as Composer
                second as Int
                // Same pattern, running TenantSelectionScreen.
                TenantSelectionScreenKt.TenantSelectionScreen(AnchoredGroupPath.updateChangedFlags(1), first)
                Unit
            }

            25 -> {
                first as Scope
                second as ParametersHolder
                // This scope is passed straight to the contributor. The state below is built by a
                // separate getCoroutineScope call.
                val coroutineScope = first.getCoroutineScope()
                val adjustTrackingIdsRepository = first.get<AdjustTrackingIdsRepository>()
                val configurationRepository = first.get<ConfigurationRepository>()
                val userAgentConfiguration = UserAgentFeatureConfiguration::class.createInstance()
                val userAgentAlternatives = userAgentConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val userAgentConfigOrNull = configurationRepository.getOrNull(userAgentConfiguration.identifier, UserAgentFeatureConfiguration.serializer())
                val userAgentConfigFlow = if (userAgentAlternatives.isEmpty()) {
                    userAgentConfigOrNull.map { it ?: userAgentConfiguration }
                } else {
                    (listOf(userAgentConfigOrNull) + userAgentAlternatives.map {
                        configurationRepository.getOrNull(it.identifier, UserAgentFeatureConfiguration.serializer())
                    }).reduce { merged, next -> combine(merged, next) { current, alternative -> current ?: alternative } }
                        .map { it ?: userAgentConfiguration }
                }
                // The user agent configuration goes through the same eager state recipe. Its
                // initial value is a fresh UserAgentFeatureConfiguration until the first merged
                // value arrives.
                val userAgentConfigState = userAgentConfigFlow.stateIn(
                    first.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    UserAgentFeatureConfiguration::class.createInstance(),
                )
                // The contributor combines the tracking ids repository from branch 27 with the
                // live user agent configuration.
                TrackingIdsUserAgentContributor(coroutineScope, adjustTrackingIdsRepository, userAgentConfigState)
            }

            26 -> {
                first as Scope
                second as ParametersHolder
                val context = first.get<Context>()
                val configurationRepository = first.get<ConfigurationRepository>()
                val adjustConfiguration = AdjustTrackingFeatureConfiguration::class.createInstance()
                val adjustAlternatives = adjustConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val adjustConfigOrNull = configurationRepository.getOrNull(adjustConfiguration.identifier, AdjustTrackingFeatureConfiguration.serializer())
                val adjustConfigFlow = if (adjustAlternatives.isEmpty()) {
                    adjustConfigOrNull.map { it ?: adjustConfiguration }
                } else {
                    (listOf(adjustConfigOrNull) + adjustAlternatives.map {
                        configurationRepository.getOrNull(it.identifier, AdjustTrackingFeatureConfiguration.serializer())
                    }).reduce { merged, next -> combine(merged, next) { current, alternative -> current ?: alternative } }
                        .map { it ?: adjustConfiguration }
                }
                // Id 26 receives the Adjust configuration as a cold flow, so the tracker decides
                // when the repository lookups run, within the scope it is given.
                AdjustUninstallTracking(context, adjustConfigFlow, first.getCoroutineScope())
            }

            27 -> {
                first as Scope
                second as ParametersHolder
                // The TypeQualifier selects the DataStore registered under TrackingIds. Resolving
                // the plain type without it would look for an unqualified definition instead.
                AdjustTrackingIdsRepository(first.get<DataStore<TrackingIds?>>(TypeQualifier(TrackingIds::class)))
            }

            28 -> {
                first as Scope
                second as ParametersHolder
                // Id 28 has no dependencies.
                OptCookieManager()
            }

            else -> {
                first as Scope
                second as ParametersHolder
                // The else branch handles every id outside 0 to 28, for example 29 or -1. It
                // builds the Adjust config factory from context, build configuration, token safe,
                // a coroutine scope and the tracking ids repository.
                AdjustConfigFactory(
                    first.get<Context>(),
                    first.get<BuildConfiguration>(),
                    first.get<TokenSafe>(),
                    first.getCoroutineScope(),
                    first.get<AdjustTrackingIdsRepository>(),
                )
            }
        }
    }
}
