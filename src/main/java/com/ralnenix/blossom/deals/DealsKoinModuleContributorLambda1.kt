/*
 * Produces the objects for the deals, catalog scanner, coordinator and Firebase configuration
 * parts of the app: one two-argument function class picks what to build from a numeric id fixed at
 * construction, and most ids take a Koin scope as the first argument and resolve dependencies from
 * it. Ids 5 to 7 instead take a Compose Composer and re-invoke a composable. Feature objects get
 * their settings as a flow read from the configuration repository, with alternative ids merged in
 * and a default instance as fallback. The private helper at the end builds every JSON-file
 * DataStore that the data-store ids create.
 */
package com.ralnenix.blossom.deals

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import coil3.decode.androidContext
import coil3.util.createInstance
import coil3.util.getCoroutineScope
import com.ralnenix.appkit.OGAppKitImpl
import com.ralnenix.appkit.deals.dealsModule
import com.ralnenix.appkit.deals.OGDeals
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.blossom.catalogscanner.CatalogScannerFeatureConfiguration
import com.ralnenix.blossom.catalogscanner.CatalogScannerSearchAction
import com.ralnenix.blossom.catalogscanner.CatalogScannerUrlHandler
import com.ralnenix.blossom.catalogscanner.data.datasource.ImageDBRequestInterceptor
import com.ralnenix.blossom.catalogscanner.navigation.CatalogScannerNavGraphContributor
import com.ralnenix.blossom.catalogscanner.ui.CatalogScannerScreen
import com.ralnenix.blossom.catalogscanner.ui.components.FocusArea
import com.ralnenix.blossom.catalogscanner.ui.screens.FocusAreaWithTextInfos
import com.ralnenix.blossom.coordinator.AppStartCounter
import com.ralnenix.blossom.coordinator.BehaviorInvocationData
import com.ralnenix.blossom.coordinator.BehaviorInvocationsCounter
import com.ralnenix.blossom.coordinator.BehaviorQueue
import com.ralnenix.blossom.coordinator.Coordinator
import com.ralnenix.blossom.coordinator.CoordinatorEventDispatcher
import com.ralnenix.blossom.coordinator.CoordinatorFeatureConfiguration
import com.ralnenix.blossom.coordinator.PersistableEventCount
import com.ralnenix.blossom.coordinator.ScreenViewCounter
import com.ralnenix.blossom.coordinator.ScreenViewCounts
import com.ralnenix.blossom.deals.navigation.DealsNavGraphContributor
import com.ralnenix.blossom.deals.ui.CampaignDataStore
import com.ralnenix.blossom.deals.ui.DealsViewModel
import com.ralnenix.blossom.deals.ui.banner.CodeDealDataStore
import com.ralnenix.blossom.deals.ui.banner.DealsCodeReminderBannerActionProvider
import com.ralnenix.blossom.deals.ui.screens.game.scratch.ImageGrid
import com.ralnenix.blossom.deals.ui.screens.game.scratch.ScratchViewModel
import com.ralnenix.blossom.deals.ui.screens.game.shake.ShakeDetector
import com.ralnenix.blossom.deals.ui.screens.game.shake.ShakeViewModel
import com.ralnenix.blossom.firebaseconfig.FirebaseConfigurationContributor
import com.ralnenix.blossom.firebaseconfig.FirebaseRemoteConfigRepository
import com.ralnenix.blossom.web.ShopEventDispatcher
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.performance.Performance
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import java.io.InputStream
import java.io.OutputStream
import kotlin.text.getKoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Each instance is one definition; classId chooses the branch of invoke, so the same class serves
 * every id, and the result type depends entirely on that id.
 */
class DealsKoinModuleContributorLambda1(val classId: Int) : Function2<Any?, Any?, Any> {

  // The first argument is ignored.
  constructor(unused: Int, classId: Int) : this(classId)

  /**
   * The meaning of p1 and p2 depends on classId: a Scope plus a ParametersHolder for definitions,
   * or a Composer plus an Int for ids 5 to 7. A wrong argument type fails with ClassCastException
   * at the cast.
   */
  public override operator fun invoke(p1: Any?, p2: Any?): Any {
    // Any classId not matched below, including negative values, falls through to the last branch
    // and builds a FirebaseConfigurationContributor.
    return when (this.classId) {
      0 -> {
          val scope = p1 as Scope
          // The deals module is loaded into the app kit before the lookup, so the OGDeals
          // definition exists when the global root scope is asked for it. The passed scope is used
          // only to reach OGAppKitImpl.
          scope.get<OGAppKitImpl>().ensureModule(dealsModule)
          return getKoin().scopeRegistry.rootScope.get<OGDeals>()
        }
      1 -> {
          val scope = p1 as Scope
          // The interceptor gets the TokenSafe from the same scope.
          ImageDBRequestInterceptor(scope.get<TokenSafe>())
        }
      2 -> {
          val scope = p1 as Scope
          val repository = scope.get<ConfigurationRepository>()
          // The default instance has two roles: its identifier is the primary key for the
          // repository lookup, and it is the value used whenever no source yields a configuration.
          val configuration = CatalogScannerFeatureConfiguration::class.createInstance()
          // Alternative ids are read from repeatable AlternativeFeatureId annotations on the
          // configuration class; none found means an empty array.
          val cfgAnnotations = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
          val originalFlow = repository.getOrNull(configuration.identifier, CatalogScannerFeatureConfiguration.serializer())
          // Without alternative ids the primary configuration is used; otherwise all sources are combined,
          // preferring the first one that delivers a value. A missing value falls back to the default instance.
          val cfgFlow = if (cfgAnnotations.isEmpty()) {
              originalFlow.map { it ?: configuration }
            }
          else {
              // The fold nests combine calls left to right. With annotations A1 and A2 the result
              // is combine(combine(original, A1), A2), giving original ?: A1 ?: A2 for each
              // emission. As a combine, it emits nothing until every source has emitted at least
              // once.
              cfgAnnotations.map { repository.getOrNull(it.identifier, CatalogScannerFeatureConfiguration.serializer()) }.fold<Flow<CatalogScannerFeatureConfiguration?>, Flow<CatalogScannerFeatureConfiguration?>>(originalFlow) { acc, f -> combine(acc, f) { current, alternative -> current ?: alternative } }.map { it ?: configuration }
            }
          // Eagerly starts collecting at once in the scope's coroutine scope, so the handler reads
          // a value immediately. Until the first emission the state holds a separately created
          // default instance, not the one used as fallback.
          val cfgStateFlow = cfgFlow.stateIn(scope.getCoroutineScope(), SharingStarted.Eagerly, CatalogScannerFeatureConfiguration::class.createInstance())
          return CatalogScannerUrlHandler(cfgStateFlow)
        }
      // Needs no dependencies, so the scope argument is not read.
      3 -> CatalogScannerNavGraphContributor()
      // Builds the same configuration state as id 2 but independently, so the two objects each
      // keep their own collector on the repository.
      4 -> {
          val scope = p1 as Scope
          val repository = scope.get<ConfigurationRepository>()
          val configuration = CatalogScannerFeatureConfiguration::class.createInstance()
          val cfgAnnotations = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
          val originalFlow = repository.getOrNull(configuration.identifier, CatalogScannerFeatureConfiguration.serializer())
          val cfgFlow = if (cfgAnnotations.isEmpty()) {
              originalFlow.map { it ?: configuration }
            }
          else {
              cfgAnnotations.map { repository.getOrNull(it.identifier, CatalogScannerFeatureConfiguration.serializer()) }.fold<Flow<CatalogScannerFeatureConfiguration?>, Flow<CatalogScannerFeatureConfiguration?>>(originalFlow) { acc, f -> combine(acc, f) { current, alternative -> current ?: alternative } }.map { it ?: configuration }
            }
          val cfgStateFlow = cfgFlow.stateIn(scope.getCoroutineScope(), SharingStarted.Eagerly, CatalogScannerFeatureConfiguration::class.createInstance())
          // The localization object is resolved after the configuration flow is set up.
          return CatalogScannerSearchAction(cfgStateFlow, scope.get<OGL10n>())
        }
      5 -> {
          val composer = p1 as Composer
          p2 as Int
          // Only the type of p2 is checked; the flags passed on are the constant 1 through
          // updateChangedFlags, not p2's value.
          CatalogScannerScreen(composer, updateChangedFlags(1))
          Unit
        }
      6 -> {
          val composer = p1 as Composer
          p2 as Int
          // Same pattern as id 5, but with the constant 7 as the changed flags.
          FocusArea(composer, updateChangedFlags(7))
          Unit
        }
      7 -> {
          val composer = p1 as Composer
          p2 as Int
          FocusAreaWithTextInfos(composer, updateChangedFlags(1))
          Unit
        }
      8 -> {
          val scope = p1 as Scope
          // The DataStore file name is the same string that id 9 uses as the qualifier for
          // resolving this store, and it starts empty with no migrations.
          scope.androidContext().createDataStore(PersistableEventCount(), listOf(), "coordinator_app_start_count")
        }
      9 -> {
          val scope = p1 as Scope
          // Resolves the DataStore by that string qualifier rather than by type, since several
          // DataStores of different types are defined here.
          AppStartCounter(scope.get(StringQualifier("coordinator_app_start_count")))
        }
      10 -> {
          val scope = p1 as Scope
          // Persists the screen view counts under their own file, which id 11 reads through the
          // matching qualifier.
          scope.androidContext().createDataStore(ScreenViewCounts(), listOf(), "coordinator_screen_view_count")
        }
      11 -> {
          val scope = p1 as Scope
          ScreenViewCounter(scope.get(StringQualifier("coordinator_screen_view_count")))
        }
      12 -> {
          val scope = p1 as Scope
          // The dispatcher is bound to the scope's coroutine scope, so work it launches lasts as
          // long as that scope.
          CoordinatorEventDispatcher(scope.getCoroutineScope())
        }
      13 -> {
          val scope = p1 as Scope
          // Third coordinator counter store, read by id 14 through the same string.
          scope.androidContext().createDataStore(BehaviorInvocationData(), listOf(), "coordinator_behavior_invocations_count")
        }
      14 -> {
          val scope = p1 as Scope
          // The counter built here is what id 15 hands to the BehaviorQueue.
          BehaviorInvocationsCounter(scope.get(StringQualifier("coordinator_behavior_invocations_count")))
        }
      15 -> {
          val scope = p1 as Scope
          val repository = scope.get<ConfigurationRepository>()
          val configuration = CoordinatorFeatureConfiguration::class.createInstance()
          val cfgAnnotations = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
          val originalFlow = repository.getOrNull(configuration.identifier, CoordinatorFeatureConfiguration.serializer())
          val cfgFlow = if (cfgAnnotations.isEmpty()) {
              originalFlow.map { it ?: configuration }
            }
          else {
              cfgAnnotations.map { repository.getOrNull(it.identifier, CoordinatorFeatureConfiguration.serializer()) }.fold<Flow<CoordinatorFeatureConfiguration?>, Flow<CoordinatorFeatureConfiguration?>>(originalFlow) { acc, f -> combine(acc, f) { current, alternative -> current ?: alternative } }.map { it ?: configuration }
            }
          val cfgStateFlow = cfgFlow.stateIn(scope.getCoroutineScope(), SharingStarted.Eagerly, CoordinatorFeatureConfiguration::class.createInstance())
          // The queue takes the invocation counter from id 14, so creating it also creates that
          // counter and its DataStore.
          return BehaviorQueue(cfgStateFlow, scope.getCoroutineScope(), scope.get<Navigator>(),
              scope.get<BehaviorInvocationsCounter>())
        }
      16 -> {
          val scope = p1 as Scope
          // The dispatcher is resolved first, before the configuration flow is built.
          val dispatcher = scope.get<CoordinatorEventDispatcher>()
          val repository = scope.get<ConfigurationRepository>()
          val configuration = CoordinatorFeatureConfiguration::class.createInstance()
          val cfgAnnotations = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
          val originalFlow = repository.getOrNull(configuration.identifier, CoordinatorFeatureConfiguration.serializer())
          val cfgFlow = if (cfgAnnotations.isEmpty()) {
              originalFlow.map { it ?: configuration }
            }
          else {
              cfgAnnotations.map { repository.getOrNull(it.identifier, CoordinatorFeatureConfiguration.serializer()) }.fold<Flow<CoordinatorFeatureConfiguration?>, Flow<CoordinatorFeatureConfiguration?>>(originalFlow) { acc, f -> combine(acc, f) { current, alternative -> current ?: alternative } }.map { it ?: configuration }
            }
          val cfgStateFlow = cfgFlow.stateIn(scope.getCoroutineScope(), SharingStarted.Eagerly, CoordinatorFeatureConfiguration::class.createInstance())
          // Resolving the Coordinator pulls in ids 9, 11 and 15 and, through them, their
          // DataStores; id 15 builds a second, separate state flow for the same configuration.
          return Coordinator(dispatcher, cfgStateFlow, scope.getCoroutineScope(), scope.get<PushOptInRepository>(),
              scope.get<AppStartCounter>(), scope.get<ScreenViewCounter>(), scope.get<BehaviorQueue>())
        }
      17 -> {
          val scope = p1 as Scope
          // The initial value is an empty map, so a new or replaced file reads as no stored code
          // deals. The map type comes from what the CodeDealDataStore constructor expects.
          CodeDealDataStore(scope.androidContext().createDataStore(emptyMap(), listOf(), "code_deal_data_store"))
        }
      18 -> {
          val scope = p1 as Scope
          val tracking = scope.get<OGTracking>()
          val dispatcher = scope.get<ShopEventDispatcher>()
          val store = scope.get<CodeDealDataStore>()
          val repository = scope.get<ConfigurationRepository>()
          // The configuration lookup follows the same steps as the other ids, but its result below
          // is not turned into a state flow.
          val configuration = CopyCodeBannerFeatureConfiguration::class.createInstance()
          val cfgAnnotations = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
          val originalFlow = repository.getOrNull(configuration.identifier, CopyCodeBannerFeatureConfiguration.serializer())
          val cfgFlow = if (cfgAnnotations.isEmpty()) {
              originalFlow.map { it ?: configuration }
            }
          else {
              cfgAnnotations.map { repository.getOrNull(it.identifier, CopyCodeBannerFeatureConfiguration.serializer()) }.fold<Flow<CopyCodeBannerFeatureConfiguration?>, Flow<CopyCodeBannerFeatureConfiguration?>>(originalFlow) { acc, f -> combine(acc, f) { current, alternative -> current ?: alternative } }.map { it ?: configuration }
            }
          // The provider gets the cold flow, so the repository is queried for each collection and
          // no value exists before the first emission.
          return DealsCodeReminderBannerActionProvider(tracking, dispatcher,
              store, cfgFlow, scope.get<Context>())
        }
      19 -> {
          val scope = p1 as Scope
          val parameters = p2 as ParametersHolder
          // The String comes from the caller's parameters, matched by type, so this view model has
          // to be requested with a String parameter. The other dependencies come from the scope.
          DealsViewModel(scope.get<Navigator>(), parameters.get<String>(), scope.get<OGDeals>(),
              scope.get<CampaignDataStore>(), scope.get<OGTracking>(),
              scope.get<CodeDealDataStore>(), scope.get<AccessibilityAnnouncer>(),
              scope.get<OGL10n>())
        }
      20 -> {
          val parameters = p2 as ParametersHolder
          // Only the parameters are read; both the image grid and the Float have to be supplied by
          // the caller.
          ScratchViewModel(parameters.get<ImageGrid>(), parameters.get<Float>())
        }
      21 -> {
          val scope = p1 as Scope
          // Unlike id 20, the Int comes from the scope's definitions, not from caller parameters.
          ShakeViewModel(scope.get<ShakeDetector>(), scope.get<Int>())
        }
      22 -> {
          val scope = p1 as Scope
          val repository = scope.get<ConfigurationRepository>()
          val configuration = DealsFeatureConfiguration::class.createInstance()
          val cfgAnnotations = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
          val originalFlow = repository.getOrNull(configuration.identifier, DealsFeatureConfiguration.serializer())
          val cfgFlow = if (cfgAnnotations.isEmpty()) {
              originalFlow.map { it ?: configuration }
            }
          else {
              cfgAnnotations.map { repository.getOrNull(it.identifier, DealsFeatureConfiguration.serializer()) }.fold<Flow<DealsFeatureConfiguration?>, Flow<DealsFeatureConfiguration?>>(originalFlow) { acc, f -> combine(acc, f) { current, alternative -> current ?: alternative } }.map { it ?: configuration }
            }
          val cfgStateFlow = cfgFlow.stateIn(scope.getCoroutineScope(), SharingStarted.Eagerly, DealsFeatureConfiguration::class.createInstance())
          // Same configuration state as the other DealsFeatureConfiguration ids, each with its own
          // eager collector.
          return DealsUrlHandler(cfgStateFlow)
        }
      23 -> {
          val scope = p1 as Scope
          val repository = scope.get<ConfigurationRepository>()
          val configuration = DealsFeatureConfiguration::class.createInstance()
          val cfgAnnotations = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
          val originalFlow = repository.getOrNull(configuration.identifier, DealsFeatureConfiguration.serializer())
          val cfgFlow = if (cfgAnnotations.isEmpty()) {
              originalFlow.map { it ?: configuration }
            }
          else {
              cfgAnnotations.map { repository.getOrNull(it.identifier, DealsFeatureConfiguration.serializer()) }.fold<Flow<DealsFeatureConfiguration?>, Flow<DealsFeatureConfiguration?>>(originalFlow) { acc, f -> combine(acc, f) { current, alternative -> current ?: alternative } }.map { it ?: configuration }
            }
          val cfgStateFlow = cfgFlow.stateIn(scope.getCoroutineScope(), SharingStarted.Eagerly, DealsFeatureConfiguration::class.createInstance())
          // The banner resolver combines that state with the OGDeals instance from id 0.
          return DealsBannerResolver(cfgStateFlow, scope.get<OGDeals>())
        }
      24 -> DealsNavGraphContributor()
      25 -> {
          val scope = p1 as Scope
          val tenantRepository = scope.get<TenantRepository>()
          val tokenSafe = scope.get<TokenSafe>()
          val deals = scope.get<OGDeals>()
          val repository = scope.get<ConfigurationRepository>()
          val configuration = DealsFeatureConfiguration::class.createInstance()
          val cfgAnnotations = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
          val originalFlow = repository.getOrNull(configuration.identifier, DealsFeatureConfiguration.serializer())
          val cfgFlow = if (cfgAnnotations.isEmpty()) {
              originalFlow.map { it ?: configuration }
            }
          else {
              cfgAnnotations.map { repository.getOrNull(it.identifier, DealsFeatureConfiguration.serializer()) }.fold<Flow<DealsFeatureConfiguration?>, Flow<DealsFeatureConfiguration?>>(originalFlow) { acc, f -> combine(acc, f) { current, alternative -> current ?: alternative } }.map { it ?: configuration }
            }
          // Like id 18, the configurator gets the cold flow without a state, together with the
          // scope's coroutine scope for its own work.
          return DealsConfigurator(tenantRepository, tokenSafe, deals, cfgFlow,
              scope.getCoroutineScope())
        }
      26 -> {
          val scope = p1 as Scope
          // Uses the Context definition from the scope, not androidContext().
          ShakeDetector(scope.get<Context>())
        }
      27 -> {
          val scope = p1 as Scope
          // Campaign view data starts as an empty map and lives in its own file, distinct from the
          // code deal store.
          CampaignDataStore(scope.androidContext().createDataStore(emptyMap(), listOf(), "campaign_view_data"))
        }
      28 -> {
          val scope = p1 as Scope
          // The repository takes only the Performance dependency; id else then uses it for the
          // contributor.
          FirebaseRemoteConfigRepository(scope.get<Performance>())
        }
      else -> {
          val scope = p1 as Scope
          // The contributor depends on the repository from id 28 and the tenant repository.
          FirebaseConfigurationContributor(scope.get<FirebaseRemoteConfigRepository>(),
              scope.get<TenantRepository>())
        }
    }
  }
}

// JSON-backed DataStore stored under the given name; a missing or corrupt file yields the initial value.
private inline fun <reified T> Context.createDataStore(
  initialValue: T,
  migrations: List<DataMigration<T>>,
  name: String,
): DataStore<T> {
  // The receiver is captured so produceFile can build the file path lazily, when DataStore first
  // opens it.
  val context = this
  // Only one active DataStore may use a given file in a process, so each call needs a distinct
  // name; the names passed above are all different.
  return DataStoreFactory.create(
    serializer = object : Serializer<T> {
      // The default value is what DataStore reports when the file does not exist yet.
      override val defaultValue: T = initialValue

      override suspend fun readFrom(input: InputStream): T =
        try {
          // The whole file is read into memory and decoded as UTF-8 JSON. The reified T lets
          // serializer<T>() find the serializer for the call site's type, such as the map type in
          // id 17.
          Json.decodeFromString(serializer<T>(), input.readBytes().decodeToString())
        } catch (exception: SerializationException) {
          // Only SerializationException becomes a CorruptionException, which triggers the replace
          // handler; any other exception from reading is passed on unchanged.
          throw CorruptionException("Unable to read $name", exception)
        }

      override suspend fun writeTo(t: T, output: OutputStream) {
        // The value is written as one UTF-8 JSON string, the format readFrom expects.
        output.write(Json.encodeToString(serializer<T>(), t).encodeToByteArray())
      }
    },
    corruptionHandler = ReplaceFileCorruptionHandler { initialValue },
    migrations = migrations,
    produceFile = { context.dataStoreFile(name) },
  )
}
