/*
 * Builds Koin definition results from a single invoke entry point that switches on classId. The
 * results are network helpers, assortment, bra fitting guide and catalog scanner components,
 * DataStores, or Unit after a composable call. Most branches cast the receiver to a Koin Scope and
 * resolve their inputs from it, so branches chain through the container: the bra fitting guide
 * repository of case 21 asks for the types that cases 22 and 19 build. Feature settings come from
 * ConfigurationRepository through one pattern, repeated in many branches, that merges flows for
 * alternative feature ids. The second invoke argument is never read.
 */
package com.ralnenix.blossom.base

import android.content.Context
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.ui.draw.DrawResult
import androidx.datastore.core.DataStoreFactory
import coil3.decode.androidContext
import coil3.util.createInstance
import coil3.util.getCoroutineScope
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.blossom.assortment.AssortmentConfigFlow11_1
import com.ralnenix.blossom.assortment.AssortmentConfigFlow11_2
import com.ralnenix.blossom.assortment.AssortmentConfigFlow11_3
import com.ralnenix.blossom.assortment.AssortmentConfigFlow13_1
import com.ralnenix.blossom.assortment.AssortmentConfigFlow13_2
import com.ralnenix.blossom.assortment.AssortmentConfigFlow13_3
import com.ralnenix.blossom.assortment.AssortmentStore2_1
import com.ralnenix.blossom.assortment.AssortmentStore2_2
import com.ralnenix.blossom.assortment.AssortmentStore2_3
import com.ralnenix.blossom.assortment.AssortmentStore2_4
import com.ralnenix.blossom.assortment.AssortmentStore3_1
import com.ralnenix.blossom.assortment.AssortmentStore3_2
import com.ralnenix.blossom.assortment.AssortmentStore3_3
import com.ralnenix.blossom.assortment.AssortmentStore3_4
import com.ralnenix.blossom.assortment.AssortmentFeatureConfiguration
import com.ralnenix.blossom.assortment.api.AssortmentContributor
import com.ralnenix.blossom.assortment.api.AssortmentPostProcessor
import com.ralnenix.blossom.assortment.api.FilterAllBannerPostProcessor
import com.ralnenix.blossom.assortment.api.FilterUnresolvedBannerPostProcessor
import com.ralnenix.blossom.assortment.data.ApiAssortmentEntryToUiEntryConverter
import com.ralnenix.blossom.assortment.data.AssortmentRepositoryImpl
import com.ralnenix.blossom.assortment.data.BottomConfigurationAssortmentContributor
import com.ralnenix.blossom.base.network.BlossomHeaderProvider
import com.ralnenix.blossom.base.network.BlossomUserAgentProvider
import com.ralnenix.blossom.base.network.DefaultBlossomUserAgentContributor
import com.ralnenix.blossom.base.network.DefaultHeadersInterceptorContributor
import com.ralnenix.blossom.base.network.DefaultUserAgentInfixProvider
import com.ralnenix.blossom.base.network.UserAgentInfixProvider
import com.ralnenix.blossom.base.network.WebViewDefaultUserAgentProvider
import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.blossom.base.tokensafe.TokenSafeImpl
import com.ralnenix.blossom.brafittingguide.BraFittingGuideConfigFlow0_1
import com.ralnenix.blossom.brafittingguide.BraFittingGuideConfigFlow0_2
import com.ralnenix.blossom.brafittingguide.BraFittingGuideConfigFlow0_3
import com.ralnenix.blossom.brafittingguide.BraFittingGuideConfigFlow0_4
import com.ralnenix.blossom.brafittingguide.BraFittingGuideConfigFlow0_5
import com.ralnenix.blossom.brafittingguide.BraFittingGuideConfigFlow0_6
import com.ralnenix.blossom.brafittingguide.BraFittingGuideConfigStateFlow1_1
import com.ralnenix.blossom.brafittingguide.BraFittingGuideConfigStateFlow1_2
import com.ralnenix.blossom.brafittingguide.BraFittingGuideConfigStateFlow1_3
import com.ralnenix.blossom.brafittingguide.BraFittingGuideStore2_1
import com.ralnenix.blossom.brafittingguide.BraFittingGuideStore2_2
import com.ralnenix.blossom.brafittingguide.BraFittingGuideStore2_3
import com.ralnenix.blossom.brafittingguide.BraFittingGuideStore2_4
import com.ralnenix.blossom.brafittingguide.BraFittingGuideStore2_5
import com.ralnenix.blossom.brafittingguide.BraFittingGuideStore2_6
import com.ralnenix.blossom.brafittingguide.BraFittingGuideStore2_7
import com.ralnenix.blossom.brafittingguide.BraFittingGuideStore2_8
import com.ralnenix.blossom.brafittingguide.BraFittingGuideConfigStateFlow5_1
import com.ralnenix.blossom.brafittingguide.BraFittingGuideConfigStateFlow5_2
import com.ralnenix.blossom.brafittingguide.BraFittingGuideConfigStateFlow5_3
import com.ralnenix.blossom.brafittingguide.BraFittingGuideConfigStateFlow6_1
import com.ralnenix.blossom.brafittingguide.BraFittingGuideConfigStateFlow6_2
import com.ralnenix.blossom.brafittingguide.BraFittingGuideConfigStateFlow6_3
import com.ralnenix.blossom.brafittingguide.BraFittingGuideNavGraphContributor
import com.ralnenix.blossom.brafittingguide.HandleOpenBraFittingGuide
import com.ralnenix.blossom.brafittingguide.api.BraFittingGuideRequestInterceptor
import com.ralnenix.blossom.brafittingguide.data.BfgHolderLocalDataSource
import com.ralnenix.blossom.brafittingguide.data.BraFittingGuideConfigUpdate
import com.ralnenix.blossom.brafittingguide.data.BraFittingGuideFeatureConfiguration
import com.ralnenix.blossom.brafittingguide.data.BraFittingGuideNetworkDataSource
import com.ralnenix.blossom.brafittingguide.data.BraFittingGuideRepository
import com.ralnenix.blossom.brafittingguide.data.BraFittingStoreFinderAction
import com.ralnenix.blossom.brafittingguide.entities.SelectionProgress
import com.ralnenix.blossom.brafittingguide.ui.BraFittingGuideViewModel
import com.ralnenix.blossom.catalogscanner.CatalogScannerConfigStateFlow1_1
import com.ralnenix.blossom.catalogscanner.CatalogScannerConfigStateFlow1_2
import com.ralnenix.blossom.catalogscanner.CatalogScannerConfigStateFlow1_3
import com.ralnenix.blossom.catalogscanner.CatalogScannerConfigStateFlow1_4
import com.ralnenix.blossom.catalogscanner.CatalogScannerConfigStateFlow1_5
import com.ralnenix.blossom.catalogscanner.CatalogScannerConfigStateFlow1_6
import com.ralnenix.blossom.catalogscanner.CatalogScannerConfigStateFlow3_1
import com.ralnenix.blossom.catalogscanner.CatalogScannerConfigStateFlow3_2
import com.ralnenix.blossom.catalogscanner.CatalogScannerConfigStateFlow3_3
import com.ralnenix.blossom.catalogscanner.CatalogScannerConfigStateFlow4_1
import com.ralnenix.blossom.catalogscanner.CatalogScannerConfigStateFlow4_2
import com.ralnenix.blossom.catalogscanner.CatalogScannerConfigStateFlow4_3
import com.ralnenix.blossom.catalogscanner.CatalogScannerFeatureConfiguration
import com.ralnenix.blossom.catalogscanner.data.CatalogScannerRepository
import com.ralnenix.blossom.catalogscanner.data.datasource.CatalogRequestInterceptor
import com.ralnenix.blossom.catalogscanner.data.datasource.CatalogScannerNetworkDataSource
import com.ralnenix.blossom.catalogscanner.ui.CatalogScannerViewModel
import com.ralnenix.blossom.catalogscanner.utils.ARInfo
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.network.SessionRepository
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import com.urbanairship.remotedata.RemoteDataPayloadFlow
import io.ktor.websocket.AssortmentLoadingScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

// Koin definitions shared by several module contributors, selected by classId.
class KoinDefinitionLambda(val classId: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) : (Any?, Any?) -> Any {

    // The single-argument form always selects the assortment loading screen.
    constructor(@Suppress("UNUSED_PARAMETER") unused: Int) : this(8, 0)

    /**
     * Each branch is a separate definition body, and the declared result type is Any, so the
     * caller has to cast the result to the type its definition expects. Branches that cast the
     * receiver throw if it is null or of another type. Cases 4, 5, 9, 16 and 24 ignore the
     * receiver entirely and build their object with no inputs.
     */
    override fun invoke(receiver: Any?, argument: Any?): Any {
        // This list is shared by the DataStore branches 6, 7 and 19. Because it is empty, no
        // migration step runs before a store's first read.
        val migrations = emptyList<Nothing>()
        // Every stateIn call below uses this value. Eagerly starts collecting upstream as soon as
        // the state flow is created and keeps collecting until the given coroutine scope is
        // cancelled, even with no subscribers. Each resolution of such a branch therefore adds one
        // more running collector.
        val eagerly = SharingStarted.Eagerly
        // Any classId not matched below falls to the else branch and builds a
        // CatalogRequestInterceptor. This includes negative values and values above 28, so classId
        // 29 or -1 both take that path rather than failing.
        return when (classId) {
            0 -> {
                // Case 0 needs only a Context. WebViewDefaultUserAgentProvider is also the
                // concrete type that case 10 resolves as its default provider.
                val scope = receiver as Scope
                val context = scope.get<Context>()
                WebViewDefaultUserAgentProvider(context)
            }
            // Case 1 builds the assortment settings flow. The main identifier comes from a
            // configuration instance, and any AlternativeFeatureId annotations on that instance's
            // class name further ids whose flows are merged with the main one. The same pattern
            // recurs in cases 3, 17, 18, 22, 23, 26, 28 and else, each with its own wrapper
            // classes.
            1 -> {
                val scope = receiver as Scope
                val repository = scope.get<ConfigurationRepository>()
                // The configuration instance serves three roles: its identifier keys the main
                // lookup, its class carries the annotations read next, and it is passed into
                // whichever wrapper flow is built.
                val configuration: FeatureConfiguration = AssortmentFeatureConfiguration::class.createInstance()
                // getAnnotationsByType also finds repeatable annotations and returns an empty
                // array when the class carries none. In that case the single-source path below is
                // taken.
                val annotations = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                // The main identifier is looked up first, which places its flow at the head of the
                // list that is reduced below.
                val configFlow = repository.getOrNull(
                    configuration.identifier,
                    AssortmentFeatureConfiguration.serializer()
                )
                // With no alternatives, the main flow is wrapped on its own. Both paths end in a
                // wrapper that also receives the configuration instance.
                val flow: Flow<AssortmentFeatureConfiguration> = if (annotations.isEmpty()) {
                    AssortmentConfigFlow11_1(configFlow, configuration)
                } else {
                    // The list is sized to the annotation count and holds one flow per alternative
                    // id, in the order the annotations are returned.
                    val alternatives = ArrayList<Flow<*>>(annotations.size)
                    for (alternative in annotations) {
                        alternatives.add(
                            repository.getOrNull(alternative.identifier, AssortmentFeatureConfiguration.serializer())
                        )
                    }
                    // reduce cannot throw here, because the list always starts with configFlow and
                    // so is never empty. reduce folds from the left: with alternatives a1 and a2,
                    // the result is RemoteDataPayloadFlow(RemoteDataPayloadFlow(configFlow, a1,
                    // …), a2, …), so the main flow sits at the deepest level. With one alternative
                    // there is a single call.
                    val combined = (listOf<Flow<*>>(configFlow) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, AssortmentConfigFlow11_2(null), 7)
                    }
                    AssortmentConfigFlow11_3(combined, configuration)
                }
                // The flow is passed on as it is. No stateIn is applied, so this branch starts no
                // collection itself, unlike cases 18, 22 and 23.
                BottomConfigurationAssortmentContributor(flow)
            }
            2 -> {
                val scope = receiver as Scope
                // distinctBy on the runtime class keeps the first instance of each class, in the
                // order getAll returns them. For example, [A, B, A2], where A2 has A's class,
                // becomes [A, B].
                val contributors = scope.getAll<AssortmentContributor>().distinctBy { it::class }
                val converter = scope.get<ApiAssortmentEntryToUiEntryConverter>()
                val processor = scope.get<AssortmentPostProcessor>()
                AssortmentRepositoryImpl(
                    contributors,
                    converter,
                    processor,
                    scope.get(StringQualifier("assortment_last_selected_item")),
                    scope.get(StringQualifier("assortment_entry_storage")),
                )
            }
            // Case 3 repeats case 1's settings lookup with its own wrapper classes. It hands the
            // flow to FilterAllBannerPostProcessor rather than to a contributor, and again does
            // not turn it into a state flow.
            3 -> {
                val scope = receiver as Scope
                val repository = scope.get<ConfigurationRepository>()
                val configuration: FeatureConfiguration = AssortmentFeatureConfiguration::class.createInstance()
                val annotations = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val configFlow = repository.getOrNull(
                    configuration.identifier,
                    AssortmentFeatureConfiguration.serializer()
                )
                val flow: Flow<AssortmentFeatureConfiguration> = if (annotations.isEmpty()) {
                    AssortmentConfigFlow13_1(configFlow, configuration)
                } else {
                    val alternatives = ArrayList<Flow<*>>(annotations.size)
                    for (alternative in annotations) {
                        alternatives.add(
                            repository.getOrNull(alternative.identifier, AssortmentFeatureConfiguration.serializer())
                        )
                    }
                    val combined = (listOf<Flow<*>>(configFlow) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, AssortmentConfigFlow13_2(null), 7)
                    }
                    AssortmentConfigFlow13_3(combined, configuration)
                }
                FilterAllBannerPostProcessor(flow)
            }
            // Cases 4 and 5 take no dependencies and ignore both arguments.
            4 -> {
                FilterUnresolvedBannerPostProcessor()
            }
            5 -> {
                ApiAssortmentEntryToUiEntryConverter()
            }
            6 -> {
                val scope = receiver as Scope
                val context = scope.androidContext()
                // null goes to both the corruption handler wrapper and the serializer wrapper.
                // Case 7 passes emptyMap in the same two places.
                val corruptionHandler = DrawResult(AssortmentStore2_1(null))
                val fileCheck = AssortmentStore2_2
                val serializer = AssortmentStore2_3(null)
                // fileCheck runs with the context before DataStoreFactory.create, so whatever it
                // does with that context finishes before the store exists.
                fileCheck.invoke(context)
                // DataStore allows only one active instance per file within a process. A second
                // live store built on "assortment_last_selected_item" fails when it is used, so
                // this branch must not yield two live stores at once.
                DataStoreFactory.create(
                    serializer = serializer,
                    corruptionHandler = corruptionHandler,
                    migrations = migrations,
                    produceFile = AssortmentStore2_4(context, "assortment_last_selected_item"),
                )
            }
            // Case 7 has the same shape as case 6, for the "assortment_entry_storage" file. It
            // shares the empty migrations list and is bound by the same one-active-store-per-file
            // rule.
            7 -> {
                val scope = receiver as Scope
                val context = scope.androidContext()
                val corruptionHandler = DrawResult(AssortmentStore3_1(emptyMap()))
                val fileCheck = AssortmentStore3_2
                val serializer = AssortmentStore3_3(emptyMap())
                fileCheck.invoke(context)
                DataStoreFactory.create(
                    serializer = serializer,
                    corruptionHandler = corruptionHandler,
                    migrations = migrations,
                    produceFile = AssortmentStore3_4(context, "assortment_entry_storage"),
                )
            }
            8 -> {
                // Only case 8 casts the receiver to Composer instead of Scope. It is the branch
                // the one-argument constructor selects. It calls AssortmentLoadingScreen for its
                // effect and returns Unit, because the function type demands a non-null Any.
                val composer = receiver as Composer
                AssortmentLoadingScreen(AnchoredGroupPath.updateChangedFlags(1), composer)
                Unit
            }
            // Case 9 builds DefaultUserAgentInfixProvider with no inputs. Case 10 asks for this
            // through the UserAgentInfixProvider interface rather than the concrete class.
            9 -> {
                DefaultUserAgentInfixProvider()
            }
            10 -> {
                val scope = receiver as Scope
                // The default provider is resolved by its concrete class, which is what case 0
                // builds, while the infix provider is resolved by interface.
                val defaultProvider = scope.get<WebViewDefaultUserAgentProvider>()
                val infixProvider = scope.get<UserAgentInfixProvider>()
                // Contributors are de-duplicated by runtime class as in case 2. Case 11 repeats
                // this exact step, so both providers see lists formed by the same rule.
                val contributors = scope.getAll<BlossomUserAgentProvider.Contributor>().distinctBy { it::class }
                BlossomUserAgentProvider(defaultProvider, infixProvider, contributors)
            }
            // The header provider takes only the contributor list and nothing from the user agent
            // provider of case 10.
            11 -> {
                val scope = receiver as Scope
                val contributors = scope.getAll<BlossomUserAgentProvider.Contributor>().distinctBy { it::class }
                BlossomHeaderProvider(contributors)
            }
            // Case 12 builds, from a Context alone, the contributor class that getAll collects in
            // cases 10 and 11.
            12 -> {
                val scope = receiver as Scope
                val context = scope.get<Context>()
                DefaultBlossomUserAgentContributor(context)
            }
            // Cases 13 and 14 each build a URL scheme handler from a Context and differ only in
            // the handler class.
            13 -> {
                val scope = receiver as Scope
                val context = scope.get<Context>()
                HandleSmsUrlScheme(context)
            }
            14 -> {
                val scope = receiver as Scope
                val context = scope.get<Context>()
                HandleTelUrlScheme(context)
            }
            15 -> {
                val scope = receiver as Scope
                // TokenSafe, the type that case 16 builds, is resolved before the Context. If
                // either lookup fails, no contributor is created.
                val tokenSafe = scope.get<TokenSafe>()
                val context = scope.get<Context>()
                DefaultHeadersInterceptorContributor(tokenSafe, context)
            }
            // TokenSafeImpl takes no arguments. Cases 15, 23 and else resolve it through the
            // TokenSafe type.
            16 -> {
                TokenSafeImpl()
            }
            // Case 17 builds the bra fitting guide view model. It needs two settings flows, one
            // for its own feature configuration and one for the base URL configuration, each made
            // with the alternative-id merge pattern. It also needs the repository, navigator,
            // store finder action, tracking, accessibility announcer and localization objects.
            17 -> {
                val scope = receiver as Scope
                val repository = scope.get<BraFittingGuideRepository>()
                val navigator = scope.get<Navigator>()
                // ConfigurationRepository is fetched here and again for the base URL flow. Each
                // get returns whatever the scope holds for that type.
                val configurationRepository = scope.get<ConfigurationRepository>()
                val configuration: FeatureConfiguration = BraFittingGuideFeatureConfiguration::class.createInstance()
                val annotations = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val configFlow = configurationRepository.getOrNull(
                    configuration.identifier,
                    BraFittingGuideFeatureConfiguration.serializer()
                )
                val flow: Flow<BraFittingGuideFeatureConfiguration> = if (annotations.isEmpty()) {
                    BraFittingGuideConfigFlow0_1(configFlow, configuration)
                } else {
                    val alternatives = ArrayList<Flow<*>>(annotations.size)
                    for (alternative in annotations) {
                        alternatives.add(
                            configurationRepository.getOrNull(
                                alternative.identifier,
                                BraFittingGuideFeatureConfiguration.serializer()
                            )
                        )
                    }
                    // The fold runs as in case 1, with the main bra fitting guide flow at the
                    // deepest level and the alternatives wrapped around it in annotation order.
                    val combined = (listOf<Flow<*>>(configFlow) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, BraFittingGuideConfigFlow0_2(null), 7)
                    }
                    BraFittingGuideConfigFlow0_3(combined, configuration)
                }
                val baseUrlRepository = scope.get<ConfigurationRepository>()
                val baseUrlConfiguration: FeatureConfiguration = BaseUrlFeatureConfiguration::class.createInstance()
                val baseUrlAnnotations =
                    baseUrlConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val baseUrlConfigFlow = baseUrlRepository.getOrNull(
                    baseUrlConfiguration.identifier,
                    BaseUrlFeatureConfiguration.serializer()
                )
                // The base URL flow follows the same path as the feature flow. With no
                // AlternativeFeatureId on BaseUrlFeatureConfiguration it is wrapped alone;
                // otherwise it is merged left to right, starting from the main id.
                val baseUrlFlow: Flow<BaseUrlFeatureConfiguration> = if (baseUrlAnnotations.isEmpty()) {
                    BraFittingGuideConfigFlow0_4(baseUrlConfigFlow, baseUrlConfiguration)
                } else {
                    val alternatives = ArrayList<Flow<*>>(baseUrlAnnotations.size)
                    for (alternative in baseUrlAnnotations) {
                        alternatives.add(
                            baseUrlRepository.getOrNull(alternative.identifier, BaseUrlFeatureConfiguration.serializer())
                        )
                    }
                    val combined = (listOf<Flow<*>>(baseUrlConfigFlow) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, BraFittingGuideConfigFlow0_5(null), 7)
                    }
                    BraFittingGuideConfigFlow0_6(combined, baseUrlConfiguration)
                }
                val storeFinderAction = scope.get<BraFittingStoreFinderAction>()
                val tracking = scope.get<OGTracking>()
                val announcer = scope.get<AccessibilityAnnouncer>()
                val l10n = scope.get<OGL10n>()
                // Both flows reach the view model without stateIn. Cases 18, 22 and 23, by
                // contrast, build state flows from the same feature configuration.
                BraFittingGuideViewModel(
                    repository, navigator, flow, baseUrlFlow, storeFinderAction, tracking, announcer, l10n
                )
            }
            18 -> {
                val scope = receiver as Scope
                val repository = scope.get<ConfigurationRepository>()
                val configuration: FeatureConfiguration = BraFittingGuideFeatureConfiguration::class.createInstance()
                val annotations = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val configFlow = repository.getOrNull(
                    configuration.identifier,
                    BraFittingGuideFeatureConfiguration.serializer()
                )
                val flow: Flow<BraFittingGuideFeatureConfiguration> = if (annotations.isEmpty()) {
                    BraFittingGuideConfigStateFlow1_1(configFlow, configuration)
                } else {
                    val alternatives = ArrayList<Flow<*>>(annotations.size)
                    for (alternative in annotations) {
                        alternatives.add(
                            repository.getOrNull(alternative.identifier, BraFittingGuideFeatureConfiguration.serializer())
                        )
                    }
                    val combined = (listOf<Flow<*>>(configFlow) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, BraFittingGuideConfigStateFlow1_2(null), 7)
                    }
                    BraFittingGuideConfigStateFlow1_3(combined, configuration)
                }
                // The settings flow becomes a StateFlow collected eagerly in the scope's coroutine
                // scope. Until upstream emits, its value is the result of createInstance; after an
                // emission X, the value is X. This gives HandleOpenBraFittingGuide a readable
                // value from the start.
                val coroutineScope = scope.getCoroutineScope()
                val stateFlow = flow.stateIn(
                    coroutineScope,
                    eagerly,
                    BraFittingGuideFeatureConfiguration::class.createInstance()
                )
                HandleOpenBraFittingGuide(stateFlow)
            }
            19 -> {
                val scope = receiver as Scope
                val holderContext = scope.androidContext()
                // The holder store's two wrappers both get SelectionProgress.uninitialized, while
                // the config store's wrappers below get null.
                val progress = SelectionProgress.uninitialized
                val holderCorruptionHandler = DrawResult(BraFittingGuideStore2_1(progress))
                val holderFileCheck = BraFittingGuideStore2_2
                val holderSerializer = BraFittingGuideStore2_3(progress)
                // As in case 6, the file check runs before the store is created, and only for the
                // holder store at this point.
                holderFileCheck.invoke(holderContext)
                val holderStore = DataStoreFactory.create(
                    serializer = holderSerializer,
                    corruptionHandler = holderCorruptionHandler,
                    migrations = migrations,
                    produceFile = BraFittingGuideStore2_4(holderContext, "bfg-holder"),
                )
                // The context is fetched again for the config store instead of reusing
                // holderContext, and the steps repeat in the same order. One call therefore
                // creates two stores, so the one-active-store-per-file rule applies to both
                // "bfg-holder" and "bfg-config".
                val configContext = scope.androidContext()
                val configCorruptionHandler = DrawResult(BraFittingGuideStore2_5(null))
                val configFileCheck = BraFittingGuideStore2_6
                val configSerializer = BraFittingGuideStore2_7(null)
                configFileCheck.invoke(configContext)
                val configStore = DataStoreFactory.create(
                    serializer = configSerializer,
                    corruptionHandler = configCorruptionHandler,
                    migrations = migrations,
                    produceFile = BraFittingGuideStore2_8(configContext, "bfg-config"),
                )
                // The holder store is passed first and the config store second, the same order in
                // which they were built.
                BfgHolderLocalDataSource(holderStore, configStore)
            }
            20 -> {
                val scope = receiver as Scope
                val repository = scope.get<BraFittingGuideRepository>()
                val coroutineScope = scope.getCoroutineScope()
                // Case 20 pairs the repository type that case 21 builds with the scope's coroutine
                // scope.
                BraFittingGuideConfigUpdate(repository, coroutineScope)
            }
            21 -> {
                val scope = receiver as Scope
                val networkDataSource = scope.get<BraFittingGuideNetworkDataSource>()
                val localDataSource = scope.get<BfgHolderLocalDataSource>()
                // Case 21 joins the network data source and the local data source, the types built
                // by cases 22 and 19.
                BraFittingGuideRepository(networkDataSource, localDataSource)
            }
            // Case 22 builds the settings state flow as case 18 does. Because Eagerly has already
            // started collecting by the time SessionRepository is resolved, a failing lookup there
            // leaves that collector running in the coroutine scope.
            22 -> {
                val scope = receiver as Scope
                val repository = scope.get<ConfigurationRepository>()
                val configuration: FeatureConfiguration = BraFittingGuideFeatureConfiguration::class.createInstance()
                val annotations = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val configFlow = repository.getOrNull(
                    configuration.identifier,
                    BraFittingGuideFeatureConfiguration.serializer()
                )
                val flow: Flow<BraFittingGuideFeatureConfiguration> = if (annotations.isEmpty()) {
                    BraFittingGuideConfigStateFlow5_1(configFlow, configuration)
                } else {
                    val alternatives = ArrayList<Flow<*>>(annotations.size)
                    for (alternative in annotations) {
                        alternatives.add(
                            repository.getOrNull(alternative.identifier, BraFittingGuideFeatureConfiguration.serializer())
                        )
                    }
                    val combined = (listOf<Flow<*>>(configFlow) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, BraFittingGuideConfigStateFlow5_2(null), 7)
                    }
                    BraFittingGuideConfigStateFlow5_3(combined, configuration)
                }
                val coroutineScope = scope.getCoroutineScope()
                val stateFlow = flow.stateIn(
                    coroutineScope,
                    eagerly,
                    BraFittingGuideFeatureConfiguration::class.createInstance()
                )
                val sessionRepository = scope.get<SessionRepository>()
                BraFittingGuideNetworkDataSource(stateFlow, sessionRepository)
            }
            // Case 23 builds the same eager state flow as case 22, then resolves TokenSafe and
            // TenantRepository in that order for the request interceptor.
            23 -> {
                val scope = receiver as Scope
                val repository = scope.get<ConfigurationRepository>()
                val configuration: FeatureConfiguration = BraFittingGuideFeatureConfiguration::class.createInstance()
                val annotations = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val configFlow = repository.getOrNull(
                    configuration.identifier,
                    BraFittingGuideFeatureConfiguration.serializer()
                )
                val flow: Flow<BraFittingGuideFeatureConfiguration> = if (annotations.isEmpty()) {
                    BraFittingGuideConfigStateFlow6_1(configFlow, configuration)
                } else {
                    val alternatives = ArrayList<Flow<*>>(annotations.size)
                    for (alternative in annotations) {
                        alternatives.add(
                            repository.getOrNull(alternative.identifier, BraFittingGuideFeatureConfiguration.serializer())
                        )
                    }
                    val combined = (listOf<Flow<*>>(configFlow) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, BraFittingGuideConfigStateFlow6_2(null), 7)
                    }
                    BraFittingGuideConfigStateFlow6_3(combined, configuration)
                }
                val coroutineScope = scope.getCoroutineScope()
                val stateFlow = flow.stateIn(
                    coroutineScope,
                    eagerly,
                    BraFittingGuideFeatureConfiguration::class.createInstance()
                )
                val tokenSafe = scope.get<TokenSafe>()
                val tenantRepository = scope.get<TenantRepository>()
                BraFittingGuideRequestInterceptor(stateFlow, tokenSafe, tenantRepository)
            }
            // The nav graph contributor takes no inputs.
            24 -> {
                BraFittingGuideNavGraphContributor()
            }
            // ARInfo needs only a Context. Case 26 resolves it for the catalog scanner view model.
            25 -> {
                val scope = receiver as Scope
                val context = scope.get<Context>()
                ARInfo(context)
            }
            // Case 26 builds two state flows, catalog scanner settings and base URL settings, each
            // started eagerly, before resolving the remaining six dependencies. Both collectors
            // are therefore running even if one of those later lookups fails.
            26 -> {
                val scope = receiver as Scope
                val repository = scope.get<ConfigurationRepository>()
                val configuration: FeatureConfiguration = CatalogScannerFeatureConfiguration::class.createInstance()
                val annotations = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val configFlow = repository.getOrNull(
                    configuration.identifier,
                    CatalogScannerFeatureConfiguration.serializer()
                )
                val flow: Flow<CatalogScannerFeatureConfiguration> = if (annotations.isEmpty()) {
                    CatalogScannerConfigStateFlow1_1(configFlow, configuration)
                } else {
                    val alternatives = ArrayList<Flow<*>>(annotations.size)
                    for (alternative in annotations) {
                        alternatives.add(
                            repository.getOrNull(alternative.identifier, CatalogScannerFeatureConfiguration.serializer())
                        )
                    }
                    val combined = (listOf<Flow<*>>(configFlow) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, CatalogScannerConfigStateFlow1_2(null), 7)
                    }
                    CatalogScannerConfigStateFlow1_3(combined, configuration)
                }
                val coroutineScope = scope.getCoroutineScope()
                val stateFlow = flow.stateIn(
                    coroutineScope,
                    eagerly,
                    CatalogScannerFeatureConfiguration::class.createInstance()
                )
                val baseUrlRepository = scope.get<ConfigurationRepository>()
                val baseUrlConfiguration: FeatureConfiguration = BaseUrlFeatureConfiguration::class.createInstance()
                val baseUrlAnnotations =
                    baseUrlConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val baseUrlConfigFlow = baseUrlRepository.getOrNull(
                    baseUrlConfiguration.identifier,
                    BaseUrlFeatureConfiguration.serializer()
                )
                val baseUrlFlow: Flow<BaseUrlFeatureConfiguration> = if (baseUrlAnnotations.isEmpty()) {
                    CatalogScannerConfigStateFlow1_4(baseUrlConfigFlow, baseUrlConfiguration)
                } else {
                    val alternatives = ArrayList<Flow<*>>(baseUrlAnnotations.size)
                    for (alternative in baseUrlAnnotations) {
                        alternatives.add(
                            baseUrlRepository.getOrNull(alternative.identifier, BaseUrlFeatureConfiguration.serializer())
                        )
                    }
                    val combined = (listOf<Flow<*>>(baseUrlConfigFlow) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, CatalogScannerConfigStateFlow1_5(null), 7)
                    }
                    CatalogScannerConfigStateFlow1_6(combined, baseUrlConfiguration)
                }
                // A second getCoroutineScope call serves the base URL state flow. Its value is the
                // createInstance result of BaseUrlFeatureConfiguration until the merged flow first
                // emits.
                val baseUrlCoroutineScope = scope.getCoroutineScope()
                val baseUrlStateFlow = baseUrlFlow.stateIn(
                    baseUrlCoroutineScope,
                    eagerly,
                    BaseUrlFeatureConfiguration::class.createInstance()
                )
                val navigator = scope.get<Navigator>()
                val arInfo = scope.get<ARInfo>()
                val scannerRepository = scope.get<CatalogScannerRepository>()
                val tracking = scope.get<OGTracking>()
                val announcer = scope.get<AccessibilityAnnouncer>()
                val l10n = scope.get<OGL10n>()
                CatalogScannerViewModel(
                    stateFlow, baseUrlStateFlow, navigator, arInfo, scannerRepository, tracking, announcer, l10n
                )
            }
            // Case 27 wraps the network data source that case 28 builds.
            27 -> {
                val scope = receiver as Scope
                val dataSource = scope.get<CatalogScannerNetworkDataSource>()
                CatalogScannerRepository(dataSource)
            }
            // Case 28 mirrors case 22 for the catalog scanner: an eager state flow of its feature
            // configuration, followed by the session repository.
            28 -> {
                val scope = receiver as Scope
                val repository = scope.get<ConfigurationRepository>()
                val configuration: FeatureConfiguration = CatalogScannerFeatureConfiguration::class.createInstance()
                val annotations = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val configFlow = repository.getOrNull(
                    configuration.identifier,
                    CatalogScannerFeatureConfiguration.serializer()
                )
                val flow: Flow<CatalogScannerFeatureConfiguration> = if (annotations.isEmpty()) {
                    CatalogScannerConfigStateFlow3_1(configFlow, configuration)
                } else {
                    val alternatives = ArrayList<Flow<*>>(annotations.size)
                    for (alternative in annotations) {
                        alternatives.add(
                            repository.getOrNull(alternative.identifier, CatalogScannerFeatureConfiguration.serializer())
                        )
                    }
                    val combined = (listOf<Flow<*>>(configFlow) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, CatalogScannerConfigStateFlow3_2(null), 7)
                    }
                    CatalogScannerConfigStateFlow3_3(combined, configuration)
                }
                val coroutineScope = scope.getCoroutineScope()
                val stateFlow = flow.stateIn(
                    coroutineScope,
                    eagerly,
                    CatalogScannerFeatureConfiguration::class.createInstance()
                )
                val sessionRepository = scope.get<SessionRepository>()
                CatalogScannerNetworkDataSource(stateFlow, sessionRepository)
            }
            else -> {
                // Like most branches, the else branch casts the receiver to Scope. An unknown
                // classId paired with a Composer receiver, as case 8 expects, therefore fails at
                // this cast.
                val scope = receiver as Scope
                val repository = scope.get<ConfigurationRepository>()
                val configuration: FeatureConfiguration = CatalogScannerFeatureConfiguration::class.createInstance()
                val annotations = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val configFlow = repository.getOrNull(
                    configuration.identifier,
                    CatalogScannerFeatureConfiguration.serializer()
                )
                val flow: Flow<CatalogScannerFeatureConfiguration> = if (annotations.isEmpty()) {
                    CatalogScannerConfigStateFlow4_1(configFlow, configuration)
                } else {
                    val alternatives = ArrayList<Flow<*>>(annotations.size)
                    for (alternative in annotations) {
                        alternatives.add(
                            repository.getOrNull(alternative.identifier, CatalogScannerFeatureConfiguration.serializer())
                        )
                    }
                    val combined = (listOf<Flow<*>>(configFlow) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlow(acc, next, CatalogScannerConfigStateFlow4_2(null), 7)
                    }
                    CatalogScannerConfigStateFlow4_3(combined, configuration)
                }
                val coroutineScope = scope.getCoroutineScope()
                val stateFlow = flow.stateIn(
                    coroutineScope,
                    eagerly,
                    CatalogScannerFeatureConfiguration::class.createInstance()
                )
                // TokenSafe is resolved after the state flow has started collecting, the same
                // order as in case 23.
                val tokenSafe = scope.get<TokenSafe>()
                CatalogRequestInterceptor(stateFlow, tokenSafe)
            }
        }
    }
}
