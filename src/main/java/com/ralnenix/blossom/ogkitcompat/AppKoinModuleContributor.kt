/*
 * Builds the app's Koin dependency graph: dependencies() names the navigation and UI contributors
 * this one builds on, and modules() returns seven modules. They are the main and shop modules
 * declared elsewhere, inline ones for the app core, modal login, account and salutation, and a
 * final eager module. Many definitions are also bound to shared interfaces such as UrlHandler,
 * SplashContributor, PostCreate and the badge sources, so code that calls getAll on that interface
 * receives every implementation. Because the final module is created at start, its PostCreateSetup
 * single is built as soon as Koin starts.
 */
package com.ralnenix.blossom.ogkitcompat

import com.ralnenix.appkit.OGAppKitSdk
import com.ralnenix.appkit.l10n.l10nModule
import org.koin.android.ext.koin.androidApplication
import com.ralnenix.appkit.resources.OGResourcesImpl
import app.R
import com.ralnenix.blossom.account.AccountNavGraphContributor
import com.ralnenix.blossom.account.AccountTenantSelectionUrlHandler
import com.ralnenix.blossom.account.AccountUrlHandler
import com.ralnenix.blossom.account.api.ServiceNavigationEntriesApiDataSource
import com.ralnenix.blossom.account.navigation.AccountNavigationEntryRepository
import com.ralnenix.blossom.account.navigation.AccountNavigationEntryRepositoryImpl
import com.ralnenix.blossom.account.navigation.ApiServiceEntryToUiServiceEntryConverter
import com.ralnenix.blossom.account.navigation.RemoteEntriesContributor
import com.ralnenix.blossom.account.navigation.ServiceEntriesContributor
import com.ralnenix.blossom.account.navigation.StaticEntriesContributor
import com.ralnenix.blossom.account.ui.AccountViewModel
import com.ralnenix.blossom.account.ui.TenantSelectionViewModel
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.base.customer.CartBadgeCountSource
import com.ralnenix.blossom.base.customer.WishlistBadgeCountSource
import com.ralnenix.blossom.modallogin.LoginFeatureConfig
import com.ralnenix.blossom.modallogin.ModalLoginNavGraphContributor
import com.ralnenix.blossom.modallogin.ModalLoginUrlHandler
import com.ralnenix.blossom.modallogin.ModalLoginViewModel
import com.ralnenix.blossom.ogkitcompat.bouncer.ForceAppUpdateSplashContributor
import com.ralnenix.blossom.ogkitcompat.customer.BlossomCustomerRepository
import com.ralnenix.blossom.ogkitcompat.customer.CartBadgeCountWebBridgeSource
import com.ralnenix.blossom.ogkitcompat.customer.VoucherBadgeCounterDataSource
import com.ralnenix.blossom.ogkitcompat.customer.WishlistBadgeCountWebBridgeSource
import com.ralnenix.blossom.ogkitcompat.deeplinks.HandleCustomSchemeLinks
import com.ralnenix.blossom.ogkitcompat.main.mainModule
import com.ralnenix.blossom.ogkitcompat.navigation.BlossomBottomNavigationMenuProvider
import com.ralnenix.blossom.ogkitcompat.navigation.BlossomBottomNavigationViewModel
import com.ralnenix.blossom.ogkitcompat.navigation.BlossomTabInfoProvider
import com.ralnenix.blossom.ogkitcompat.rating.PlayStoreUrlHandler
import com.ralnenix.blossom.ogkitcompat.recommendation.RecommendationFeatureConfiguration
import com.ralnenix.blossom.ogkitcompat.recommendation.RecommendationUrlHandler
import com.ralnenix.blossom.tracking.OGAppKitTrackingBridge
import com.ralnenix.blossom.tracking.OGAppKitWebbridgeTrackingBridge
import com.ralnenix.blossom.ogkitcompat.shop.extShopModule
import com.ralnenix.blossom.ogkitcompat.splash.BlossomSplashConfig
import com.ralnenix.blossom.ogkitcompat.tracking.DispatchCartCountAsUserProperty
import com.ralnenix.blossom.ogkitcompat.tracking.DispatchWishlistCountAsUserProperty
import com.ralnenix.blossom.ogkitcompat.tracking.HandleSettingsBridgeEvent
import com.ralnenix.blossom.salutation.Salutation
import com.ralnenix.blossom.salutation.SalutationImpl
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationMenuProvider
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationViewModel
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInfoProvider
import com.ralnenix.ogkit.customer.CustomerRepository
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.NavigationKoinModuleContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.splash.SplashContributor
import com.ralnenix.ogkit.ui.UiKoinModuleContributor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Provides the app's Koin modules and declares which contributors they depend on.
 */
class AppKoinModuleContributor : KoinModuleContributor {

    /**
     * Builds a new two-element list on each call, naming the navigation and UI contributors this
     * one relies on.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> =
        listOf(NavigationKoinModuleContributor::class.java, UiKoinModuleContributor::class.java)

    /**
     * Order of this list follows the KoinModuleContributor contract. The second one holds the
     * definitions of MainActivityLambda2's case 12 (their bodies in KoinDefinitionLambda) whose
     * classes are in the build. The last one is created at start, so PostCreateSetup runs every
     * PostCreate once Koin has started.
     */
    override fun modules(): List<Module> = listOf(
        mainModule,
        module {
            // OGAppKitImpl.ensureModule(l10nModule) hands out l10nModule's OGL10n (cases 0 and 8).
            includes(l10nModule)
            // From appkit's base module (JsonLambda case 6), which l10nModule's assets resolver needs.
            factory { OGResourcesImpl(get()) }
            // KoinDefinitionLambda case 0: the appkit instance that hands out the native API (NativeApiInitializer).
            single { OGAppKitSdk.init(androidApplication()) }
            // A factory, so each lookup of TabInfoProvider gets a new BlossomTabInfoProvider.
            factory<TabInfoProvider> { BlossomTabInfoProvider() }
            // Created once on first lookup; only the fourth argument is named by type, and the
            // other four are resolved from the parameter types of
            // BlossomBottomNavigationMenuProvider.
            single<BottomNavigationMenuProvider> {
                BlossomBottomNavigationMenuProvider(get(), get(), get(), getConfigStateFlow<LoginFeatureConfig>(), get())
            }
            // The bottom navigation config stays a cold flow, as in KoinDefinitionLambda case 21.
            viewModel<BottomNavigationViewModel> {
                // The configuration type for getConfigStateFlow is inferred from the matching
                // constructor parameter, so changing that parameter's type changes which
                // configuration is looked up.
                BlossomBottomNavigationViewModel(get(), get(), getConfigStateFlow(), get(), get())
            }
            // The bind adds CartBadgeCountSource as a second type, which is what lets
            // getAll<CartBadgeCountSource> in the customer repository find this source.
            single { CartBadgeCountWebBridgeSource(get()) } bind CartBadgeCountSource::class
            // Bound to WishlistBadgeCountSource for the same reason, so the repository's wishlist
            // list includes it.
            single { WishlistBadgeCountWebBridgeSource(get()) } bind WishlistBadgeCountSource::class
            // Not bound to any interface, so it can only be resolved by its own class.
            single { VoucherBadgeCounterDataSource(get()) }
            // At most one source per concrete class feeds the badges; getAll's first is kept.
            single<CustomerRepository> {
                // The two lists are gathered once, when this single is first created, and are
                // passed in unchanged after that.
                BlossomCustomerRepository(
                    getAll<CartBadgeCountSource>().distinctBy { it::class },
                    getAll<WishlistBadgeCountSource>().distinctBy { it::class },
                )
            }
            // A factory, so each lookup runs getAll again and builds a new BlossomSplashConfig
            // over the SplashContributor definitions present at that moment, with at most one per
            // class.
            factory { BlossomSplashConfig(getAll<SplashContributor>().distinctBy { it::class }) }
            // The bind makes this contributor one of the SplashContributor entries that
            // BlossomSplashConfig receives.
            single { ForceAppUpdateSplashContributor(get()) } bind SplashContributor::class
            // Bound to UrlHandler, so a getAll<UrlHandler> lookup also receives this handler.
            single { PlayStoreUrlHandler() } bind UrlHandler::class
            single {
                HandleCustomSchemeLinks(getConfigStateFlow<BaseUrlFeatureConfiguration>(), androidContext().getString(R.string.app_scheme) + "://")
            } bind UrlHandler::class
            single {
                // Two plain dependencies plus the recommendation configuration as a state flow;
                // the bind adds it to the UrlHandler set.
                RecommendationUrlHandler(get(), get(), getConfigStateFlow<RecommendationFeatureConfiguration>())
            } bind UrlHandler::class
            // Each PostCreate-bound single here is picked up when PostCreate instances are
            // requested, and those that take getCoroutineScope() run their work in that scope.
            single { HandleSettingsBridgeEvent(get(), getCoroutineScope(), get()) } bind PostCreate::class
            // Needs the coroutine scope and three dependencies resolved by the types of the
            // OGL10nInitializer constructor.
            single { OGL10nInitializer(getCoroutineScope(), get(), get(), get()) } bind PostCreate::class
            // Takes two injected dependencies and the shared coroutine scope; bound to PostCreate
            // like its neighbours.
            single { DispatchCartCountAsUserProperty(get(), get(), getCoroutineScope()) } bind PostCreate::class
            // The wishlist counterpart of the cart dispatcher, using the same scope.
            single { DispatchWishlistCountAsUserProperty(get(), get(), getCoroutineScope()) } bind PostCreate::class
            // KoinDefinitionLambda cases 14 and 15: the ogkit tracking and the shop pages handed on to OGTracking.
            single { OGAppKitTrackingBridge(get(), get()) } bind PostCreate::class
            // Unlike OGAppKitTrackingBridge, this one also takes the shared coroutine scope.
            single { OGAppKitWebbridgeTrackingBridge(get(), get(), getCoroutineScope()) } bind PostCreate::class
        },
        // The login module of MainActivityLambda2 case 11 (bodies in KoinDefinitionLambda cases 2-4).
        module {
            // A factory, so every lookup builds a new handler; its three configuration flows are
            // each typed by the matching constructor parameter.
            factory { ModalLoginUrlHandler(getConfigStateFlow(), getConfigStateFlow(), getConfigStateFlow()) } bind UrlHandler::class
            // Bound to NavGraphContributor, so a getAll<NavGraphContributor> lookup also receives
            // the modal login graph.
            factory { ModalLoginNavGraphContributor() } bind NavGraphContributor::class
            // Registered as a Koin view model whose three dependencies are resolved by constructor
            // type.
            viewModel { ModalLoginViewModel(get(), get(), get()) }
        },
        // The account module (ModuleKtLambda0 case 7; bodies in ModuleDefinition cases 9-20): the
        // account screen's entries from the navigation-service API and the app, and its country selection.
        module {
            // The account navigation graph joins the NavGraphContributor set like the modal login
            // graph.
            single { AccountNavGraphContributor() } bind NavGraphContributor::class
            single { AccountTenantSelectionUrlHandler() } bind UrlHandler::class
            // One of two account-related UrlHandler bindings in this module, next to the tenant
            // selection handler.
            single { AccountUrlHandler(getConfigStateFlow()) } bind UrlHandler::class
            single { ApiServiceEntryToUiServiceEntryConverter() }
            // Used by the remote contributor below, which receives it through one of its get()
            // arguments.
            single { ServiceNavigationEntriesApiDataSource(get(), getConfigStateFlow()) }
            // Both this and the static contributor are bound to ServiceEntriesContributor, so the
            // repository below receives both.
            single { RemoteEntriesContributor(get(), get(), getConfigStateFlow(), getConfigStateFlow()) } bind ServiceEntriesContributor::class
            // Unlike the remote contributor, this one takes a configuration from getConfigFlow
            // rather than getConfigStateFlow.
            single { StaticEntriesContributor(getConfigFlow(), get(), get()) } bind ServiceEntriesContributor::class
            // One contributor per implementing class.
            single<AccountNavigationEntryRepository> {
                // The contributor list is fixed once, when this single is first created.
                AccountNavigationEntryRepositoryImpl(getAll<ServiceEntriesContributor>().distinctBy { it::class })
            }
            // Takes one configuration state flow, typed by its constructor parameter, and six
            // injected dependencies.
            viewModel { AccountViewModel(get(), getConfigStateFlow(), get(), get(), get(), get(), get()) }
            // Takes the base URL configuration from getConfigFlow, with its type given explicitly.
            viewModel { TenantSelectionViewModel(get(), get(), getConfigFlow<BaseUrlFeatureConfiguration>(), get(), get()) }
        },
        // The customer's salutation (PushKoinModuleContributorLambda1 case 16).
        module {
            // A single, so every Salutation lookup shares one SalutationImpl.
            single<Salutation> { SalutationImpl(getConfigStateFlow(), get(), get()) }
        },
        extShopModule,
        module(true) { single { PostCreateSetup() } }
    )

}
