/*
 * Builds the objects behind the UI module's Koin definitions, one factory per classId value, and
 * resolves each dependency from the given Scope. Many cases follow one pattern: they create a
 * default feature configuration, read its AlternativeFeatureId annotations, and merge the
 * ConfigurationRepository flows for the primary and alternative identifiers into one configuration
 * flow. That flow is either passed on as is or turned into an eagerly started StateFlow. Several
 * cases request types that other cases return, as in the tracking chain 11, 12, 13, 14 and the
 * update chain 25, 26, 24. Three cases gather every registered instance of a type and keep one per
 * implementation class.
 */
package com.ralnenix.ogkit.ui

import android.content.Context
import android.view.accessibility.AccessibilityManager

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.work.impl.AutoMigration_14_15

import coil3.util.createInstance
import coil3.util.getCoroutineScope

import com.google.android.gms.tasks.TrackingConsentProducer
import com.google.android.play.core.appupdate.zzg
import com.google.android.play.core.appupdate.zzi
import com.google.android.play.core.appupdate.zzj
import com.google.android.play.core.review.zzd
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.OGL10nImplDelegate
import com.ralnenix.blossom.ogkitcompat.splash.BlossomSplashConfig
import com.ralnenix.ogkit.base.ActivityListener
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.performance.Performance
import com.ralnenix.ogkit.base.tenant.DefaultUserFacingTenantsProvider
import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.network.SessionRepository
import com.ralnenix.ogkit.push.PushJsonDataStore
import com.ralnenix.ogkit.review.AppReviewCheckoutCompletedHandler
import com.ralnenix.ogkit.review.AppReviewPermission
import com.ralnenix.ogkit.review.AppReviewUrlHandler
import com.ralnenix.ogkit.review.CoolDownPermission
import com.ralnenix.ogkit.review.PlayStoreInAppReview
import com.ralnenix.ogkit.review.ReviewFeatureConfiguration
import com.ralnenix.ogkit.sharing.Sharing
import com.ralnenix.ogkit.splash.SplashDeepLinkProvider
import com.ralnenix.ogkit.splash.SplashViewModel
import com.ralnenix.ogkit.tenantselection.TenantSelectionElementCatalogContributor
import com.ralnenix.ogkit.tenantselection.TenantSelectionViewModel
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.TrackingFeatureConfiguration
import com.ralnenix.ogkit.tracking.api.TrackingService
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsent
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentLocalDataSource
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentState
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.catalog.elements.ButtonElementCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.ListItemCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.SwitchElementCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarCatalogContributor
import com.ralnenix.ogkit.ui.theme.DefaultOGThemeConfiguration
import com.ralnenix.ogkit.ui.theme.OGThemeConfiguration
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import com.ralnenix.ogkit.update.AppUpdateElementCatalogContributor
import com.ralnenix.ogkit.update.AppUpdateFeatureConfiguration
import com.ralnenix.ogkit.update.AppUpdateProvider
import com.ralnenix.ogkit.update.AppUpdateRepository
import com.ralnenix.ogkit.update.AppUpdateViewModel
import com.ralnenix.ogkit.update.external.FeatureConfigAppUpdateProvider
import com.ralnenix.ogkit.update.inapp.InAppUpdateRepository
import com.ralnenix.ogkit.web.WebConfigFlow1
import com.ralnenix.ogkit.web.WebConfigFlow2
import com.ralnenix.ogkit.web.WebConfigFlow3
import com.urbanairship.remotedata.RemoteDataPayloadFlow

import io.ktor.client.HttpClientLambda1
import io.ktor.client.engine.AttachToUserJob
import io.ktor.network.util.UtilsKt

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeLambda0

/**
 * Koin definition factories of the UI module, selected by [classId].
 */
class UiKoinModuleContributorLambda1(
    val classId: Int,
) : (Scope, ParametersHolder) -> Any {
    /**
     * Returns a new object on each call and selects the factory by classId alone. The holder
     * parameters are never read, so any parameters a caller passes are ignored. Each scope.get
     * call throws if Koin has no definition for the requested type or qualifier.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Values 0 to 28 have their own branch. Any other value, including a negative one, falls
        // to the else branch.
        when (classId) {
            0 -> {
                // The delegate gets its context from androidContext(), so the Koin application
                // must have registered an Android context first.
                return OGL10nImplDelegate(scope.androidContext())
            }
            1 -> {
                // Creates a Preferences DataStore whose backing file comes from the ScopeLambda0
                // lambda. DataStore calls that lambda when it first needs the file, not while this
                // factory runs.
                return PreferenceDataStoreFactory.create(produceFile = ScopeLambda0(scope, 3))
            }
            2 -> {
                // Resolves the preferences store by its string qualifier, so a
                // DataStore<Preferences> must be registered under exactly this name.
                val store = scope.get<DataStore<Preferences>>(StringQualifier("coolDownAppReviewPermission"))
                val repository = scope.get<ConfigurationRepository>()
                // This fresh instance does two jobs: its class is scanned for annotations and its
                // identifier picks the primary configuration key. The stateIn call below makes a
                // second default instance as its initial value.
                val configuration: FeatureConfiguration = ReviewFeatureConfiguration::class.createInstance()
                // getAnnotationsByType returns an empty array, never null, when the class carries
                // no AlternativeFeatureId annotation. That empty case selects the single-source
                // branch.
                val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                // Asks the repository for the configuration stored under the primary identifier,
                // decoded with the ReviewFeatureConfiguration serializer.
                val primary = repository.getOrNull(configuration.identifier, ReviewFeatureConfiguration.serializer())
                // With no alternatives, only the primary flow is wrapped. Otherwise every
                // alternative flow is merged in before wrapping.
                val flow: Flow<*> = if (alternativeIds.isEmpty()) {
                    WebConfigFlow1(primary, configuration, 13)
                } else {
                    // The alternative flows keep the order in which the annotations are returned,
                    // and each is decoded with the same serializer as the primary.
                    val alternatives = alternativeIds.map {
                        repository.getOrNull(it.identifier, ReviewFeatureConfiguration.serializer())
                    }
                    // The list always holds the primary flow, so reduce never sees an empty list.
                    // With two alternatives a1 and a2, the result nests to the left:
                    // RemoteDataPayloadFlow(RemoteDataPayloadFlow(primary, a1, …), a2, …).
                    val combined = (listOf<Flow<*>>(primary) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, WebConfigFlow2(3, null, 13), 7)
                    }
                    // The merged flow is wrapped together with the default configuration instance,
                    // just as the single-source branch wraps the primary flow.
                    WebConfigFlow3(combined, configuration, 13)
                }
                // SharingStarted.Eagerly starts collecting at once in the scope's coroutine scope.
                // Until the first emission, readers see the default ReviewFeatureConfiguration.
                val config = flow.stateIn(
                    scope.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    ReviewFeatureConfiguration::class.createInstance(),
                )
                // Gives the cool-down store and the live configuration state to the permission
                // object.
                return CoolDownPermission(store, config)
            }
            3 -> {
                val reviewManager = scope.get<zzd>()
                val coroutineScope = scope.getCoroutineScope()
                val activityListener = scope.get<ActivityListener>()
                val appReviewPermission = scope.get<AppReviewPermission>()
                val repository = scope.get<ConfigurationRepository>()
                val configuration: FeatureConfiguration = ReviewFeatureConfiguration::class.createInstance()
                val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val primary = repository.getOrNull(configuration.identifier, ReviewFeatureConfiguration.serializer())
                // Same merge as case 2, but with 14 passed to the wrappers. The resulting flow
                // goes to PlayStoreInAppReview as a plain Flow, with no StateFlow conversion and
                // no initial default value.
                val flow: Flow<*> = if (alternativeIds.isEmpty()) {
                    WebConfigFlow1(primary, configuration, 14)
                } else {
                    val alternatives = alternativeIds.map {
                        repository.getOrNull(it.identifier, ReviewFeatureConfiguration.serializer())
                    }
                    val combined = (listOf<Flow<*>>(primary) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, WebConfigFlow2(3, null, 14), 7)
                    }
                    WebConfigFlow3(combined, configuration, 14)
                }
                // Argument order matters here: review manager, coroutine scope, activity listener,
                // permission, configuration flow.
                return PlayStoreInAppReview(reviewManager, coroutineScope, activityListener, appReviewPermission, flow)
            }
            4 -> {
                // Requests PlayStoreInAppReview, the type case 3 returns, so both definitions must
                // be present in the module.
                val review = scope.get<PlayStoreInAppReview>()
                val repository = scope.get<ConfigurationRepository>()
                val configuration: FeatureConfiguration = ReviewFeatureConfiguration::class.createInstance()
                val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val primary = repository.getOrNull(configuration.identifier, ReviewFeatureConfiguration.serializer())
                val flow: Flow<*> = if (alternativeIds.isEmpty()) {
                    // Each case passes its own integer (13, 14, 15, …) to all three WebConfigFlow
                    // wrappers. Copying a block into a new case needs the matching value.
                    WebConfigFlow1(primary, configuration, 15)
                } else {
                    val alternatives = alternativeIds.map {
                        repository.getOrNull(it.identifier, ReviewFeatureConfiguration.serializer())
                    }
                    val combined = (listOf<Flow<*>>(primary) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, WebConfigFlow2(3, null, 15), 7)
                    }
                    WebConfigFlow3(combined, configuration, 15)
                }
                val config = flow.stateIn(
                    scope.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    ReviewFeatureConfiguration::class.createInstance(),
                )
                // The checkout handler reads the configuration through the eagerly started
                // StateFlow, so it always has a value, falling back to the default.
                return AppReviewCheckoutCompletedHandler(review, config)
            }
            5 -> {
                val review = scope.get<PlayStoreInAppReview>()
                val repository = scope.get<ConfigurationRepository>()
                val configuration: FeatureConfiguration = ReviewFeatureConfiguration::class.createInstance()
                val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val primary = repository.getOrNull(configuration.identifier, ReviewFeatureConfiguration.serializer())
                val flow: Flow<*> = if (alternativeIds.isEmpty()) {
                    WebConfigFlow1(primary, configuration, 16)
                } else {
                    val alternatives = alternativeIds.map {
                        repository.getOrNull(it.identifier, ReviewFeatureConfiguration.serializer())
                    }
                    val combined = (listOf<Flow<*>>(primary) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, WebConfigFlow2(3, null, 16), 7)
                    }
                    WebConfigFlow3(combined, configuration, 16)
                }
                val config = flow.stateIn(
                    scope.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    ReviewFeatureConfiguration::class.createInstance(),
                )
                // The handler receives the scope's coroutine scope as its own argument, in
                // addition to the one used for stateIn above.
                return AppReviewUrlHandler(review, config, scope.getCoroutineScope())
            }
            6 -> {
                // Sharing depends only on the ActivityListener.
                return Sharing(scope.get<ActivityListener>())
            }
            7 -> {
                // Case 8 requests the SplashDeepLinkProvider built here.
                return SplashDeepLinkProvider(scope.get<TenantHostAssociationProvider>())
            }
            8 -> {
                // Resolves five dependencies, one of them the deep link provider from case 7.
                return SplashViewModel(
                    scope.get<BlossomSplashConfig>(),
                    scope.get<SessionRepository>(),
                    scope.get<ActivityListener>(),
                    scope.get<SplashDeepLinkProvider>(),
                    scope.get<Performance>(),
                )
            }
            9 -> {
                // Requests TrackingDealer, the type case 14 returns.
                return TenantSelectionViewModel(
                    scope.get<DefaultUserFacingTenantsProvider>(),
                    scope.get<TenantRepository>(),
                    scope.get<TrackingDealer>(),
                )
            }
            10 -> {
                // The contributor receives a UiKoinModuleContributorLambda0 selected by the number
                // 16. The same approach is used in cases 19 to 22.
                return TenantSelectionElementCatalogContributor(UiKoinModuleContributorLambda0(16))
            }
            11 -> {
                val context = scope.androidContext()
                // A state with an empty map and false. The same object is given to both the
                // serializer and the corruption handler.
                val defaultState = TrackingConsentState(emptyMap(), false)
                // When reading the file fails with a corruption error,
                // ReplaceFileCorruptionHandler supplies the value from its function, which is then
                // written in place of the bad contents. The empty migrations list means the stored
                // data is read as is.
                return DataStoreFactory.create(
                    serializer = TrackingConsentProducer(28, defaultState),
                    corruptionHandler = ReplaceFileCorruptionHandler(AttachToUserJob(7, defaultState)),
                    migrations = emptyList(),
                    produceFile = PushJsonDataStore(context, 2),
                )
            }
            12 -> {
                // Wraps the DataStore<TrackingConsentState> that case 11 returns.
                return TrackingConsentLocalDataSource(scope.get<DataStore<TrackingConsentState>>())
            }
            13 -> {
                // Combines a coroutine scope with the local data source from case 12.
                return TrackingConsent(scope.getCoroutineScope(), scope.get<TrackingConsentLocalDataSource>())
            }
            14 -> {
                // This scope goes to TrackingDealer. The stateIn call below gets its scope from a
                // separate getCoroutineScope call.
                val dealerScope = scope.getCoroutineScope()
                val consent = scope.get<TrackingConsent>()
                val repository = scope.get<ConfigurationRepository>()
                val configuration: FeatureConfiguration = TrackingFeatureConfiguration::class.createInstance()
                val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                // Same configuration merge as the review cases, but decoded with the
                // TrackingFeatureConfiguration serializer and numbered 19.
                val primary = repository.getOrNull(configuration.identifier, TrackingFeatureConfiguration.serializer())
                val flow: Flow<*> = if (alternativeIds.isEmpty()) {
                    WebConfigFlow1(primary, configuration, 19)
                } else {
                    val alternatives = alternativeIds.map {
                        repository.getOrNull(it.identifier, TrackingFeatureConfiguration.serializer())
                    }
                    val combined = (listOf<Flow<*>>(primary) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, WebConfigFlow2(3, null, 19), 7)
                    }
                    WebConfigFlow3(combined, configuration, 19)
                }
                val config = flow.stateIn(
                    scope.getCoroutineScope(),
                    SharingStarted.Eagerly,
                    TrackingFeatureConfiguration::class.createInstance(),
                )
                // The dealer receives the consent from case 13 and a tracking configuration that
                // already holds a value, starting from the default.
                return TrackingDealer(dealerScope, consent, config)
            }
            15 -> {
                // Keeps one instance per implementation class.
                val services = scope.getAll<TrackingService>()
                // HashSet.add returns false for a class already seen, so only the first instance
                // of each class is kept, in getAll order. Services [A1, B, A2] of classes A, B, A
                // give [A1, B].
                val seen = HashSet<KClass<*>>()
                val result = ArrayList<TrackingService>()
                for (service in services) {
                    if (seen.add(service::class)) result.add(service)
                }
                // The list of unique TrackingService instances is the only argument.
                return AutoMigration_14_15(result)
            }
            16 -> {
                // The theme configuration uses localised text from OGL10n, the type case 0 builds
                // a delegate for.
                return DefaultOGThemeConfiguration(scope.get<OGL10n>())
            }
            17 -> {
                // Requests the OGThemeConfiguration interface type, not
                // DefaultOGThemeConfiguration, so the module must bind case 16's result to that
                // interface.
                return OGThemeProvider(scope.get<OGThemeConfiguration>())
            }
            18 -> {
                // Resolves AccessibilityManager and Context from the scope instead of deriving one
                // from the other.
                return AccessibilityAnnouncer(scope.get<AccessibilityManager>(), scope.get<Context>())
            }
            19 -> {
                // Cases 19 to 22 differ only in the contributor class and the number passed to
                // UiKoinModuleContributorLambda0.
                return SwitchElementCatalogContributor(UiKoinModuleContributorLambda0(27))
            }
            20 -> {
                return ButtonElementCatalogContributor(UiKoinModuleContributorLambda0(25))
            }
            21 -> {
                return ListItemCatalogContributor(UiKoinModuleContributorLambda0(26))
            }
            22 -> {
                return TopAppBarCatalogContributor(UiKoinModuleContributorLambda0(28))
            }
            23 -> {
                // Keeps one instance per implementation class.
                val contributors = scope.getAll<ElementCatalogContributorImpl>()
                // Same first-wins filter as case 15, applied by runtime class to the element
                // catalog contributors.
                val seen = HashSet<KClass<*>>()
                val result = ArrayList<ElementCatalogContributorImpl>()
                for (contributor in contributors) {
                    if (seen.add(contributor::class)) result.add(contributor)
                }
                // The catalog is built once from the filtered list, so contributors registered
                // after this object is created are not included.
                return MutableElementCatalog(result)
            }
            24 -> {
                // Requests InAppUpdateRepository, the type case 26 returns.
                val inAppUpdateRepository = scope.get<InAppUpdateRepository>()
                val repository = scope.get<ConfigurationRepository>()
                val configuration: FeatureConfiguration = AppUpdateFeatureConfiguration::class.createInstance()
                val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val primary = repository.getOrNull(configuration.identifier, AppUpdateFeatureConfiguration.serializer())
                // Same merge using the AppUpdateFeatureConfiguration serializer, numbered 20. The
                // flow reaches the view model without stateIn.
                val flow: Flow<*> = if (alternativeIds.isEmpty()) {
                    WebConfigFlow1(primary, configuration, 20)
                } else {
                    val alternatives = alternativeIds.map {
                        repository.getOrNull(it.identifier, AppUpdateFeatureConfiguration.serializer())
                    }
                    val combined = (listOf<Flow<*>>(primary) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, WebConfigFlow2(3, null, 20), 7)
                    }
                    WebConfigFlow3(combined, configuration, 20)
                }
                val l10n = scope.get<OGL10n>()
                // The view model receives the repository, the cold configuration flow and
                // localisation, in that order.
                return AppUpdateViewModel(inAppUpdateRepository, flow, l10n)
            }
            25 -> {
                val context = scope.get<Context>()
                // Lazily creates the shared app update component, preferring the application context.
                val component = synchronized(UtilsKt::class.java) {
                    // Both the check and the assignment run under the lock on the UtilsKt class,
                    // so concurrent first calls create the object only once. Later calls reuse the
                    // stored instance.
                    if (UtilsKt.zza == null) {
                        // applicationContext can be null, in which case the given context itself
                        // is used.
                        val applicationContext = context.applicationContext
                        UtilsKt.zza = zzj(zzi(applicationContext ?: context, 0))
                    }
                    UtilsKt.zza
                }
                // The cast throws ClassCastException if the returned object is not a zzg. Case 26
                // requests zzg from the scope.
                return component.zza.zza() as zzg
            }
            26 -> {
                // Requests the zzg instance that case 25 returns.
                val appUpdateManager = scope.get<zzg>()
                val repository = scope.get<ConfigurationRepository>()
                val configuration: FeatureConfiguration = AppUpdateFeatureConfiguration::class.createInstance()
                val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val primary = repository.getOrNull(configuration.identifier, AppUpdateFeatureConfiguration.serializer())
                val flow: Flow<*> = if (alternativeIds.isEmpty()) {
                    WebConfigFlow1(primary, configuration, 21)
                } else {
                    val alternatives = alternativeIds.map {
                        repository.getOrNull(it.identifier, AppUpdateFeatureConfiguration.serializer())
                    }
                    val combined = (listOf<Flow<*>>(primary) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, WebConfigFlow2(3, null, 21), 7)
                    }
                    WebConfigFlow3(combined, configuration, 21)
                }
                // Passes the cold configuration flow (numbered 21) to the repository along with
                // the zzg instance.
                return InAppUpdateRepository(appUpdateManager, flow)
            }
            27 -> {
                val repository = scope.get<ConfigurationRepository>()
                val configuration: FeatureConfiguration = AppUpdateFeatureConfiguration::class.createInstance()
                val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val primary = repository.getOrNull(configuration.identifier, AppUpdateFeatureConfiguration.serializer())
                val flow: Flow<*> = if (alternativeIds.isEmpty()) {
                    WebConfigFlow1(primary, configuration, 22)
                } else {
                    val alternatives = alternativeIds.map {
                        repository.getOrNull(it.identifier, AppUpdateFeatureConfiguration.serializer())
                    }
                    val combined = (listOf<Flow<*>>(primary) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, WebConfigFlow2(3, null, 22), 7)
                    }
                    WebConfigFlow3(combined, configuration, 22)
                }
                // Receives only the merged configuration flow, numbered 22, without stateIn.
                return FeatureConfigAppUpdateProvider(flow)
            }
            28 -> {
                // Keeps one instance per implementation class.
                val providers = scope.getAll<AppUpdateProvider>()
                val seen = HashSet<KClass<*>>()
                val result = ArrayList<AppUpdateProvider>()
                for (provider in providers) {
                    if (seen.add(provider::class)) result.add(provider)
                }
                // The configuration flow is built after the provider list has been filtered and
                // uses the same steps as cases 24 to 27, numbered 23.
                val repository = scope.get<ConfigurationRepository>()
                val configuration: FeatureConfiguration = AppUpdateFeatureConfiguration::class.createInstance()
                val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val primary = repository.getOrNull(configuration.identifier, AppUpdateFeatureConfiguration.serializer())
                val flow: Flow<*> = if (alternativeIds.isEmpty()) {
                    WebConfigFlow1(primary, configuration, 23)
                } else {
                    val alternatives = alternativeIds.map {
                        repository.getOrNull(it.identifier, AppUpdateFeatureConfiguration.serializer())
                    }
                    val combined = (listOf<Flow<*>>(primary) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, WebConfigFlow2(3, null, 23), 7)
                    }
                    WebConfigFlow3(combined, configuration, 23)
                }
                // The repository gets the providers in getAll order, with one per class, plus the
                // cold configuration flow.
                return AppUpdateRepository(result, flow)
            }
            else -> {
                // Runs for any classId above 28 or below 0, not only the next number in sequence.
                return AppUpdateElementCatalogContributor(HttpClientLambda1(10))
            }
        }
    }
}
