/*
 * Supplies object construction and state saving through one two-argument function whose behaviour
 * is chosen by classId. Ids 0 and 9 turn a pager state or a set of bottom navigation tabs into
 * saveable values for a Compose SaverScope. Every other id builds an object from a Koin Scope and
 * its ParametersHolder, wiring tenant storage, checkout, download, gallery and inbox objects.
 * Feature settings reach those objects either as cold flows from getConfigFlow or as eagerly
 * shared StateFlows from getSharedConfig. Both helpers read ConfigurationRepository, falling back
 * across alternative identifiers and finally to a default instance created by reflection.
 */
package com.ralnenix.ogkit.gallery

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.saveable.SaverScope
import androidx.datastore.core.AtomicInt
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import androidx.lifecycle.SavedStateHandle
import coil3.util.getCoroutineScope
import com.ralnenix.ogkit.airship.AirshipProvider
import com.ralnenix.ogkit.base.BaseApplication
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.AllowedDomainsFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.base.tenant.AssetsFilesTenantsProvider
import com.ralnenix.ogkit.base.tenant.EnvironmentToTenantDataStoreMigration
import com.ralnenix.ogkit.base.tenant.SystemLocaleTenantMapping
import com.ralnenix.ogkit.base.tenant.TenantConfigurationContributor
import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider
import com.ralnenix.ogkit.base.tenant.TenantIdLocalDataSource
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivity
import com.ralnenix.ogkit.checkout.CheckoutActivityViewModel
import com.ralnenix.ogkit.checkout.CheckoutFeatureConfig
import com.ralnenix.ogkit.checkout.CheckoutNavGraphContributor
import com.ralnenix.ogkit.checkout.CheckoutNavigator
import com.ralnenix.ogkit.checkout.CheckoutUrlHandler
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedCoordinator
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedHandler
import com.ralnenix.ogkit.checkout.web.CheckoutWebFragmentViewModel
import com.ralnenix.ogkit.customer.CustomerRepository
import com.ralnenix.ogkit.download.DownloadFeatureConfig
import com.ralnenix.ogkit.download.data.DownloadRepository
import com.ralnenix.ogkit.download.ui.DownloadNavGraphContributor
import com.ralnenix.ogkit.download.ui.DownloadUrlHandler
import com.ralnenix.ogkit.download.ui.DownloadViewModel
import com.ralnenix.ogkit.gallery.elements.GalleryElementCatalogContributor
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.inbox.data.AirshipInboxDataSource
import com.ralnenix.ogkit.inbox.data.InboxRepository
import com.ralnenix.ogkit.inbox.ui.InboxNavGraphContributor
import com.ralnenix.ogkit.inbox.ui.InboxNavigator
import com.ralnenix.ogkit.inbox.ui.InboxNavigatorImpl
import com.ralnenix.ogkit.inbox.ui.InboxOverviewViewModel
import com.ralnenix.ogkit.inbox.ui.InboxUrlHandler
import com.ralnenix.ogkit.inbox.ui.InboxUrls
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.network.SessionRepository
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.webview.WebViewModelDependencies
import com.urbanairship.iam.InAppMessaging
import kotlin.reflect.full.createInstance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.serializer
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.slf4j.helpers.NOPMDCAdapter

/**
 * Callers must pass arguments whose runtime types match the branch for their classId, because each
 * branch casts p1 and p2 with an unchecked as and a mismatch throws ClassCastException. Any id not
 * listed, including negative ones, falls through to the else branch and builds the inbox overview
 * view model.
 */
class GalleryPagerDefinition(val classId: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (classId) {
            0 -> {
                val holder = (p1 as SaverScope)
                val state = (p2 as PagerState)
                // Only the current page index is saved, as an Int under the key "page"; the
                // SaverScope itself is never consulted, so restoring must read that same key.
                mapOf("page" to state.indexState.intValue)
            }
            1 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                // Both configuration arguments come from getSharedConfig, so they are StateFlows
                // whose collection starts right here and lasts as long as the coroutine scope
                // returned by getCoroutineScope.
                TenantHostAssociationProvider(
                    scope.get<AssetsFilesTenantsProvider>(),
                    scope.getSharedConfig<BaseUrlFeatureConfiguration>(),
                    scope.getSharedConfig<AllowedDomainsFeatureConfiguration>(),
                    scope.get<TenantRepository>()
                )
            }
            2 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                (scope.androidContext().applicationContext as BaseApplication).supervisorJob
            }
            3 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                AssetsFilesTenantsProvider(scope.androidContext())
            }
            4 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                val context = scope.androidContext()
                // The store file is named "environment" in the app's DataStore directory, and no
                // migrations run on it.
                DataStoreFactory.create(
                    serializer = InAppMessaging(),
                    corruptionHandler = ReplaceFileCorruptionHandler { null },
                    migrations = emptyList(),
                    produceFile = { context.dataStoreFile("environment") }
                )
            }
            5 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                val context = scope.androidContext()
                // The migration looks up the object bound under the "environment" qualifier. That
                // binding must resolve when this definition runs, and DataStore applies the
                // migration before the first read of "tenant_id" completes.
                DataStoreFactory.create(
                    serializer = NOPMDCAdapter(),
                    corruptionHandler = ReplaceFileCorruptionHandler { null },
                    // Carries a previously stored environment over to the tenant id store
                    migrations = listOf(
                        EnvironmentToTenantDataStoreMigration(
                            scope.get(StringQualifier("environment")),
                            scope.get<AssetsFilesTenantsProvider>()
                        )
                    ),
                    produceFile = { context.dataStoreFile("tenant_id") }
                )
            }
            6 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                // Takes the object bound under the "tenant_id" qualifier, so resolution throws if
                // nothing is registered under that name.
                TenantIdLocalDataSource(scope.get(StringQualifier("tenant_id")))
            }
            7 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                // All four dependencies are resolved when the repository is constructed; a missing
                // binding for any of them makes Koin throw while this definition runs.
                scope
                    .let { scope ->
                        TenantRepositoryImpl(
                            scope.get<TenantIdLocalDataSource>(),
                            scope.get<AssetsFilesTenantsProvider>(),
                            scope.get<SystemLocaleTenantMapping>(),
                            scope.getCoroutineScope()
                        )
                    }
            }
            8 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                TenantConfigurationContributor(
                    scope.get<TenantRepository>()
                )
            }
            9 -> {
                val holder = (p1 as SaverScope)
                val state = (p2 as BottomNavigationActivity.Tabs)
                // Saves the navigation state of every tab under the tab's key
                Bundle()
                    .apply {
                        // Each entry pairs a tab key with a value whose controller state is saved
                        // as a nested Bundle; if two entries shared a key, putBundle would keep
                        // only the last one.
                        state.forEach { (key, value) ->
                            this.putBundle(key, value.controller.saveState())
                        }
                    }
            }
            10 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                // distinctBy keeps the first handler that getAll returns for each class. For
                // example, [A1, B, A2], where A1 and A2 share a class, becomes [A1, B].
                scope
                    .getAll<CheckoutCompletedHandler>()
                    // One handler per implementing class
                    .distinctBy { it::class }
                    .let {
                        CheckoutCompletedCoordinator(
                            it
                        )
                    }
            }
            11 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                // Checkout settings arrive as a cold flow from getConfigFlow, while the base URL
                // setting is a StateFlow already started by getSharedConfig. The view model
                // therefore sees checkout values only once the repository flows emit.
                scope
                    .let { scope ->
                        CheckoutActivityViewModel(
                            scope.get<SavedStateHandle>(),
                            scope.get<CheckoutNavigator>(),
                            scope.get<CheckoutCompletedCoordinator>(),
                            scope.get<Navigator>(),
                            scope.get<CustomerRepository>(),
                            scope.get<TrackingDealer>(),
                            scope.getConfigFlow<CheckoutFeatureConfig>(),
                            scope.getSharedConfig<BaseUrlFeatureConfiguration>()
                        )
                    }
            }
            12 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                scope
                    .let { scope ->
                        val checkoutConfig = scope.getSharedConfig<CheckoutFeatureConfig>()
                        CheckoutNavigator(
                            scope.get<TenantHostAssociationProvider>(),
                            checkoutConfig,
                            scope.getSharedConfig<BaseUrlFeatureConfiguration>()
                        )
                    }
            }
            13 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                // The view model arguments come from the caller's ParametersHolder rather than the
                // scope, so injection must supply a WebFragmentViewModel.ViewModelArgs, or
                // params.get throws.
                scope
                    .let { scope ->
                        CheckoutWebFragmentViewModel(
                            params.get<WebFragmentViewModel.ViewModelArgs>(),
                            scope.getConfigFlow<CheckoutFeatureConfig>(),
                            scope.get<WebViewModelDependencies>(),
                            scope.get<CheckoutNavigator>()
                        )
                    }
            }
            14 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                // Each getSharedConfig call builds and starts a separate StateFlow, so this
                // handler and the navigator do not share one instance of the checkout settings
                // flow.
                scope
                    .let { scope ->
                        CheckoutUrlHandler(
                            scope.getSharedConfig<CheckoutFeatureConfig>()
                        )
                    }
            }
            15 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                // Built with no dependencies; scope and params go unused.
                CheckoutNavGraphContributor()
            }
            16 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                DownloadNavGraphContributor()
            }
            17 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                scope
                    .let { scope ->
                        DownloadUrlHandler(
                            scope.getSharedConfig<DownloadFeatureConfig>(),
                            scope.get<DownloadRepository>()
                        )
                    }
            }
            18 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                // The Context is looked up by type from the scope, and the download settings are
                // passed as a cold flow.
                scope
                    .let { scope ->
                        DownloadRepository(
                            scope.get<SessionRepository>(),
                            scope.get<Context>(),
                            scope.getConfigFlow<DownloadFeatureConfig>()
                        )
                    }
            }
            19 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                // Destructuring reads the first three parameters by position and casts them.
                // Callers must pass two Strings followed by a Boolean in that order; fewer values
                // or other types throw.
                val (firstArgument: String, secondArgument: String, flagArgument: Boolean) = params
                DownloadViewModel(
                    scope.get<DownloadRepository>(),
                    scope.get<Navigator>(),
                    firstArgument,
                    secondArgument,
                    flagArgument
                )
            }
            20 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                GalleryNavGraphContributor()
            }
            21 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                AtomicInt(
                    1,
                    scope.get<Navigator>()
                )
            }
            22 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                GalleryElementCatalogContributor {}
            }
            23 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                // Receives the inbox settings as a StateFlow that starts collecting eagerly,
                // together with the coroutine scope from getCoroutineScope.
                scope
                    .let { scope ->
                        AirshipInboxDataSource(
                            scope.get<AirshipProvider>(),
                            scope.getSharedConfig<InboxFeatureConfig>(),
                            scope.getCoroutineScope()
                        )
                    }
            }
            24 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                // The inbox settings flow here is cold, so every collection subscribes again to
                // the repository flows and reruns the fallback combination built in getConfigFlow.
                scope
                    .let { scope ->
                        InboxRepository(
                            scope.get<AirshipInboxDataSource>(),
                            scope.getConfigFlow<InboxFeatureConfig>(),
                            scope.getCoroutineScope()
                        )
                    }
            }
            25 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                InboxNavGraphContributor()
            }
            26 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                InboxUrls()
            }
            27 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                scope
                    .let { scope ->
                        InboxNavigatorImpl(
                            scope.get<Navigator>(),
                            scope.get<InboxUrls>()
                        )
                    }
            }
            28 -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                // The navigator is passed as a lambda, so it is resolved from the scope each time
                // the handler invokes it rather than when the handler is built.
                scope
                    .let { scope ->
                        InboxUrlHandler(
                            scope.getSharedConfig<InboxFeatureConfig>(),
                            scope.get<InboxUrls>(),
                            { scope.get<InboxNavigator>() }
                        )
                    }
            }
            else -> {
                val scope = (p1 as Scope)
                val params = (p2 as ParametersHolder)
                // Reads the first parameter as a String; calling this definition without one, or
                // with another type first, throws.
                val (argument: String) = params
                InboxOverviewViewModel(
                    scope.get<InboxRepository>(),
                    scope.get<InboxNavigator>(),
                    scope.get<PushOptInRepository>(),
                    scope.getConfigFlow<UrlMappingFeatureConfig>(),
                    scope.get<Navigator>(),
                    scope.get<TrackingDealer>(),
                    scope.getConfigFlow<InboxFeatureConfig>(),
                    argument,
                    scope.get<AccessibilityAnnouncer>()
                )
            }
        }
    }
}

// Reads the feature configuration under its own identifier and its alternative identifiers;
// the first non-null value wins, otherwise the default instance is used
private inline fun <reified T : FeatureConfiguration> Scope.getConfigFlow(): Flow<T> {
    val repository = get<ConfigurationRepository>()
    // createInstance needs a constructor that can be called without arguments, otherwise it
    // throws. The resulting default is both the final fallback value and the source of the primary
    // identifier.
    val configuration = T::class.createInstance()
    // getAnnotationsByType also collects repeated AlternativeFeatureId entries, and the order of
    // the returned array sets the priority of the fallbacks after the primary identifier.
    val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
    val primary = repository.getOrNull(configuration.identifier, serializer<T>())
    return if (alternativeIds.isEmpty()) {
        primary.map { it ?: configuration }
    } else {
        val alternatives = alternativeIds.map { repository.getOrNull(it.identifier, serializer<T>()) }
        (listOf(primary) + alternatives)
            .reduce { combined, next -> combine(combined, next) { first, second -> first ?: second } }
            .map { it ?: configuration }
    }
}

/**
 * Turns the configuration flow into a hot StateFlow so readers can take its value synchronously;
 * each call starts a new collector.
 */
private inline fun <reified T : FeatureConfiguration> Scope.getSharedConfig(): StateFlow<T> {
    val flow = getConfigFlow<T>()
    val coroutineScope = getCoroutineScope()
    // SharingStarted.Eagerly begins collecting at once in the scope's coroutine scope. A freshly
    // created default instance serves as the value until the first upstream emission arrives.
    return flow.stateIn(coroutineScope, SharingStarted.Eagerly, T::class.createInstance())
}
