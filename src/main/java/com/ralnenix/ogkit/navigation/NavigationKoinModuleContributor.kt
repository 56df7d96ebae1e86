/*
 * Registers the navigation module's Koin definitions: one Navigator fed by every bound UrlHandler,
 * the handlers themselves, the web nav graph, and the bottom navigation's controller and tab
 * invalidator. Feature configurations come in as StateFlows through featureConfig, which merges a
 * configuration stored under its own identifier with those stored under its alternative ids. Most
 * handlers are factories, so getAll builds fresh instances when the Navigator singleton is first
 * created.
 */
package com.ralnenix.ogkit.navigation

import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationController
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationControllerImpl
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationUrlHandler
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInfoProvider
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInvalidatorImpl
import com.ralnenix.ogkit.web.WebDiagnosticsRepositoryImpl
import com.ralnenix.ogkit.web.WebFragmentUrlHandler
import com.ralnenix.ogkit.web.WebNavGraphContributor
import com.ralnenix.ogkit.web.webview.WebViewModelDependencies
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlin.reflect.full.createInstance
import kotlinx.serialization.serializer
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Link routing: the [Navigator], its own [UrlHandler]s and the bottom navigation's controller.
 */
class NavigationKoinModuleContributor : KoinModuleContributor {

    override fun module(): Module = module {
        single<Navigator> {
            // distinctBy keeps whichever instance of a class getAll returns first. A handler class
            // bound in two modules is therefore asked only once.
            NavigatorImpl(
                featureConfig(),
                get(),
                get(),
                featureConfig(),
                // keep only the first handler of each class
                getAll<UrlHandler>().distinctBy { it::class },
            )
        }
        // A factory, so each request gets a new view model with its own dependencies resolved.
        factory { NavigationViewModel(get(), get(), get(), get(), featureConfig(), get(), get(), get()) }
        factory { DeeplinkListenerImpl() } bind DeeplinkListener::class
        factory { TenantChangeUrlHandler(get()) } bind UrlHandler::class
        factory { ExternalWebUrlHandler(get(), get(), featureConfig(), featureConfig()) } bind UrlHandler::class
        // Its Int.MAX_VALUE priority makes it the catch-all for app-scheme links that no other
        // handler took.
        factory { DropInternalAppSchemeUrlHandler(get()) } bind UrlHandler::class
        factory { ARUrlHandler(get()) } bind UrlHandler::class
        factory { DefaultCustomTabUrlHandler(get()) } bind UrlHandler::class
        factory { WebFragmentUrlHandler() } bind UrlHandler::class
        single { WebNavGraphContributor() } bind NavGraphContributor::class
        factory { WebViewModelDependencies(get(), featureConfig(), get()) }
        single { WebDiagnosticsRepositoryImpl() }
        // The single controller holds a coroutine scope from getCoroutineScope for its whole
        // lifetime.
        single<BottomNavigationController> {
            BottomNavigationControllerImpl(get(), get(), get(), featureConfig(), featureConfig(), get(), getCoroutineScope())
        }
        factory { TabInfoProvider() }
        single<TabInvalidator> { TabInvalidatorImpl(getCoroutineScope()) }
        // Unlike the other handlers this is a single, so every getAll caller shares one instance.
        single { BottomNavigationUrlHandler(featureConfig(), get()) } bind UrlHandler::class
    }
}

/**
 * The configuration [T] under its identifier, then under each [AlternativeFeatureId] that has a
 * value; its defaults where the configuration has none.
 */
private inline fun <reified T : FeatureConfiguration> Scope.featureConfig(): StateFlow<T> {
    val repository = get<ConfigurationRepository>()
    // createInstance needs a constructor callable without arguments, which the all-default
    // configuration classes provide. Without one it throws when the definition is resolved.
    val default = T::class.createInstance()
    // The base identifier comes first, followed by the alternative ids in annotation order.
    val identifiers = listOf(default.identifier) +
        T::class.java.getAnnotationsByType(AlternativeFeatureId::class.java).map { it.identifier }
    // reduce combines the flows left to right, and a later non-null value wins. For ids [a, b], a
    // = X with b = null gives X, while b = Y gives Y. With no alternatives the single flow is used
    // as it is. combine emits only after every flow has emitted once. Until then, and whenever all
    // values are null, the value is a default instance.
    return identifiers.map { repository.getOrNull(it, serializer<T>()) }
        .reduce { payload, incoming ->
            combine(payload, incoming) { current, alternative -> alternative ?: current }
        }
        .map { it ?: default }
        .stateIn(getCoroutineScope(), SharingStarted.Eagerly, T::class.createInstance())
}
