/*
 * Builds Koin definitions: each UiKoinDefinition holds a classId, and invoke switches on it to
 * construct one object. Most branches cast the first argument to a Koin Scope and resolve
 * collaborators with scope.get. Branches 8 and 9 instead treat the first argument as a Compose
 * Composer, render a composable and return Unit, while branches 22 and 25 also read the second
 * argument as a ParametersHolder for caller-supplied values. Two patterns repeat across branches:
 * a feature configuration flow read from ConfigurationRepository and folded with the flows of its
 * alternative ids, and a multi-bound list cut down to one instance per concrete class. Some
 * branches resolve types that other branches construct, such as the stores of 11 and 13 and the
 * wrappers of 12 and 14 that 15 uses, so those definitions must be resolvable when such a branch
 * runs.
 */
package com.ralnenix.blossom.ui

import android.content.Context
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.ui.draw.DrawResult
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import coil3.decode.androidContext
import coil3.util.createInstance
import coil3.util.getCoroutineScope
import com.ralnenix.appkit.OGAppKitImplExternalSyntheticOutline0
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.services.snowplow.SnowplowAnalytics
import com.ralnenix.blossom.loginbutton.config.LoginButtonFeatureConfiguration
import com.ralnenix.blossom.salutation.Salutation
import com.ralnenix.blossom.salutation.config.SalutationFeatureConfiguration
import com.ralnenix.blossom.tracking.snowplow.SnowplowConfigFlow1
import com.ralnenix.blossom.tracking.snowplow.SnowplowConfigFlow2
import com.ralnenix.blossom.tracking.snowplow.SnowplowConfigFlow3
import com.ralnenix.blossom.tracking.snowplow.SnowplowFeatureConfig
import com.ralnenix.blossom.tracking.snowplow.SnowplowOGAppKitSdkInitializer
import com.ralnenix.blossom.tracking.snowplow.SnowplowTracking
import com.ralnenix.blossom.tracking.snowplow.context.GlobalContextHolder
import com.ralnenix.blossom.ui.appbar.AppBarActionLocator
import com.ralnenix.blossom.ui.appbar.AppBarActionProvider
import com.ralnenix.blossom.ui.bettertoast.BetterToastController
import com.ralnenix.blossom.ui.components.SunshineUIComponentElementCatalogContributor
import com.ralnenix.blossom.ui.components.controls.ProgressIndicatorLinearDeterminate
import com.ralnenix.blossom.ui.components.loading.LoadingScreen
import com.ralnenix.blossom.ui.theme.DefaultSunshineThemeConfiguration
import com.ralnenix.blossom.ui.theme.SunshineComposeThemeProvider
import com.ralnenix.blossom.ui.theme.SunshineThemeConfiguration
import com.ralnenix.blossom.ui.theme.ogtheme.SunshineOGThemeConfiguration
import com.ralnenix.blossom.user.api.UserDispatcher
import com.ralnenix.blossom.user.impl.AnnounceLoginState
import com.ralnenix.blossom.user.impl.PersistableUserInfo
import com.ralnenix.blossom.user.impl.PersistableUserLogin
import com.ralnenix.blossom.user.impl.PersistentUserInfo
import com.ralnenix.blossom.user.impl.PersistentUserLogin
import com.ralnenix.blossom.user.impl.TrackingLoginState
import com.ralnenix.blossom.user.impl.UserDispatcherImpl
import com.ralnenix.blossom.user.impl.UserInfoJsonDataStore1
import com.ralnenix.blossom.user.impl.UserInfoJsonDataStore2
import com.ralnenix.blossom.user.impl.UserInfoJsonDataStore3
import com.ralnenix.blossom.user.impl.UserInfoJsonDataStore4
import com.ralnenix.blossom.user.impl.UserKoinModuleContributor
import com.ralnenix.blossom.user.impl.UserLoginJsonDataStore1
import com.ralnenix.blossom.user.impl.UserLoginJsonDataStore2
import com.ralnenix.blossom.user.impl.UserLoginJsonDataStore3
import com.ralnenix.blossom.user.impl.UserLoginJsonDataStore4
import com.ralnenix.blossom.user.impl.UserRepository
import com.ralnenix.blossom.user.impl.UserRepositoryImpl
import com.ralnenix.blossom.web.BlossomUrlToTitleMapping
import com.ralnenix.blossom.web.BlossomWebFragmentViewModel
import com.ralnenix.blossom.web.OGWebBridge
import com.ralnenix.blossom.web.ShopEventDispatcherImpl
import com.ralnenix.blossom.web.WebBridgeEventDispatcherImpl
import com.ralnenix.blossom.web.WebBridgePropertyContributor
import com.ralnenix.blossom.web.WebConfigFlow4_1
import com.ralnenix.blossom.web.WebConfigFlow4_2
import com.ralnenix.blossom.web.WebConfigFlow4_3
import com.ralnenix.blossom.web.WebConfigStateFlow0_1
import com.ralnenix.blossom.web.WebConfigStateFlow0_2
import com.ralnenix.blossom.web.WebConfigStateFlow0_3
import com.ralnenix.blossom.web.WebConfigStateFlow6_1
import com.ralnenix.blossom.web.WebConfigStateFlow6_2
import com.ralnenix.blossom.web.WebConfigStateFlow6_3
import com.ralnenix.blossom.web.WebConfigStateFlow6_4
import com.ralnenix.blossom.web.WebConfigStateFlow6_5
import com.ralnenix.blossom.web.WebConfigStateFlow6_6
import com.ralnenix.blossom.web.WebConfigStateFlow6_7
import com.ralnenix.blossom.web.WebConfigStateFlow6_8
import com.ralnenix.blossom.web.WebConfigStateFlow6_9
import com.ralnenix.blossom.web.WebUIComponentElementCatalogContributor
import com.ralnenix.blossom.web.banner.BannerContributor
import com.ralnenix.blossom.web.banner.BannerProvider
import com.ralnenix.blossom.web.dialog.WebDialogViewModel
import com.ralnenix.blossom.web.dialog.WebDialogWebViewModel
import com.ralnenix.blossom.web.parser.WebBridgeEventParser
import com.ralnenix.ogkit.airship.AirshipProvider
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.tenant.BaseTenantsFileConfigurationContributor
import com.ralnenix.ogkit.base.tenant.TenantConfigurationContributor
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.bottomNavigation.BottomNavigationFeatureConfig
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationController
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInfoProvider
import com.ralnenix.ogkit.printing.Printing
import com.ralnenix.ogkit.search.api.SearchNavigator
import com.ralnenix.ogkit.sharing.Sharing
import com.ralnenix.ogkit.ui.theme.OGThemeConfiguration
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.webview.JavaScriptInterface
import com.ralnenix.ogkit.web.webview.WebViewModelDependencies
import com.urbanairship.remotedata.RemoteDataPayloadFlowMap
import io.ktor.http.URLDecodeException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.ext.fullName

/**
 * Each instance stands for one definition: classId is fixed at construction and picks the branch
 * on every invoke. Values 0 through 28 each have their own branch, and any other value, including
 * a negative one, falls to the final else branch.
 */
class UiKoinDefinition(val classId: Int) : Function2<Any?, Any?, Any?> {

    // The first argument is ignored.
    constructor(unused: Int, classId: Int) : this(classId)

    /**
     * The first argument is cast to a Scope in every branch that reads it except 8 and 9, which
     * cast it to a Composer, and a wrong kind makes the cast throw. The second argument is read
     * only by branches 22 and 25 and is ignored elsewhere. Each branch either constructs and
     * returns a new object or, for the composable branches, returns Unit.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (classId) {
            0 -> {
                val scope = first as Scope
                // scope.get throws when no definition for the requested type can be found, so this
                // branch needs OGL10n to be registered; the same holds for every scope.get below.
                return DefaultSunshineThemeConfiguration(scope.get<OGL10n>())
            }
            1 -> {
                val scope = first as Scope
                return SnowplowTracking(scope.get<GlobalContextHolder>())
            }
            2 -> {
                val scope = first as Scope
                // The collaborators are resolved before the config flow is built, so a missing
                // OGTracking, SnowplowAnalytics or ConfigurationRepository fails the branch before
                // any flow exists.
                val tracking = scope.get<OGTracking>()
                val analytics = scope.get<SnowplowAnalytics>()
                val repository = scope.get<ConfigurationRepository>()
                // The instance from createInstance is used only for its identifier, which keys the
                // primary lookup, and for the AlternativeFeatureId annotations on its class.
                val configuration = SnowplowFeatureConfig::class.createInstance() as FeatureConfiguration
                // getAnnotationsByType returns an empty array when the class has no
                // AlternativeFeatureId annotation, which selects the single-flow path; when the
                // annotation is repeated, it returns one entry per alternative id.
                val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                // The repository flows are typed Flow<*> here and this branch only combines and
                // wraps them; it does not collect them.
                val primary: Flow<*> = repository.getOrNull(configuration.identifier, SnowplowFeatureConfig.serializer())
                val flow: Flow<*> = if (alternativeIds.isEmpty()) {
                    // With no alternatives, the primary flow is wrapped together with the config
                    // instance and nothing is combined.
                    SnowplowConfigFlow1(primary, configuration)
                } else {
                    val alternatives = ArrayList<Flow<*>>(alternativeIds.size)
                    for (alternativeId in alternativeIds) {
                        // The alternative flows keep the order of the annotations, and the fold
                        // below consumes them in that order.
                        alternatives.add(repository.getOrNull(alternativeId.identifier, SnowplowFeatureConfig.serializer()))
                    }
                    // Combine the primary config flow with the flows of the alternative feature ids.
                    val combined = (listOf(primary) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlowMap(acc, next, SnowplowConfigFlow2(null), 7)
                    }
                    // The fold runs left to right: for primary P and alternatives A1 and A2 it
                    // yields RemoteDataPayloadFlowMap(RemoteDataPayloadFlowMap(P, A1, …), A2, …),
                    // so P sits innermost. reduce never sees an empty list, because P is always
                    // its first element.
                    SnowplowConfigFlow3(combined, configuration)
                }
                // The initializer receives the wrapped flow, not the raw repository flow, together
                // with a coroutine scope taken from the Koin scope.
                return SnowplowOGAppKitSdkInitializer(tracking, analytics, flow, scope.getCoroutineScope())
            }
            3 -> {
                val scope = first as Scope
                // Wraps the SunshineThemeConfiguration resolved from the scope.
                return SunshineOGThemeConfiguration(scope.get<SunshineThemeConfiguration>())
            }
            4 -> {
                val scope = first as Scope
                // Both theme configurations come from the scope and are passed positionally, the
                // OG configuration first.
                val ogThemeConfiguration = scope.get<OGThemeConfiguration>()
                val sunshineThemeConfiguration = scope.get<SunshineThemeConfiguration>()
                return SunshineComposeThemeProvider(ogThemeConfiguration, sunshineThemeConfiguration)
            }
            5 -> {
                // This branch has no dependencies, so the Scope argument is never cast; branches
                // 19, 20, 21 and 23 work the same way.
                return SunshineUIComponentElementCatalogContributor()
            }
            6 -> {
                val scope = first as Scope
                // The call receives the Reflection factory, the AppBarActionProvider class and the
                // scope, and the loop below iterates its result as the providers to filter.
                val providers = OGAppKitImplExternalSyntheticOutline0.m(Reflection.factory, AppBarActionProvider::class.java, scope)
                // Keep one instance per concrete class.
                val seenClasses = HashSet<Any>()
                // HashSet.add returns false for a class that is already present, so only the first
                // instance of each concrete class is kept and the original order is preserved. For
                // example, providers [A1, B, A2] of classes A, B and A become [A1, B].
                val distinctProviders = ArrayList<AppBarActionProvider>()
                for (provider in providers) {
                    if (seenClasses.add(provider::class)) {
                        distinctProviders.add(provider as AppBarActionProvider)
                    }
                }
                // An empty provider list passes through as an empty list; the locator receives
                // whatever survives the filter.
                return AppBarActionLocator(distinctProviders)
            }
            7 -> {
                val scope = first as Scope
                // The arguments are resolved and passed in the order coroutine scope, Context,
                // AccessibilityAnnouncer, OGL10n.
                return BetterToastController(
                    scope.getCoroutineScope(),
                    scope.get<Context>(),
                    scope.get<AccessibilityAnnouncer>(),
                    scope.get<OGL10n>()
                )
            }
            8 -> {
                // Here the first argument is a Composer, and the branch renders the progress
                // indicator composable instead of constructing an object.
                val composer = first as Composer
                // The second argument is not read; the composable receives the value of
                // AnchoredGroupPath.updateChangedFlags(1) along with the composer.
                ProgressIndicatorLinearDeterminate(AnchoredGroupPath.updateChangedFlags(1), composer)
                // Returns Unit, because the composable produces no result.
                return Unit
            }
            9 -> {
                val composer = first as Composer
                // Same pattern as branch 8, but it renders the loading screen.
                LoadingScreen(AnchoredGroupPath.updateChangedFlags(1), composer)
                return Unit
            }
            10 -> {
                val scope = first as Scope
                UserKoinModuleContributor.LOGIN_INFO
                // The dispatcher receives the UserRepository from the scope; branch 15 is the
                // branch that constructs a UserRepositoryImpl.
                return UserDispatcherImpl(scope.get<UserRepository>())
            }
            11 -> {
                val scope = first as Scope
                UserKoinModuleContributor.LOGIN_INFO
                val context = scope.androidContext()
                // The same default login instance is given both to the corruption-handling wrapper
                // and to the serializer.
                val defaultLogin = PersistableUserLogin()
                // This value is passed in the corruption-handler position of
                // DataStoreFactory.create.
                val corruptionHandler = DrawResult(UserLoginJsonDataStore1(defaultLogin))
                val serializer = UserLoginJsonDataStore3(defaultLogin)
                UserLoginJsonDataStore2.invoke(context)
                // Each run creates a new DataStore. androidx DataStore rejects two active stores
                // on the same file in one process, so this branch must be reached only once per
                // process for this file.
                return DataStoreFactory.create(
                    serializer,
                    corruptionHandler,
                    emptyList(),
                    produceFile = UserLoginJsonDataStore4(context, "extension.user.LOGIN_INFO")
                )
            }
            12 -> {
                val scope = first as Scope
                UserKoinModuleContributor.LOGIN_INFO
                // The lookup needs a DataStore<PersistableUserLogin> bound under exactly this
                // qualifier text; any other spelling makes scope.get fail.
                val store = scope.get<DataStore<PersistableUserLogin>>(StringQualifier("extension.user.LOGIN_INFO"))
                // The persistent wrapper receives the store and a coroutine scope from the Koin
                // scope.
                return PersistentUserLogin(store, scope.getCoroutineScope())
            }
            13 -> {
                val scope = first as Scope
                UserKoinModuleContributor.LOGIN_INFO
                val context = scope.androidContext()
                // Unlike the login default, the user info default is constructed with a null
                // argument.
                val defaultInfo = PersistableUserInfo(null)
                val corruptionHandler = DrawResult(UserInfoJsonDataStore1(defaultInfo))
                val serializer = UserInfoJsonDataStore3(defaultInfo)
                UserInfoJsonDataStore2.invoke(context)
                // Mirrors branch 11 with the user info types and the "extension.user.USER_INFO"
                // file name, and the same one-store-per-file rule applies.
                return DataStoreFactory.create(
                    serializer,
                    corruptionHandler,
                    emptyList(),
                    produceFile = UserInfoJsonDataStore4(context, "extension.user.USER_INFO")
                )
            }
            14 -> {
                val scope = first as Scope
                UserKoinModuleContributor.LOGIN_INFO
                // The qualifier text matches the file name that branch 13 uses for its store.
                val store = scope.get<DataStore<PersistableUserInfo>>(StringQualifier("extension.user.USER_INFO"))
                return PersistentUserInfo(store, scope.getCoroutineScope())
            }
            15 -> {
                val scope = first as Scope
                UserKoinModuleContributor.LOGIN_INFO
                val login = scope.get<PersistentUserLogin>()
                val info = scope.get<PersistentUserInfo>()
                // The login wrapper comes first and the info wrapper second, matching the
                // positional parameters.
                return UserRepositoryImpl(login, info)
            }
            16 -> {
                val scope = first as Scope
                UserKoinModuleContributor.LOGIN_INFO
                val coroutineScope = scope.getCoroutineScope()
                val dispatcher = scope.get<UserDispatcher>()
                val tracking = scope.get<OGTracking>()
                // Receives the coroutine scope, the UserDispatcher and OGTracking, in that order.
                return TrackingLoginState(coroutineScope, dispatcher, tracking)
            }
            17 -> {
                val scope = first as Scope
                UserKoinModuleContributor.LOGIN_INFO
                val coroutineScope = scope.getCoroutineScope()
                val dispatcher = scope.get<UserDispatcher>()
                val announcer = scope.get<AccessibilityAnnouncer>()
                val ogL10n = scope.get<OGL10n>()
                // Takes the same inputs as branch 16, except that AccessibilityAnnouncer and
                // OGL10n replace OGTracking.
                return AnnounceLoginState(coroutineScope, dispatcher, announcer, ogL10n)
            }
            18 -> {
                val scope = first as Scope
                val coroutineScope = scope.getCoroutineScope()
                val repository = scope.get<ConfigurationRepository>()
                // Builds the config flow as in branch 2, this time for
                // BaseUrlFeatureConfiguration.
                val configuration = BaseUrlFeatureConfiguration::class.createInstance() as FeatureConfiguration
                val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val primary: Flow<*> = repository.getOrNull(configuration.identifier, BaseUrlFeatureConfiguration.serializer())
                val flow: Flow<*> = if (alternativeIds.isEmpty()) {
                    WebConfigStateFlow0_1(primary, configuration)
                } else {
                    val alternatives = ArrayList<Flow<*>>(alternativeIds.size)
                    var index = 0
                    // Unlike the for loops in other branches, the index here is advanced by the
                    // value the call returns, so the loop ends only once that value reaches
                    // alternativeIds.size. The alternatives list is handed to the call, and the
                    // fold below reads that list.
                    while (index < alternativeIds.size) {
                        val alternativeId = alternativeIds[index].identifier
                        index = OGAppKitImplExternalSyntheticOutline0.m(
                            BaseUrlFeatureConfiguration.Companion, repository, alternativeId, alternatives, index, 1
                        )
                    }
                    // Combine the primary config flow with the flows of the alternative feature ids.
                    val combined = (listOf(primary) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlowMap(acc, next, WebConfigStateFlow0_2(null), 7)
                    }
                    // Wrapped with the config instance, as in branch 2.
                    WebConfigStateFlow0_3(combined, configuration)
                }
                val stateScope = scope.getCoroutineScope()
                // SharingStarted.Eagerly is the kotlinx policy that starts sharing at once and
                // never stops; it is passed to the call together with the wrapped flow and a
                // coroutine scope.
                val started = SharingStarted.Eagerly
                val baseUrlFlow = OGAppKitImplExternalSyntheticOutline0.m(
                    Reflection.factory, BaseUrlFeatureConfiguration::class.java, flow, stateScope, started
                )
                // The bridge receives the coroutine scope resolved at the start of this branch and
                // the value built from the base-url flow.
                return OGWebBridge(coroutineScope, baseUrlFlow)
            }
            19 -> {
                return ShopEventDispatcherImpl()
            }
            20 -> {
                return WebBridgeEventDispatcherImpl()
            }
            21 -> {
                return WebBridgeEventParser()
            }
            22 -> {
                val scope = first as Scope
                // Only this branch and branch 25 cast the second argument; a null or any other
                // type makes the cast throw.
                val holder = second as ParametersHolder
                // getOrNull searches the parameters for a value of the ViewModelArgs type. If none
                // is found, the branch throws with a message naming the full type, so callers must
                // always supply these args.
                val args = holder.getOrNull<Any>(WebFragmentViewModel.ViewModelArgs::class)
                    ?: throw URLDecodeException(
                        "No value found for type '" + WebFragmentViewModel.ViewModelArgs::class.fullName + "'",
                        16
                    )
                val dependencies = scope.get<WebViewModelDependencies>()
                val repository = scope.get<ConfigurationRepository>()
                // Builds the login button config flow as in branch 2, keyed by the identifier and
                // alternative ids of LoginButtonFeatureConfiguration.
                val configuration = LoginButtonFeatureConfiguration::class.createInstance() as FeatureConfiguration
                val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val primary: Flow<*> = repository.getOrNull(configuration.identifier, LoginButtonFeatureConfiguration.serializer())
                val flow: Flow<*> = if (alternativeIds.isEmpty()) {
                    WebConfigFlow4_1(primary, configuration)
                } else {
                    val alternatives = ArrayList<Flow<*>>(alternativeIds.size)
                    for (alternativeId in alternativeIds) {
                        alternatives.add(repository.getOrNull(alternativeId.identifier, LoginButtonFeatureConfiguration.serializer()))
                    }
                    // Combine the primary config flow with the flows of the alternative feature ids.
                    val combined = (listOf(primary) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlowMap(acc, next, WebConfigFlow4_2(null), 7)
                    }
                    WebConfigFlow4_3(combined, configuration)
                }
                // The JavaScript interfaces are gathered and filtered like the providers in branch
                // 6, keeping the first instance of each concrete class.
                val interfaces = OGAppKitImplExternalSyntheticOutline0.m(Reflection.factory, JavaScriptInterface::class.java, scope)
                // Keep one instance per concrete class.
                val seenInterfaceClasses = HashSet<Any>()
                val distinctInterfaces = ArrayList<JavaScriptInterface>()
                for (javaScriptInterface in interfaces) {
                    if (seenInterfaceClasses.add(javaScriptInterface::class)) {
                        distinctInterfaces.add(javaScriptInterface as JavaScriptInterface)
                    }
                }
                val parser = scope.get<WebBridgeEventParser>()
                val eventDispatcher = scope.get<WebBridgeEventDispatcherImpl>()
                // The contributors use their own set, so an interface class and a contributor
                // class never block each other.
                val contributors = OGAppKitImplExternalSyntheticOutline0.m(Reflection.factory, WebBridgePropertyContributor::class.java, scope)
                val seenContributorClasses = HashSet<Any>()
                val distinctContributors = ArrayList<WebBridgePropertyContributor>()
                for (contributor in contributors) {
                    if (seenContributorClasses.add(contributor::class)) {
                        distinctContributors.add(contributor as WebBridgePropertyContributor)
                    }
                }
                // The remaining collaborators are resolved one by one, and any missing definition
                // stops the view model from being built.
                val shopEventDispatcher = scope.get<ShopEventDispatcherImpl>()
                val sharing = scope.get<Sharing>()
                val locator = scope.get<AppBarActionLocator>()
                val printing = scope.get<Printing>()
                val salutation = scope.get<Salutation>()
                val userDispatcher = scope.get<UserDispatcher>()
                val tracking = scope.get<OGTracking>()
                val bannerProvider = scope.get<BannerProvider>()
                val controller = scope.get<BottomNavigationController>()
                val navigator = scope.get<SearchNavigator>()
                val announcer = scope.get<AccessibilityAnnouncer>()
                val ogL10n = scope.get<OGL10n>()
                // The arguments are positional: args, dependencies, the login button flow,
                // interfaces, parser, event dispatcher, contributors, then the resolved services.
                // Reordering the lookups above has no effect on this call, but reordering these
                // arguments does.
                return BlossomWebFragmentViewModel(
                    args as WebFragmentViewModel.ViewModelArgs, dependencies, flow, distinctInterfaces, parser,
                    eventDispatcher, distinctContributors, shopEventDispatcher, sharing, locator, printing,
                    salutation, userDispatcher, tracking, bannerProvider, controller, navigator, announcer, ogL10n
                )
            }
            23 -> {
                return WebUIComponentElementCatalogContributor()
            }
            24 -> {
                val scope = first as Scope
                val ogL10n = scope.get<OGL10n>()
                val repository = scope.get<ConfigurationRepository>()
                // First of the three config flows this branch builds with the pattern of branch 2:
                // base url, then bottom navigation, then salutation.
                val configuration = BaseUrlFeatureConfiguration::class.createInstance() as FeatureConfiguration
                val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val primary: Flow<*> = repository.getOrNull(configuration.identifier, BaseUrlFeatureConfiguration.serializer())
                val flow: Flow<*> = if (alternativeIds.isEmpty()) {
                    WebConfigStateFlow6_1(primary, configuration)
                } else {
                    val alternatives = ArrayList<Flow<*>>(alternativeIds.size)
                    var index = 0
                    // Advanced by the returned index, as in branch 18.
                    while (index < alternativeIds.size) {
                        val alternativeId = alternativeIds[index].identifier
                        index = OGAppKitImplExternalSyntheticOutline0.m(
                            BaseUrlFeatureConfiguration.Companion, repository, alternativeId, alternatives, index, 1
                        )
                    }
                    // Combine the primary config flow with the flows of the alternative feature ids.
                    val combined = (listOf(primary) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlowMap(acc, next, WebConfigStateFlow6_2(null), 7)
                    }
                    WebConfigStateFlow6_3(combined, configuration)
                }
                val baseUrlScope = scope.getCoroutineScope()
                // This single Eagerly policy is reused for the bottom navigation and salutation
                // flows further down.
                val started = SharingStarted.Eagerly
                val baseUrlFlow = OGAppKitImplExternalSyntheticOutline0.m(
                    Reflection.factory, BaseUrlFeatureConfiguration::class.java, flow, baseUrlScope, started
                )

                // ConfigurationRepository is resolved again for each feature, so the three lookups
                // ask the scope for the same type.
                val bottomNavigationRepository = scope.get<ConfigurationRepository>()
                val bottomNavigationConfiguration = BottomNavigationFeatureConfig::class.createInstance() as FeatureConfiguration
                val bottomNavigationAlternativeIds = bottomNavigationConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val bottomNavigationPrimary: Flow<*> = bottomNavigationRepository.getOrNull(
                    bottomNavigationConfiguration.identifier, BottomNavigationFeatureConfig.serializer()
                )
                val bottomNavigationSource: Flow<*> = if (bottomNavigationAlternativeIds.isEmpty()) {
                    WebConfigStateFlow6_4(bottomNavigationPrimary, bottomNavigationConfiguration)
                } else {
                    val alternatives = ArrayList<Flow<*>>(bottomNavigationAlternativeIds.size)
                    for (alternativeId in bottomNavigationAlternativeIds) {
                        alternatives.add(
                            bottomNavigationRepository.getOrNull(alternativeId.identifier, BottomNavigationFeatureConfig.serializer())
                        )
                    }
                    // A left fold as in branch 2, with the primary bottom navigation flow
                    // innermost.
                    val combined = (listOf(bottomNavigationPrimary) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlowMap(acc, next, WebConfigStateFlow6_5(null), 7)
                    }
                    WebConfigStateFlow6_6(combined, bottomNavigationConfiguration)
                }
                val bottomNavigationScope = scope.getCoroutineScope()
                // Receives the BottomNavigationFeatureConfig class, the wrapped flow, a coroutine
                // scope and the shared Eagerly policy.
                val bottomNavigationFlow = OGAppKitImplExternalSyntheticOutline0.m(
                    Reflection.factory, BottomNavigationFeatureConfig::class.java, bottomNavigationSource, bottomNavigationScope, started
                )
                // Resolved between the config flows, but its position in the argument list below
                // is set by that call, not by the order of the lookups.
                val tabInfoProvider = scope.get<TabInfoProvider>()

                val salutationRepository = scope.get<ConfigurationRepository>()
                val salutationConfiguration = SalutationFeatureConfiguration::class.createInstance() as FeatureConfiguration
                val salutationAlternativeIds = salutationConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val salutationPrimary: Flow<*> = salutationRepository.getOrNull(
                    salutationConfiguration.identifier, SalutationFeatureConfiguration.serializer()
                )
                val salutationSource: Flow<*> = if (salutationAlternativeIds.isEmpty()) {
                    WebConfigStateFlow6_7(salutationPrimary, salutationConfiguration)
                } else {
                    val alternatives = ArrayList<Flow<*>>(salutationAlternativeIds.size)
                    for (alternativeId in salutationAlternativeIds) {
                        alternatives.add(
                            salutationRepository.getOrNull(alternativeId.identifier, SalutationFeatureConfiguration.serializer())
                        )
                    }
                    // The same left fold, applied to the salutation flows.
                    val combined = (listOf(salutationPrimary) + alternatives).reduce { acc, next ->
                        RemoteDataPayloadFlowMap(acc, next, WebConfigStateFlow6_8(null), 7)
                    }
                    WebConfigStateFlow6_9(combined, salutationConfiguration)
                }
                val salutationScope = scope.getCoroutineScope()
                val salutationFlow = OGAppKitImplExternalSyntheticOutline0.m(
                    Reflection.factory, SalutationFeatureConfiguration::class.java, salutationSource, salutationScope, started
                )
                // Positional arguments: OGL10n, the base url value, the bottom navigation value,
                // the tab info provider, then the salutation value.
                return BlossomUrlToTitleMapping(ogL10n, baseUrlFlow, bottomNavigationFlow, tabInfoProvider, salutationFlow)
            }
            25 -> {
                val scope = first as Scope
                val holder = second as ParametersHolder
                // Reads the raw value list, which must hold Strings at indexes 1 and 2. A list
                // shorter than three, or a non-String at either index, throws before any
                // dependency is resolved.
                val values = holder._values
                val firstValue = values[1] as String
                val secondValue = values[2] as String
                val dependencies = scope.get<WebViewModelDependencies>()
                // The interfaces and contributors are filtered per concrete class exactly as in
                // branch 22.
                val interfaces = OGAppKitImplExternalSyntheticOutline0.m(Reflection.factory, JavaScriptInterface::class.java, scope)
                // Keep one instance per concrete class.
                val seenInterfaceClasses = HashSet<Any>()
                val distinctInterfaces = ArrayList<JavaScriptInterface>()
                for (javaScriptInterface in interfaces) {
                    if (seenInterfaceClasses.add(javaScriptInterface::class)) {
                        distinctInterfaces.add(javaScriptInterface as JavaScriptInterface)
                    }
                }
                val parser = scope.get<WebBridgeEventParser>()
                val eventDispatcher = scope.get<WebBridgeEventDispatcherImpl>()
                val contributors = OGAppKitImplExternalSyntheticOutline0.m(Reflection.factory, WebBridgePropertyContributor::class.java, scope)
                val seenContributorClasses = HashSet<Any>()
                val distinctContributors = ArrayList<WebBridgePropertyContributor>()
                for (contributor in contributors) {
                    if (seenContributorClasses.add(contributor::class)) {
                        distinctContributors.add(contributor as WebBridgePropertyContributor)
                    }
                }
                // The dialog view model is looked up by type among the parameters only after the
                // dependencies are resolved; if it is absent, the branch throws with the full type
                // name in the message.
                val dialogViewModel = holder.getOrNull<Any>(WebDialogViewModel::class)
                    ?: throw URLDecodeException(
                        "No value found for type '" + WebDialogViewModel::class.fullName + "'",
                        16
                    )
                // The two String values go first, in the order they appear in the list.
                return WebDialogWebViewModel(
                    firstValue, secondValue, dependencies, distinctInterfaces, parser, eventDispatcher,
                    distinctContributors, dialogViewModel as WebDialogViewModel
                )
            }
            26 -> {
                val scope = first as Scope
                // The banner contributors are gathered and filtered to one per concrete class, as
                // in branch 6.
                val contributors = OGAppKitImplExternalSyntheticOutline0.m(Reflection.factory, BannerContributor::class.java, scope)
                // Keep one instance per concrete class.
                val seenClasses = HashSet<Any>()
                val distinctContributors = ArrayList<BannerContributor>()
                for (contributor in contributors) {
                    if (seenClasses.add(contributor::class)) {
                        distinctContributors.add(contributor as BannerContributor)
                    }
                }
                // BannerProvider is the type that branch 22 resolves from the scope.
                return BannerProvider(distinctContributors)
            }
            27 -> {
                val scope = first as Scope
                // Needs only a coroutine scope from the Koin scope.
                return AirshipProvider(scope.getCoroutineScope())
            }
            28 -> {
                val scope = first as Scope
                return TenantConfigurationContributor(scope.get<TenantRepository>())
            }
            else -> {
                // Reached for classId 29 and for any value outside 0 to 28, so an unknown id
                // builds this contributor instead of throwing.
                val scope = first as Scope
                return BaseTenantsFileConfigurationContributor(scope.androidContext())
            }
        }
    }
}
