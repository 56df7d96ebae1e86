/*
 * Registers dependency definitions into Koin modules, adds composable emitters to an element
 * catalog, sets options on JSON, navigation-animation and semantics builders, and formats or
 * passes through small values, all through one Function1 whose classId picks the branch of invoke.
 * Every Koin branch follows the same steps. It wraps a BeanDefinition in a single, factory or
 * scoped instance factory and indexes it under its primary type. It queues singletons for eager
 * creation when the module was built with createdAtStart, then binds extra interface types.
 * Catalog branches prepend a SlotEmitter under a spec-class-and-id key. The suppression turns off
 * Kotlin's visibility checks so the file can use otherwise inaccessible Koin members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ralnenix.ogkit.gallery

import android.app.Application
import android.view.accessibility.AccessibilityManager
import android.webkit.CookieManager

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.datastore.core.DataStore
import androidx.navigation.AnimBuilder
import androidx.work.impl.WorkLauncherImpl

import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.ui.UiKoinModuleContributor
import com.ralnenix.blossom.user.api.UserDispatcher
import com.ralnenix.blossom.user.impl.AnnounceLoginState
import com.ralnenix.blossom.user.impl.PersistableUserLogin
import com.ralnenix.blossom.user.impl.PersistentUserInfo
import com.ralnenix.blossom.user.impl.PersistentUserLogin
import com.ralnenix.blossom.user.impl.TrackingLoginState
import com.ralnenix.blossom.user.impl.UserDispatcherImpl
import com.ralnenix.blossom.user.impl.UserKoinModuleContributor
import com.ralnenix.blossom.user.impl.UserRepository
import com.ralnenix.blossom.user.impl.UserRepositoryImpl
import com.ralnenix.blossom.web.BlossomWebFragmentViewModel
import com.ralnenix.blossom.web.OGWebBridge
import com.ralnenix.blossom.web.ShopEventDispatcher
import com.ralnenix.blossom.web.ShopEventDispatcherImpl
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.blossom.web.WebBridgeEventDispatcherImpl
import com.ralnenix.blossom.web.WebUIComponentElementCatalogContributor
import com.ralnenix.blossom.web.WebUIComponentsKoinModuleContributor
import com.ralnenix.blossom.web.webTopAppBarContent
import com.ralnenix.blossom.web.banner.BannerProvider
import com.ralnenix.blossom.web.dialog.WebDialogWebViewModel
import com.ralnenix.blossom.web.parser.WebBridgeEventParser
import com.ralnenix.ogkit.base.ActivityListener
import com.ralnenix.ogkit.base.AppSchemeProvider
import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.DefaultAppCompatDelegateProvider
import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.firebase.FirebaseRepository
import com.ralnenix.ogkit.base.koin.KoinInitializer
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.base.performance.FirebasePerformanceService
import com.ralnenix.ogkit.base.performance.LogPerformanceService
import com.ralnenix.ogkit.base.performance.Performance
import com.ralnenix.ogkit.base.performance.PerformanceKoinModuleContributor
import com.ralnenix.ogkit.base.performance.PerformanceService
import com.ralnenix.ogkit.base.resilience.CachingLocalDataSource
import com.ralnenix.ogkit.base.resilience.LocalStorageCachingRepository
import com.ralnenix.ogkit.base.resilience.NetworkStateRepository
import com.ralnenix.ogkit.base.tenant.AssetsFilesTenantsProvider
import com.ralnenix.ogkit.base.tenant.BaseTenantsFileConfigurationContributor
import com.ralnenix.ogkit.base.tenant.DefaultUserFacingTenantsProvider
import com.ralnenix.ogkit.base.tenant.SystemLocaleTenantMapping
import com.ralnenix.ogkit.base.tenant.TenantConfigurationContributor
import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider
import com.ralnenix.ogkit.base.tenant.TenantIdLocalDataSource
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationController
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationUrlHandler
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInfoProvider
import com.ralnenix.ogkit.checkout.CheckoutActivityViewModel
import com.ralnenix.ogkit.checkout.CheckoutKoinModuleContributor
import com.ralnenix.ogkit.checkout.CheckoutNavGraphContributor
import com.ralnenix.ogkit.checkout.CheckoutNavigator
import com.ralnenix.ogkit.checkout.CheckoutUrlHandler
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedCoordinator
import com.ralnenix.ogkit.checkout.web.CheckoutWebFragmentViewModel
import com.ralnenix.ogkit.download.DownloadKoinModuleContributor
import com.ralnenix.ogkit.download.data.DownloadRepository
import com.ralnenix.ogkit.download.ui.DownloadNavGraphContributor
import com.ralnenix.ogkit.download.ui.DownloadUrlHandler
import com.ralnenix.ogkit.download.ui.DownloadViewModel
import com.ralnenix.ogkit.gallery.elements.GalleryElementCatalogContributor
import com.ralnenix.ogkit.gallery.elements.GalleryLoadingIndicatorSpec
import com.ralnenix.ogkit.gallery.elements.GalleryPageIndicatorSpec
import com.ralnenix.ogkit.gallery.elements.galleryLoadingIndicatorContent
import com.ralnenix.ogkit.gallery.elements.galleryPageIndicatorContent
import com.ralnenix.ogkit.inbox.InboxKoinModuleContributor
import com.ralnenix.ogkit.inbox.data.AirshipInboxDataSource
import com.ralnenix.ogkit.inbox.data.InboxRepository
import com.ralnenix.ogkit.inbox.ui.InboxElementCatalogContributor
import com.ralnenix.ogkit.inbox.ui.InboxMessageViewModel
import com.ralnenix.ogkit.inbox.ui.InboxNavGraphContributor
import com.ralnenix.ogkit.inbox.ui.InboxNavigator
import com.ralnenix.ogkit.inbox.ui.InboxOverviewViewModel
import com.ralnenix.ogkit.inbox.ui.InboxUrlHandler
import com.ralnenix.ogkit.inbox.ui.InboxUrls
import com.ralnenix.ogkit.inbox.ui.inboxInfoIllustrationContent
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoIllustrationSpec
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoScreenSpec
import com.ralnenix.ogkit.inbox.ui.compose.InboxMessageOverviewSpec
import com.ralnenix.ogkit.inbox.ui.compose.inboxInfoScreenContent
import com.ralnenix.ogkit.inbox.ui.compose.messagesOverviewContent
import com.ralnenix.ogkit.navigation.ARUrlHandler
import com.ralnenix.ogkit.navigation.DeeplinkListener
import com.ralnenix.ogkit.navigation.DeeplinkListenerImpl
import com.ralnenix.ogkit.navigation.DefaultCustomTabUrlHandler
import com.ralnenix.ogkit.navigation.DropInternalAppSchemeUrlHandler
import com.ralnenix.ogkit.navigation.ExternalWebUrlHandler
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.NavigationKoinModuleContributor
import com.ralnenix.ogkit.navigation.NavigationViewModel
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.TabInvalidator
import com.ralnenix.ogkit.navigation.TenantChangeUrlHandler
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.network.BasicAuthNetworkInterceptorContributor
import com.ralnenix.ogkit.network.DefaultSessionProvider
import com.ralnenix.ogkit.network.NetworkHeaderProvider
import com.ralnenix.ogkit.network.NetworkInterceptorContributor
import com.ralnenix.ogkit.network.NetworkKoinModuleContributor
import com.ralnenix.ogkit.network.OkHttpClientProvider
import com.ralnenix.ogkit.network.RetrofitProvider
import com.ralnenix.ogkit.network.SessionRepository
import com.ralnenix.ogkit.network.SslOkHttpConfigurator
import com.ralnenix.ogkit.onboarding.OnboardingElementCatalogContributor
import com.ralnenix.ogkit.onboarding.OnboardingKoinModuleContributor
import com.ralnenix.ogkit.onboarding.OnboardingRepository
import com.ralnenix.ogkit.onboarding.OnboardingSplashContributor
import com.ralnenix.ogkit.onboarding.OnboardingViewModel
import com.ralnenix.ogkit.onboarding.elements.OnboardingBackgroundSpec
import com.ralnenix.ogkit.onboarding.elements.OnboardingLocaleIndicatorSpec
import com.ralnenix.ogkit.onboarding.elements.OnboardingScreenSpec
import com.ralnenix.ogkit.onboarding.elements.onboardingBackgroundContent
import com.ralnenix.ogkit.onboarding.elements.onboardingLocaleIndicatorContent
import com.ralnenix.ogkit.onboarding.elements.onboardingScreenContent
import com.ralnenix.ogkit.splash.SplashContributor
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.catalog.SlotEmitter
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarSpec
import com.ralnenix.ogkit.web.UrlToTitleMapping
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.webview.JavaScriptInterface

import de.otto.lascana.R

import kotlinx.coroutines.Job
import kotlinx.serialization.json.JsonBuilder

import okhttp3.Authenticator
import okhttp3.CookieJar

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind

import retrofit2.Retrofit

import timber.log.Timber

/**
 * Shared one-argument lambda; [classId] selects which of the bodies below runs.
 */
class ImageGalleryLambda(
    val classId: Int,
) : Function1<Any?, Any?> {

    /**
     * Fills the navigation module. Navigator, BottomNavigationController, TabInvalidator and
     * BottomNavigationUrlHandler are singletons built once per Koin container. The view model,
     * deeplink listener, tab info provider and the other URL handlers are factories that build a
     * new object on each lookup. The method returns Unit so it can serve directly as the value of
     * invoke for classId 26.
     */
    private fun invokeNavigationKoinModule(module: Module): Any {
        // Every definition in this method is keyed under the root scope qualifier, so it resolves
        // from the global container rather than from a nested scope.
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        // Read once and reused. When true, each singleton below is also added to eagerInstances so
        // Koin builds it at start instead of on first lookup. Factories are never added.
        val createdAtStart = module._createdAtStart
        // A SingleInstanceFactory caches the first instance it creates, so every later
        // get<Navigator>() returns that same object.
        val navigatorFactory = SingleInstanceFactory(
            BeanDefinition(rootScopeQualifier, Navigator::class, null,
                { NavigationKoinModuleContributor.navigator(this) }, Kind.Singleton, emptyList())
        )
        // Indexing under the primary type with a null qualifier is what lets a plain lookup by
        // Navigator find this definition. The eager step after it only changes when the instance
        // is built.
        module.indexPrimaryType(navigatorFactory)
        if (createdAtStart) module.eagerInstances.add(navigatorFactory)
        // A factory with no bind and no eager step: each lookup of NavigationViewModel builds a
        // new one and nothing else can reach it.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(rootScopeQualifier, NavigationViewModel::class, null,
                { NavigationKoinModuleContributor.navigationViewModel(this) }, Kind.Factory, emptyList())
        ))
        // Registered under the concrete DeeplinkListenerImpl type first. The bind two lines down
        // adds the interface, so lookups by either type reach this same factory.
        val deeplinkListenerFactory = FactoryInstanceFactory(
            BeanDefinition(rootScopeQualifier, DeeplinkListenerImpl::class, null,
                { NavigationKoinModuleContributor.deeplinkListener(this) }, Kind.Factory, emptyList())
        )
        module.indexPrimaryType(deeplinkListenerFactory)
        // KoinDefinition pairs the module with the already indexed factory so bind can add
        // DeeplinkListener as a secondary type. Without it, a lookup by the interface would find
        // no definition.
        KoinDefinition(module, deeplinkListenerFactory).bind(DeeplinkListener::class)
        // The first of six definitions in this method bound to UrlHandler. The others are the
        // external web, drop-scheme, AR, custom tab and bottom navigation handlers, so Koin's
        // getAll<UrlHandler>() can collect all of them.
        val tenantChangeUrlHandlerFactory = FactoryInstanceFactory(
            BeanDefinition(rootScopeQualifier, TenantChangeUrlHandler::class, null,
                { NavigationKoinModuleContributor.tenantChangeUrlHandler(this) }, Kind.Factory, emptyList())
        )
        module.indexPrimaryType(tenantChangeUrlHandlerFactory)
        // Binding after indexing matters: bind works on a factory that must already be in the
        // module under its own primary type.
        KoinDefinition(module, tenantChangeUrlHandlerFactory).bind(UrlHandler::class)
        val externalWebUrlHandlerFactory = FactoryInstanceFactory(
            BeanDefinition(rootScopeQualifier, ExternalWebUrlHandler::class, null,
                { NavigationKoinModuleContributor.externalWebUrlHandler(this) }, Kind.Factory, emptyList())
        )
        module.indexPrimaryType(externalWebUrlHandlerFactory)
        // Same pattern as the tenant change handler: the concrete type is indexed and then bound
        // to UrlHandler. Being a factory, it is rebuilt on every lookup.
        KoinDefinition(module, externalWebUrlHandlerFactory).bind(UrlHandler::class)
        val dropInternalAppSchemeUrlHandlerFactory = FactoryInstanceFactory(
            BeanDefinition(rootScopeQualifier, DropInternalAppSchemeUrlHandler::class, null,
                { NavigationKoinModuleContributor.dropInternalAppSchemeUrlHandler(this) }, Kind.Factory, emptyList())
        )
        module.indexPrimaryType(dropInternalAppSchemeUrlHandlerFactory)
        // Joins the UrlHandler group. It is a factory, so it holds no state across lookups.
        KoinDefinition(module, dropInternalAppSchemeUrlHandlerFactory).bind(UrlHandler::class)
        val arUrlHandlerFactory = FactoryInstanceFactory(
            BeanDefinition(rootScopeQualifier, ARUrlHandler::class, null,
                { NavigationKoinModuleContributor.arUrlHandler(this) }, Kind.Factory, emptyList())
        )
        module.indexPrimaryType(arUrlHandlerFactory)
        // Also bound to UrlHandler, adding a fourth member to the group.
        KoinDefinition(module, arUrlHandlerFactory).bind(UrlHandler::class)
        val customTabUrlHandlerFactory = FactoryInstanceFactory(
            BeanDefinition(rootScopeQualifier, DefaultCustomTabUrlHandler::class, null,
                { NavigationKoinModuleContributor.customTabUrlHandler(this) }, Kind.Factory, emptyList())
        )
        module.indexPrimaryType(customTabUrlHandlerFactory)
        // Fifth UrlHandler binding. The concrete type DefaultCustomTabUrlHandler stays resolvable
        // on its own as well.
        KoinDefinition(module, customTabUrlHandlerFactory).bind(UrlHandler::class)
        // A singleton, unlike the handlers above, so every consumer shares one controller and
        // whatever state it keeps.
        val bottomNavigationControllerFactory = SingleInstanceFactory(
            BeanDefinition(rootScopeQualifier, BottomNavigationController::class, null,
                { NavigationKoinModuleContributor.bottomNavigationController(this) }, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(bottomNavigationControllerFactory)
        if (createdAtStart) module.eagerInstances.add(bottomNavigationControllerFactory)
        // A factory with no bind and no eager step: each lookup builds a fresh TabInfoProvider.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(rootScopeQualifier, TabInfoProvider::class, null,
                { NavigationKoinModuleContributor.tabInfoProvider(this) }, Kind.Factory, emptyList())
        ))
        // A singleton, so every caller asking for TabInvalidator gets the same instance.
        val tabInvalidatorFactory = SingleInstanceFactory(
            BeanDefinition(rootScopeQualifier, TabInvalidator::class, null,
                { NavigationKoinModuleContributor.tabInvalidator(this) }, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(tabInvalidatorFactory)
        if (createdAtStart) module.eagerInstances.add(tabInvalidatorFactory)
        // The only definition here that is both a singleton and a UrlHandler. It can be created
        // eagerly when createdAtStart is set, and the bind below puts it in the UrlHandler group.
        val bottomNavigationUrlHandlerFactory = SingleInstanceFactory(
            BeanDefinition(rootScopeQualifier, BottomNavigationUrlHandler::class, null,
                { NavigationKoinModuleContributor.bottomNavigationUrlHandler(this) }, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(bottomNavigationUrlHandlerFactory)
        if (createdAtStart) module.eagerInstances.add(bottomNavigationUrlHandlerFactory)
        KoinDefinition(module, bottomNavigationUrlHandlerFactory).bind(UrlHandler::class)
        // Unit is the only result this registration hands back through invoke.
        return Unit
    }

    /**
     * Fills the network module. Every root-scope definition here is a singleton: session
     * repository and provider, header provider, CookieManager, CookieJar, Authenticator, OkHttp
     * and Retrofit providers, SSL configurator and the basic-auth interceptor contributor. Each is
     * queued for eager creation when the module has createdAtStart set. A separate Retrofit lives
     * in a scope tied to BaseUrlFeatureConfiguration.
     */
    private fun invokeNetworkKoinModule(module: Module): Any {
        // The root qualifier is used for every definition except the scoped Retrofit at the end,
        // which takes its own scope qualifier.
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        val createdAtStart = module._createdAtStart
        // A singleton, so all network code shares one session repository and the state it holds.
        val sessionRepositoryFactory = SingleInstanceFactory(
            BeanDefinition(rootScopeQualifier, SessionRepository::class, null,
                { NetworkKoinModuleContributor.sessionRepository(this) }, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(sessionRepositoryFactory)
        if (createdAtStart) module.eagerInstances.add(sessionRepositoryFactory)
        // Registered under the concrete DefaultSessionProvider type with no interface bind, so it
        // is found only by that class.
        val sessionProviderFactory = SingleInstanceFactory(
            BeanDefinition(rootScopeQualifier, DefaultSessionProvider::class, null,
                { NetworkKoinModuleContributor.sessionProvider(this) }, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(sessionProviderFactory)
        if (createdAtStart) module.eagerInstances.add(sessionProviderFactory)
        // A singleton header provider, built once and shared by every lookup.
        val networkHeaderProviderFactory = SingleInstanceFactory(
            BeanDefinition(rootScopeQualifier, NetworkHeaderProvider::class, null,
                { NetworkKoinModuleContributor.networkHeaderProvider(this) }, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(networkHeaderProviderFactory)
        if (createdAtStart) module.eagerInstances.add(networkHeaderProviderFactory)
        // The platform CookieManager and the OkHttp CookieJar are separate singletons. Their
        // distinct primary types keep their index keys apart.
        val cookieManagerFactory = SingleInstanceFactory(
            BeanDefinition(rootScopeQualifier, CookieManager::class, null,
                { NetworkKoinModuleContributor.cookieManager(this) }, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(cookieManagerFactory)
        if (createdAtStart) module.eagerInstances.add(cookieManagerFactory)
        // Registered under the OkHttp CookieJar interface itself, so a lookup by CookieJar returns
        // this one instance.
        val cookieJarFactory = SingleInstanceFactory(
            BeanDefinition(rootScopeQualifier, CookieJar::class, null,
                { NetworkKoinModuleContributor.cookieJar(this) }, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(cookieJarFactory)
        if (createdAtStart) module.eagerInstances.add(cookieJarFactory)
        // Registered directly under okhttp3.Authenticator, giving the root scope a single
        // Authenticator definition from this module.
        val authenticatorFactory = SingleInstanceFactory(
            BeanDefinition(rootScopeQualifier, Authenticator::class, null,
                { NetworkKoinModuleContributor.authenticator(this) }, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(authenticatorFactory)
        if (createdAtStart) module.eagerInstances.add(authenticatorFactory)
        // The OkHttp client provider is a singleton, so every lookup returns the same provider
        // object.
        val okHttpClientProviderFactory = SingleInstanceFactory(
            BeanDefinition(rootScopeQualifier, OkHttpClientProvider::class, null,
                { NetworkKoinModuleContributor.okHttpClientProvider(this) }, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(okHttpClientProviderFactory)
        if (createdAtStart) module.eagerInstances.add(okHttpClientProviderFactory)
        // The Retrofit provider sits in the root scope. It is separate from the scoped Retrofit
        // defined at the end of this method.
        val retrofitProviderFactory = SingleInstanceFactory(
            BeanDefinition(rootScopeQualifier, RetrofitProvider::class, null,
                { NetworkKoinModuleContributor.retrofitProvider(this) }, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(retrofitProviderFactory)
        if (createdAtStart) module.eagerInstances.add(retrofitProviderFactory)
        // A singleton SSL configurator, resolvable only by its concrete type.
        val sslConfiguratorFactory = SingleInstanceFactory(
            BeanDefinition(rootScopeQualifier, SslOkHttpConfigurator::class, null,
                { NetworkKoinModuleContributor.sslOkHttpConfigurator(this) }, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(sslConfiguratorFactory)
        if (createdAtStart) module.eagerInstances.add(sslConfiguratorFactory)
        // Indexed under its concrete type, then bound to NetworkInterceptorContributor, so it can
        // be resolved through that interface along with any other contributor bound to it.
        val basicAuthFactory = SingleInstanceFactory(
            BeanDefinition(rootScopeQualifier, BasicAuthNetworkInterceptorContributor::class, null,
                { NetworkKoinModuleContributor.basicAuthInterceptorContributor(this) }, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(basicAuthFactory)
        if (createdAtStart) module.eagerInstances.add(basicAuthFactory)
        // The bind must come after indexing: it adds a secondary type to a factory already present
        // in the module.
        KoinDefinition(module, basicAuthFactory).bind(NetworkInterceptorContributor::class)
        // Retrofit is scoped to the base URL feature configuration
        val baseUrlScope = TypeQualifier(BaseUrlFeatureConfiguration::class)
        // Scoped rather than single. Each scope instance opened for the
        // BaseUrlFeatureConfiguration qualifier gets its own Retrofit, which is dropped with that
        // scope. Because the key carries this scope qualifier, the root scope cannot resolve it.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(baseUrlScope, Retrofit::class, null,
                { NetworkKoinModuleContributor.retrofit(this) }, Kind.Scoped, emptyList())
        ))
        // Adds the scope qualifier to the module's scope set, so Koin knows this scope when the
        // module is loaded. The scoped Retrofit above is keyed under it.
        module.scopes.add(baseUrlScope)
        // Unit is returned as the value of invoke for classId 27.
        return Unit
    }

    /**
     * Dispatches on classId. Each branch casts argument to the type it expects, so a null or
     * mismatched argument makes the cast throw. Registration and configuration branches return
     * Unit, and the rest return a computed or forwarded value. Any classId without its own branch,
     * negative values included, falls through to the onboarding registration at the end.
     */
    override operator fun invoke(argument: Any?): Any? {
        when (classId) {
            0 -> {
                // An identity mapping: the same string comes back unchanged.
                val code: String = (argument as String)
                return code
            }
            1 -> {
                // Projects a stored login record to its login property. The rest of the record is
                // dropped.
                val login: PersistableUserLogin = (argument as PersistableUserLogin)
                return login.login
            }
            2 -> {
                // Builds the user module. It registers a dispatcher, two DataStores, persistent
                // login and info holders, a repository and two login-state objects, all as
                // root-scope singletons.
                val module: Module = (argument as Module)
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                val createdAtStart = module._createdAtStart
                val userDispatcherFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, UserDispatcherImpl::class, null,
                        { UserKoinModuleContributor.userDispatcher(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(userDispatcherFactory)
                if (createdAtStart) module.eagerInstances.add(userDispatcherFactory)
                // Consumers ask for UserDispatcher, and this bind maps that interface to the
                // UserDispatcherImpl singleton.
                KoinDefinition(module, userDispatcherFactory).bind(UserDispatcher::class)
                // Both user DataStores have DataStore as their primary type. Their string
                // qualifiers are the only part of the index key that separates them, so each
                // lookup must pass the matching qualifier.
                val loginInfoQualifier = StringQualifier("extension.user.LOGIN_INFO")
                val loginInfoStoreFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, DataStore::class, loginInfoQualifier,
                        { UserKoinModuleContributor.loginInfoDataStore(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(loginInfoStoreFactory)
                if (createdAtStart) module.eagerInstances.add(loginInfoStoreFactory)
                // A singleton over login persistence, registered under its concrete type only.
                val persistentUserLoginFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, PersistentUserLogin::class, null,
                        { UserKoinModuleContributor.persistentUserLogin(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(persistentUserLoginFactory)
                if (createdAtStart) module.eagerInstances.add(persistentUserLoginFactory)
                // The second DataStore qualifier. Without it, this definition would share the key
                // of the login-info store above.
                val userInfoQualifier = StringQualifier("extension.user.USER_INFO")
                val userInfoStoreFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, DataStore::class, userInfoQualifier,
                        { UserKoinModuleContributor.userInfoDataStore(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(userInfoStoreFactory)
                if (createdAtStart) module.eagerInstances.add(userInfoStoreFactory)
                val persistentUserInfoFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, PersistentUserInfo::class, null,
                        { UserKoinModuleContributor.persistentUserInfo(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(persistentUserInfoFactory)
                if (createdAtStart) module.eagerInstances.add(persistentUserInfoFactory)
                // Registered as UserRepositoryImpl and bound to UserRepository, so both types
                // resolve to the one shared instance.
                val userRepositoryFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, UserRepositoryImpl::class, null,
                        { UserKoinModuleContributor.userRepository(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(userRepositoryFactory)
                if (createdAtStart) module.eagerInstances.add(userRepositoryFactory)
                KoinDefinition(module, userRepositoryFactory).bind(UserRepository::class)
                val trackingLoginStateFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, TrackingLoginState::class, null,
                        { UserKoinModuleContributor.trackingLoginState(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(trackingLoginStateFactory)
                if (createdAtStart) module.eagerInstances.add(trackingLoginStateFactory)
                // TrackingLoginState and AnnounceLoginState are both bound to PostCreate, so a
                // getAll<PostCreate>() lookup returns both along with any other PostCreate
                // bindings.
                KoinDefinition(module, trackingLoginStateFactory).bind(PostCreate::class)
                val announceLoginStateFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, AnnounceLoginState::class, null,
                        { UserKoinModuleContributor.announceLoginState(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(announceLoginStateFactory)
                if (createdAtStart) module.eagerInstances.add(announceLoginStateFactory)
                // The second PostCreate binding. Like the first, it is a singleton and can be
                // created eagerly.
                KoinDefinition(module, announceLoginStateFactory).bind(PostCreate::class)
                return Unit
            }
            3 -> {
                // Builds the web UI components module: the JavaScript bridge, event dispatchers
                // and parser, web view models, catalog contributor, URL-to-title mapping and
                // banner provider.
                val module: Module = (argument as Module)
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                // OGWebBridge is a factory, so every lookup builds a new bridge, including lookups
                // made through JavaScriptInterface.
                val webBridgeFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, OGWebBridge::class, null,
                        { WebUIComponentsKoinModuleContributor.webBridge(this) }, Kind.Factory, emptyList())
                )
                module.indexPrimaryType(webBridgeFactory)
                KoinDefinition(module, webBridgeFactory).bind(JavaScriptInterface::class)
                // Read after the bridge is registered. Its position does not matter because
                // factories are never added to eagerInstances.
                val createdAtStart = module._createdAtStart
                val shopEventDispatcherFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, ShopEventDispatcherImpl::class, null,
                        { WebUIComponentsKoinModuleContributor.shopEventDispatcher(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(shopEventDispatcherFactory)
                if (createdAtStart) module.eagerInstances.add(shopEventDispatcherFactory)
                // Shared through the ShopEventDispatcher interface. Being a singleton, all users
                // see the same dispatcher.
                KoinDefinition(module, shopEventDispatcherFactory).bind(ShopEventDispatcher::class)
                val webBridgeEventDispatcherFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, WebBridgeEventDispatcherImpl::class, null,
                        { WebUIComponentsKoinModuleContributor.webBridgeEventDispatcher(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(webBridgeEventDispatcherFactory)
                if (createdAtStart) module.eagerInstances.add(webBridgeEventDispatcherFactory)
                // The bridge event dispatcher is a singleton too, reachable through
                // WebBridgeEventDispatcher.
                KoinDefinition(module, webBridgeEventDispatcherFactory).bind(WebBridgeEventDispatcher::class)
                // A factory with no bind: a new parser on each lookup, found only by
                // WebBridgeEventParser.
                module.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, WebBridgeEventParser::class, null,
                        { WebUIComponentsKoinModuleContributor.webBridgeEventParser(this) }, Kind.Factory, emptyList())
                ))
                // Bound to the general WebFragmentViewModel type, so code asking for that type
                // gets the BlossomWebFragmentViewModel built here.
                val webFragmentViewModelFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, BlossomWebFragmentViewModel::class, null,
                        { WebUIComponentsKoinModuleContributor.webFragmentViewModel(this) }, Kind.Factory, emptyList())
                )
                module.indexPrimaryType(webFragmentViewModelFactory)
                KoinDefinition(module, webFragmentViewModelFactory).bind(WebFragmentViewModel::class)
                val catalogContributorFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, WebUIComponentElementCatalogContributor::class, null,
                        { WebUIComponentsKoinModuleContributor.elementCatalogContributor(this) }, Kind.Factory, emptyList())
                )
                module.indexPrimaryType(catalogContributorFactory)
                // Bound to ElementCatalogContributorImpl. The gallery, inbox and onboarding
                // branches bind their catalog contributors to the same type, so getAll can gather
                // all of them.
                KoinDefinition(module, catalogContributorFactory).bind(ElementCatalogContributorImpl::class)
                // UrlToTitleMapping, WebDialogWebViewModel and BannerProvider below are plain
                // factories, resolvable only by their own types.
                module.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, UrlToTitleMapping::class, null,
                        { WebUIComponentsKoinModuleContributor.urlToTitleMapping(this) }, Kind.Factory, emptyList())
                ))
                module.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, WebDialogWebViewModel::class, null,
                        { WebUIComponentsKoinModuleContributor.webDialogWebViewModel(this) }, Kind.Factory, emptyList())
                ))
                module.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, BannerProvider::class, null,
                        { WebUIComponentsKoinModuleContributor.bannerProvider(this) }, Kind.Factory, emptyList())
                ))
                return Unit
            }
            4 -> {
                // Adds the web top app bar content to the element catalog under TopAppBarSpec with
                // the id web_topAppBar.
                val catalog: MutableElementCatalog = (argument as MutableElementCatalog)
                val content = webTopAppBarContent
                run {
                    // A new CatalogScope wraps the catalog being filled, and the emitter stores
                    // this scope alongside its content.
                    val scope = CatalogScope(catalog)
                    // A verbose log under the Catalog tag. The scope's string form is part of the
                    // message.
                    Timber.tag("Catalog")
                        .v("Catalog - register " + TopAppBarSpec::class.java.name + ", with ID web_topAppBar in scope " + scope)
                    // The key pairs the spec class with an id, so this entry stays apart from any
                    // TopAppBarSpec registered with a null or different id.
                    val key = MutableElementCatalog.Key(TopAppBarSpec::class, "web_topAppBar")
                    val emitters = catalog.emitters
                    // For a key not yet present, existing is empty and the entry becomes a
                    // one-element list. With [A] already stored, the entry becomes [new, A].
                    // Registering the same content twice leaves two entries, because nothing
                    // deduplicates.
                    val existing = emitters.getOrDefault(key, emptyList())
                    // the new emitter goes in front of those already registered
                    emitters[key] = listOf(SlotEmitter(scope, content)) + existing
                }
                return Unit
            }
            5 -> {
                // Returns the Int argument as is.
                val viewId: Int = (argument as Int)
                return viewId
            }
            6 -> {
                // Builds the base module. It covers the application, activity and network state,
                // caching, tenant handling, configuration, accessibility and performance
                // definitions.
                val module: Module = (argument as Module)
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                val createdAtStart = module._createdAtStart
                // Application is a singleton, so one Application instance is served to every
                // dependent.
                val applicationFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, Application::class, null,
                        { BaseKoinModuleContributor.application(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(applicationFactory)
                if (createdAtStart) module.eagerInstances.add(applicationFactory)
                // A factory: each lookup gets a new DefaultAppCompatDelegateProvider, and it is
                // never created eagerly.
                module.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, DefaultAppCompatDelegateProvider::class, null,
                        { BaseKoinModuleContributor.appCompatDelegateProvider(this) }, Kind.Factory, emptyList())
                ))
                val firebaseRepositoryFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, FirebaseRepository::class, null,
                        { BaseKoinModuleContributor.firebaseRepository(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(firebaseRepositoryFactory)
                if (createdAtStart) module.eagerInstances.add(firebaseRepositoryFactory)
                val activityListenerFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, ActivityListener::class, null,
                        { BaseKoinModuleContributor.activityListener(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(activityListenerFactory)
                if (createdAtStart) module.eagerInstances.add(activityListenerFactory)
                val networkStateRepositoryFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, NetworkStateRepository::class, null,
                        { BaseKoinModuleContributor.networkStateRepository(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(networkStateRepositoryFactory)
                if (createdAtStart) module.eagerInstances.add(networkStateRepositoryFactory)
                // Four DataStore singletons in this branch share the DataStore primary type:
                // cache, crash_report, environment and tenant_id. The string qualifier is the only
                // part of the key that tells them apart, so a lookup without the matching
                // qualifier reaches none of them.
                val cacheQualifier = StringQualifier("cache")
                val cacheStoreFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, DataStore::class, cacheQualifier,
                        { BaseKoinModuleContributor.cacheDataStore(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(cacheStoreFactory)
                if (createdAtStart) module.eagerInstances.add(cacheStoreFactory)
                val crashReportQualifier = StringQualifier("crash_report")
                val crashReportStoreFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, DataStore::class, crashReportQualifier,
                        { BaseKoinModuleContributor.crashReportDataStore(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(crashReportStoreFactory)
                if (createdAtStart) module.eagerInstances.add(crashReportStoreFactory)
                // A singleton data source for cached values. The caching repository registered
                // below is a factory.
                val cachingLocalDataSourceFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, CachingLocalDataSource::class, null,
                        { BaseKoinModuleContributor.cachingLocalDataSource(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(cachingLocalDataSourceFactory)
                if (createdAtStart) module.eagerInstances.add(cachingLocalDataSourceFactory)
                // LocalStorageCachingRepository, SystemLocaleTenantMapping and
                // TenantHostAssociationProvider are factories. Each lookup makes a new instance,
                // and none is created eagerly.
                module.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, LocalStorageCachingRepository::class, null,
                        { BaseKoinModuleContributor.localStorageCachingRepository(this) }, Kind.Factory, emptyList())
                ))
                module.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, SystemLocaleTenantMapping::class, null,
                        { BaseKoinModuleContributor.systemLocaleTenantMapping(this) }, Kind.Factory, emptyList())
                ))
                module.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, TenantHostAssociationProvider::class, null,
                        { BaseKoinModuleContributor.tenantHostAssociationProvider(this) }, Kind.Factory, emptyList())
                ))
                // The Job singleton is qualified as application_job, so it is resolved by the Job
                // type together with that name.
                val applicationJobQualifier = StringQualifier("application_job")
                val applicationJobFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, Job::class, applicationJobQualifier,
                        { BaseKoinModuleContributor.applicationJob(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(applicationJobFactory)
                if (createdAtStart) module.eagerInstances.add(applicationJobFactory)
                val appSchemeProviderFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, AppSchemeProvider::class, null,
                        { BaseKoinModuleContributor.appSchemeProvider(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(appSchemeProviderFactory)
                if (createdAtStart) module.eagerInstances.add(appSchemeProviderFactory)
                // Registered under the concrete AssetsFilesTenantsProvider type with no interface
                // bind.
                val tenantsProviderFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, AssetsFilesTenantsProvider::class, null,
                        { BaseKoinModuleContributor.assetsFilesTenantsProvider(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(tenantsProviderFactory)
                if (createdAtStart) module.eagerInstances.add(tenantsProviderFactory)
                val environmentQualifier = StringQualifier("environment")
                val environmentStoreFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, DataStore::class, environmentQualifier,
                        { BaseKoinModuleContributor.environmentDataStore(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(environmentStoreFactory)
                if (createdAtStart) module.eagerInstances.add(environmentStoreFactory)
                val tenantIdQualifier = StringQualifier("tenant_id")
                val tenantIdStoreFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, DataStore::class, tenantIdQualifier,
                        { BaseKoinModuleContributor.tenantIdDataStore(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(tenantIdStoreFactory)
                if (createdAtStart) module.eagerInstances.add(tenantIdStoreFactory)
                // The tenant id local data source and the tenant repository that follows are
                // singletons, each created once and shared.
                val tenantIdLocalDataSourceFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, TenantIdLocalDataSource::class, null,
                        { BaseKoinModuleContributor.tenantIdLocalDataSource(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(tenantIdLocalDataSourceFactory)
                if (createdAtStart) module.eagerInstances.add(tenantIdLocalDataSourceFactory)
                val tenantRepositoryFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, TenantRepository::class, null,
                        { BaseKoinModuleContributor.tenantRepository(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(tenantRepositoryFactory)
                if (createdAtStart) module.eagerInstances.add(tenantRepositoryFactory)
                // This contributor and the next are built by UiKoinModuleContributor rather than
                // BaseKoinModuleContributor. Both are bound to ConfigurationContributor, so
                // getAll<ConfigurationContributor>() returns each of them.
                val tenantConfigurationFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, TenantConfigurationContributor::class, null,
                        { UiKoinModuleContributor.tenantConfiguration(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(tenantConfigurationFactory)
                if (createdAtStart) module.eagerInstances.add(tenantConfigurationFactory)
                KoinDefinition(module, tenantConfigurationFactory).bind(ConfigurationContributor::class)
                val tenantsFileConfigurationFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, BaseTenantsFileConfigurationContributor::class, null,
                        { UiKoinModuleContributor.tenantsFileConfiguration(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(tenantsFileConfigurationFactory)
                if (createdAtStart) module.eagerInstances.add(tenantsFileConfigurationFactory)
                // The second ConfigurationContributor binding in this branch.
                KoinDefinition(module, tenantsFileConfigurationFactory).bind(ConfigurationContributor::class)
                // ConfigurationRepository is a singleton, resolved by its own type.
                val configurationRepositoryFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, ConfigurationRepository::class, null,
                        { BaseKoinModuleContributor.configurationRepository(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(configurationRepositoryFactory)
                if (createdAtStart) module.eagerInstances.add(configurationRepositoryFactory)
                val userFacingTenantsProviderFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, DefaultUserFacingTenantsProvider::class, null,
                        { BaseKoinModuleContributor.userFacingTenantsProvider(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(userFacingTenantsProviderFactory)
                if (createdAtStart) module.eagerInstances.add(userFacingTenantsProviderFactory)
                // The AccessibilityManager is registered as a singleton under the platform type.
                val accessibilityManagerFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, AccessibilityManager::class, null,
                        { BaseKoinModuleContributor.accessibilityManager(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(accessibilityManagerFactory)
                if (createdAtStart) module.eagerInstances.add(accessibilityManagerFactory)
                // Performance is a singleton. The two services below are factories.
                val performanceFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, Performance::class, null,
                        { BaseKoinModuleContributor.performance(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(performanceFactory)
                if (createdAtStart) module.eagerInstances.add(performanceFactory)
                // Both performance services are factories bound to PerformanceService. Each lookup
                // builds a new service, and the two share that interface as a secondary type.
                val firebasePerformanceFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, FirebasePerformanceService::class, null,
                        { PerformanceKoinModuleContributor.firebasePerformanceService(this) }, Kind.Factory, emptyList())
                )
                module.indexPrimaryType(firebasePerformanceFactory)
                KoinDefinition(module, firebasePerformanceFactory).bind(PerformanceService::class)
                val logPerformanceFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, LogPerformanceService::class, null,
                        { PerformanceKoinModuleContributor.logPerformanceService(this) }, Kind.Factory, emptyList())
                )
                module.indexPrimaryType(logPerformanceFactory)
                // The second PerformanceService binding, matching the service registered just
                // above.
                KoinDefinition(module, logPerformanceFactory).bind(PerformanceService::class)
                return Unit
            }
            7 -> {
                // Formats a thread as its name, a colon and its state. A running thread named main
                // gives "main: RUNNABLE".
                val thread: Thread = (argument as Thread)
                return thread.name + ": " + thread.state
            }
            8 -> {
                // Forwards the contributor to KoinInitializer.modulesOf and returns its result
                // unchanged.
                return KoinInitializer.modulesOf(argument as KoinModuleContributor)
            }
            9 -> {
                // Forwards the string to KoinInitializer.describeName and returns its result.
                return KoinInitializer.describeName(argument as String)
            }
            10 -> {
                // Forwards the class to KoinInitializer.describeClass and returns its result.
                return KoinInitializer.describeClass(argument as Class<*>)
            }
            11 -> {
                // Forwards the class to KoinInitializer.instantiateClass and returns its result.
                return KoinInitializer.instantiateClass(argument as Class<*>)
            }
            12 -> {
                // Sets kotlinx.serialization Json options for tolerant reading and complete
                // writing.
                val builder: JsonBuilder = (argument as JsonBuilder)
                // Lenient mode accepts relaxed JSON syntax, such as unquoted keys and string
                // values.
                builder.isLenient = true
                // Input properties that the target class does not declare are skipped instead of
                // making decoding fail.
                builder.ignoreUnknownKeys = true
                // With explicitNulls off, null values are left out when encoding, and a missing
                // nullable property decodes as null.
                builder.explicitNulls = false
                // Properties equal to their default values are still written when encoding.
                builder.encodeDefaults = true
                return Unit
            }
            13 -> {
                val builder: JsonBuilder = (argument as JsonBuilder)
                // Only turns on pretty printing: encoded output is indented across lines, and no
                // other option changes.
                builder.prettyPrint = true
                return Unit
            }
            14 -> {
                // Sets navigation animations. Going forward, the new screen slides in from the
                // right while the old one leaves to the left.
                val builder: AnimBuilder = (argument as AnimBuilder)
                builder.enter = R.anim.slide_in_right
                builder.exit = R.anim.slide_out_left
                // The pop pair mirrors the forward pair, so going back runs the forward transition
                // in reverse.
                builder.popEnter = R.anim.slide_in_left
                builder.popExit = R.anim.slide_out_right
                return Unit
            }
            15 -> {
                // Builds the checkout module: a completion coordinator, view models, navigator,
                // URL handler and nav graph contributor.
                val module: Module = (argument as Module)
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                module.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, CheckoutCompletedCoordinator::class, null,
                        { CheckoutKoinModuleContributor.checkoutCompletedCoordinator(this) }, Kind.Factory, emptyList())
                ))
                module.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, CheckoutActivityViewModel::class, null,
                        { CheckoutKoinModuleContributor.checkoutActivityViewModel(this) }, Kind.Factory, emptyList())
                ))
                val checkoutNavigatorFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, CheckoutNavigator::class, null,
                        { CheckoutKoinModuleContributor.checkoutNavigator(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(checkoutNavigatorFactory)
                // Reads the module flag directly instead of through a local, with the same effect
                // as in other branches.
                if (module._createdAtStart) module.eagerInstances.add(checkoutNavigatorFactory)
                module.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, CheckoutWebFragmentViewModel::class, null,
                        { CheckoutKoinModuleContributor.checkoutWebFragmentViewModel(this) }, Kind.Factory, emptyList())
                ))
                val checkoutUrlHandlerFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, CheckoutUrlHandler::class, null,
                        { CheckoutKoinModuleContributor.checkoutUrlHandler(this) }, Kind.Factory, emptyList())
                )
                module.indexPrimaryType(checkoutUrlHandlerFactory)
                // Joins the UrlHandler group with the navigation, download and inbox handlers.
                KoinDefinition(module, checkoutUrlHandlerFactory).bind(UrlHandler::class)
                val checkoutNavGraphFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, CheckoutNavGraphContributor::class, null,
                        { CheckoutKoinModuleContributor.checkoutNavGraphContributor(this) }, Kind.Factory, emptyList())
                )
                module.indexPrimaryType(checkoutNavGraphFactory)
                // Bound to NavGraphContributor, like the download, gallery and inbox nav graph
                // definitions.
                KoinDefinition(module, checkoutNavGraphFactory).bind(NavGraphContributor::class)
                return Unit
            }
            16 -> {
                // Builds the download module. Here the nav graph and URL handler are singletons,
                // while in the checkout branch the same roles are factories.
                val module: Module = (argument as Module)
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                val createdAtStart = module._createdAtStart
                val navGraphFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, DownloadNavGraphContributor::class, null,
                        { DownloadKoinModuleContributor.navGraph(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(navGraphFactory)
                if (createdAtStart) module.eagerInstances.add(navGraphFactory)
                KoinDefinition(module, navGraphFactory).bind(NavGraphContributor::class)
                val urlHandlerFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, DownloadUrlHandler::class, null,
                        { DownloadKoinModuleContributor.downloadUrlHandler(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(urlHandlerFactory)
                if (createdAtStart) module.eagerInstances.add(urlHandlerFactory)
                // A singleton in the UrlHandler group, so it can be created eagerly and shares one
                // instance.
                KoinDefinition(module, urlHandlerFactory).bind(UrlHandler::class)
                val downloadRepositoryFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, DownloadRepository::class, null,
                        { DownloadKoinModuleContributor.downloadRepository(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(downloadRepositoryFactory)
                if (createdAtStart) module.eagerInstances.add(downloadRepositoryFactory)
                // The download view model is a factory, so each lookup builds a new one.
                module.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, DownloadViewModel::class, null,
                        { DownloadKoinModuleContributor.downloadViewModel(this) }, Kind.Factory, emptyList())
                ))
                return Unit
            }
            17 -> {
                val module: Module = (argument as Module)
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                // The gallery nav graph is a singleton bound to NavGraphContributor.
                val navGraphFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, GalleryNavGraphContributor::class, null,
                        { GalleryKoinModuleContributor.navGraph(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(navGraphFactory)
                if (module._createdAtStart) module.eagerInstances.add(navGraphFactory)
                KoinDefinition(module, navGraphFactory).bind(NavGraphContributor::class)
                // WorkLauncherImpl is registered under its concrete class with no bind, so only a
                // lookup by that class finds it.
                module.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, WorkLauncherImpl::class, null,
                        { GalleryKoinModuleContributor.workLauncher(this) }, Kind.Factory, emptyList())
                ))
                // Bound to ElementCatalogContributorImpl with the other catalog contributors.
                val catalogContributorFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, GalleryElementCatalogContributor::class, null,
                        { GalleryKoinModuleContributor.galleryElementCatalogContributor(this) }, Kind.Factory, emptyList())
                )
                module.indexPrimaryType(catalogContributorFactory)
                KoinDefinition(module, catalogContributorFactory).bind(ElementCatalogContributorImpl::class)
                return Unit
            }
            18 -> {
                // Registers two gallery emitters under null ids. Each run block builds its own
                // CatalogScope, so the two emitters hold different scope objects over the same
                // catalog.
                val catalog: MutableElementCatalog = (argument as MutableElementCatalog)
                // The emitter map is read once and changed in place by both blocks below.
                val emitters = catalog.emitters
                run {
                    val scope = CatalogScope(catalog)
                    Timber.tag("Catalog")
                        .v("Catalog - register " + GalleryLoadingIndicatorSpec::class.java.name + ", with ID null in scope " + scope)
                    // A null id gives a key distinct from any GalleryLoadingIndicatorSpec key that
                    // carries an id.
                    val key = MutableElementCatalog.Key(GalleryLoadingIndicatorSpec::class, null)
                    val existing = emitters.getOrDefault(key, emptyList())
                    // Prepends to whatever list the key already has. On an empty map it stores a
                    // one-element list.
                    emitters[key] = listOf(SlotEmitter(scope, galleryLoadingIndicatorContent)) + existing
                }
                run {
                    val scope = CatalogScope(catalog)
                    Timber.tag("Catalog")
                        .v("Catalog - register " + GalleryPageIndicatorSpec::class.java.name + ", with ID null in scope " + scope)
                    val key = MutableElementCatalog.Key(GalleryPageIndicatorSpec::class, null)
                    val existing = emitters.getOrDefault(key, emptyList())
                    // Same prepend step for the page indicator, under its own key, so the two
                    // gallery entries do not affect each other.
                    emitters[key] = listOf(SlotEmitter(scope, galleryPageIndicatorContent)) + existing
                }
                return Unit
            }
            19 -> {
                // Builds the inbox data module: the data source and the repository, both
                // root-scope singletons.
                val module: Module = (argument as Module)
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                val createdAtStart = module._createdAtStart
                val dataSourceFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, AirshipInboxDataSource::class, null,
                        { InboxKoinModuleContributor.airshipInboxDataSource(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(dataSourceFactory)
                if (createdAtStart) module.eagerInstances.add(dataSourceFactory)
                val repositoryFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, InboxRepository::class, null,
                        { InboxKoinModuleContributor.inboxRepository(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(repositoryFactory)
                if (createdAtStart) module.eagerInstances.add(repositoryFactory)
                return Unit
            }
            20 -> {
                // Builds the inbox UI module: nav graph, URLs, navigator, URL handler, two view
                // models and catalog contributor.
                val module: Module = (argument as Module)
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                // Unlike the gallery and download nav graphs, the inbox nav graph is a factory, so
                // each lookup builds a new contributor.
                val navGraphFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, InboxNavGraphContributor::class, null,
                        { InboxKoinModuleContributor.navGraph(this) }, Kind.Factory, emptyList())
                )
                module.indexPrimaryType(navGraphFactory)
                KoinDefinition(module, navGraphFactory).bind(NavGraphContributor::class)
                module.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, InboxUrls::class, null,
                        { InboxKoinModuleContributor.inboxUrls(this) }, Kind.Factory, emptyList())
                ))
                module.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, InboxNavigator::class, null,
                        { InboxKoinModuleContributor.inboxNavigator(this) }, Kind.Factory, emptyList())
                ))
                // The only singleton in this branch, and so the only definition here that can be
                // created eagerly.
                val urlHandlerFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, InboxUrlHandler::class, null,
                        { InboxKoinModuleContributor.inboxUrlHandler(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(urlHandlerFactory)
                if (module._createdAtStart) module.eagerInstances.add(urlHandlerFactory)
                KoinDefinition(module, urlHandlerFactory).bind(UrlHandler::class)
                module.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, InboxOverviewViewModel::class, null,
                        { InboxKoinModuleContributor.inboxOverviewViewModel(this) }, Kind.Factory, emptyList())
                ))
                module.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, InboxMessageViewModel::class, null,
                        { InboxKoinModuleContributor.inboxMessageViewModel(this) }, Kind.Factory, emptyList())
                ))
                // Bound to ElementCatalogContributorImpl with the other catalog contributors.
                val catalogContributorFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, InboxElementCatalogContributor::class, null,
                        { InboxKoinModuleContributor.inboxElementCatalogContributor(this) }, Kind.Factory, emptyList())
                )
                module.indexPrimaryType(catalogContributorFactory)
                KoinDefinition(module, catalogContributorFactory).bind(ElementCatalogContributorImpl::class)
                return Unit
            }
            21 -> {
                // Registers three inbox emitters: illustration, message overview and info screen.
                // Each has its own key, so their order does not affect one another.
                val catalog: MutableElementCatalog = (argument as MutableElementCatalog)
                val emitters = catalog.emitters
                run {
                    val scope = CatalogScope(catalog)
                    Timber.tag("Catalog")
                        .v("Catalog - register " + InboxInfoIllustrationSpec::class.java.name + ", with ID null in scope " + scope)
                    val key = MutableElementCatalog.Key(InboxInfoIllustrationSpec::class, null)
                    val existing = emitters.getOrDefault(key, emptyList())
                    emitters[key] = listOf(SlotEmitter(scope, inboxInfoIllustrationContent)) + existing
                }
                run {
                    val scope = CatalogScope(catalog)
                    Timber.tag("Catalog")
                        .v("Catalog - register " + InboxMessageOverviewSpec::class.java.name + ", with ID null in scope " + scope)
                    val key = MutableElementCatalog.Key(InboxMessageOverviewSpec::class, null)
                    // A null id, like the other inbox keys. A second registration of this spec
                    // would be placed in front of this one.
                    val existing = emitters.getOrDefault(key, emptyList())
                    emitters[key] = listOf(SlotEmitter(scope, messagesOverviewContent)) + existing
                }
                run {
                    val scope = CatalogScope(catalog)
                    Timber.tag("Catalog")
                        .v("Catalog - register " + InboxInfoScreenSpec::class.java.name + ", with ID null in scope " + scope)
                    val key = MutableElementCatalog.Key(InboxInfoScreenSpec::class, null)
                    val existing = emitters.getOrDefault(key, emptyList())
                    emitters[key] = listOf(SlotEmitter(scope, inboxInfoScreenContent)) + existing
                }
                return Unit
            }
            22 -> {
                // Assigns the empty string literal as the node's content description. Branches 23
                // and 24 repeat this same body.
                val configuration: SemanticsConfiguration = (argument as SemanticsConfiguration)
                configuration.contentDescription = ""
                return Unit
            }
            23 -> {
                // Same body as branch 22.
                val configuration: SemanticsConfiguration = (argument as SemanticsConfiguration)
                configuration.contentDescription = ""
                return Unit
            }
            24 -> {
                // Same body as branch 22.
                val configuration: SemanticsConfiguration = (argument as SemanticsConfiguration)
                configuration.contentDescription = ""
                return Unit
            }
            25 -> {
                // Marks the semantics node as a heading, which accessibility services use for
                // heading navigation.
                val configuration: SemanticsConfiguration = (argument as SemanticsConfiguration)
                configuration.heading()
                return Unit
            }
            // Navigation and network registration live in the helper methods above. These two
            // branches only cast and delegate.
            26 -> return invokeNavigationKoinModule(argument as Module)
            27 -> return invokeNetworkKoinModule(argument as Module)
            28 -> {
                // Registers three onboarding emitters, each under a null id and each with its own
                // CatalogScope.
                val catalog: MutableElementCatalog = (argument as MutableElementCatalog)
                val emitters = catalog.emitters
                run {
                    val scope = CatalogScope(catalog)
                    Timber.tag("Catalog")
                        .v("Catalog - register " + OnboardingBackgroundSpec::class.java.name + ", with ID null in scope " + scope)
                    val key = MutableElementCatalog.Key(OnboardingBackgroundSpec::class, null)
                    val existing = emitters.getOrDefault(key, emptyList())
                    emitters[key] = listOf(SlotEmitter(scope, onboardingBackgroundContent)) + existing
                }
                run {
                    val scope = CatalogScope(catalog)
                    Timber.tag("Catalog")
                        .v("Catalog - register " + OnboardingLocaleIndicatorSpec::class.java.name + ", with ID null in scope " + scope)
                    val key = MutableElementCatalog.Key(OnboardingLocaleIndicatorSpec::class, null)
                    val existing = emitters.getOrDefault(key, emptyList())
                    emitters[key] = listOf(SlotEmitter(scope, onboardingLocaleIndicatorContent)) + existing
                }
                run {
                    val scope = CatalogScope(catalog)
                    Timber.tag("Catalog")
                        .v("Catalog - register " + OnboardingScreenSpec::class.java.name + ", with ID null in scope " + scope)
                    val key = MutableElementCatalog.Key(OnboardingScreenSpec::class, null)
                    val existing = emitters.getOrDefault(key, emptyList())
                    emitters[key] = listOf(SlotEmitter(scope, onboardingScreenContent)) + existing
                }
                return Unit
            }
            else -> {
                // Reached for every classId not matched above, so an unexpected value registers
                // the onboarding module. The cast then throws if the argument is not a Module.
                val module: Module = (argument as Module)
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                // The onboarding state DataStore is qualified as onboarding_state, which keeps it
                // apart from the other DataStore definitions and their own qualifiers.
                val onboardingStateQualifier = StringQualifier("onboarding_state")
                val createdAtStart = module._createdAtStart
                val stateStoreFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, DataStore::class, onboardingStateQualifier,
                        { OnboardingKoinModuleContributor.onboardingStateDataStore(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(stateStoreFactory)
                if (createdAtStart) module.eagerInstances.add(stateStoreFactory)
                // The onboarding repository is a singleton, so all callers share one instance.
                val repositoryFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, OnboardingRepository::class, null,
                        { OnboardingKoinModuleContributor.repository(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(repositoryFactory)
                if (createdAtStart) module.eagerInstances.add(repositoryFactory)
                // Bound to ElementCatalogContributorImpl, as in the web, gallery and inbox
                // branches.
                val catalogContributorFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, OnboardingElementCatalogContributor::class, null,
                        { OnboardingKoinModuleContributor.onboardingElementCatalogContributor(this) }, Kind.Factory, emptyList())
                )
                module.indexPrimaryType(catalogContributorFactory)
                KoinDefinition(module, catalogContributorFactory).bind(ElementCatalogContributorImpl::class)
                // A singleton bound to SplashContributor, so it resolves through that interface
                // and is queued for eager creation when createdAtStart is set.
                val splashContributorFactory = SingleInstanceFactory(
                    BeanDefinition(rootScopeQualifier, OnboardingSplashContributor::class, null,
                        { OnboardingKoinModuleContributor.splashContributor(this) }, Kind.Singleton, emptyList())
                )
                module.indexPrimaryType(splashContributorFactory)
                if (createdAtStart) module.eagerInstances.add(splashContributorFactory)
                KoinDefinition(module, splashContributorFactory).bind(SplashContributor::class)
                // The onboarding view model is a factory, so each lookup gets a new instance.
                module.indexPrimaryType(FactoryInstanceFactory(
                    BeanDefinition(rootScopeQualifier, OnboardingViewModel::class, null,
                        { OnboardingKoinModuleContributor.viewModel(this) }, Kind.Factory, emptyList())
                ))
                return Unit
            }
        }
    }
}
