package com.ralnenix.ogkit.navigation

import android.net.Uri
import androidx.datastore.core.DataStore
import com.ralnenix.ogkit.base.AppSchemeProvider
import com.ralnenix.ogkit.base.DefaultAppSchemeProvider
import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.PartialConfiguration
import com.ralnenix.ogkit.base.configuration.features.AllowedDomainsFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.performance.LogPerformanceService
import com.ralnenix.ogkit.base.performance.Performance
import com.ralnenix.ogkit.base.tenant.AssetsFilesTenantsProvider
import com.ralnenix.ogkit.base.tenant.MemoryTenantIdStore
import com.ralnenix.ogkit.base.tenant.SystemLocaleTenantMapping
import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider
import com.ralnenix.ogkit.base.tenant.TenantIdLocalDataSource
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationMenu
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationMenuProvider
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.TrackingFeatureConfiguration
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsent
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentLocalDataSource
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentState
import com.ralnenix.ogkit.web.WebRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavigatorLinkRoutingTest {
    private val context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun tearDown() {
        stopKoin()
        scope.cancel()
    }

    @Test
    fun firstHandlerThatTakesALinkWinsAndExternalLinksOpenAsConfigured() {
        val remote = object : ConfigurationContributor {
            override val priority = 1
            override val partialConfigurations = flowOf(listOf(
                PartialConfiguration("baseUrl", """{"web":"https://localhost/"}"""),
                PartialConfiguration("inAppBrowser", """{"supportedUrls":["host:help.example"]}"""),
                PartialConfiguration("externalBrowser", """{"supportedUrls":["/agb"]}"""),
            ))
        }
        val tenants = AssetsFilesTenantsProvider(context)
        val tenantRepository = TenantRepositoryImpl(
            TenantIdLocalDataSource(MemoryTenantIdStore("de")), tenants, SystemLocaleTenantMapping(context, tenants), scope,
        )
        val consentStore = object : DataStore<TrackingConsentState> {
            override val data = MutableStateFlow(TrackingConsentState())
            override suspend fun updateData(transform: suspend (t: TrackingConsentState) -> TrackingConsentState) =
                transform(data.value).also { data.value = it }
        }
        val koin = startKoin {
            modules(NavigationKoinModuleContributor().module(), module {
                single<Job>(named("application_job")) { SupervisorJob() }
                single { ConfigurationRepository(listOf(remote), emptyList(), scope, Performance(listOf(LogPerformanceService()))) }
                single<AppSchemeProvider> { DefaultAppSchemeProvider() }
                single {
                    TenantHostAssociationProvider(
                        tenants,
                        MutableStateFlow(BaseUrlFeatureConfiguration(web = "https://localhost/")),
                        MutableStateFlow(AllowedDomainsFeatureConfiguration(domains = listOf("localhost"))),
                        tenantRepository,
                    )
                }
                single { TrackingDealer(scope, TrackingConsent(scope, TrackingConsentLocalDataSource(consentStore)), MutableStateFlow(TrackingFeatureConfiguration())) }
                single<BottomNavigationMenuProvider> { object : BottomNavigationMenuProvider { override val menu = flowOf<BottomNavigationMenu?>(null) } }
            })
        }.koin
        val navigator = koin.get<Navigator>()
        fun route(url: String) = navigator.getWebNavigation(url)

        // Each feature configuration reaches its handler once the repository has combined it.
        runBlocking {
            withTimeout(5_000) {
                while ((route("https://help.example/faq") as? ExternalNavigation)?.openInCustomTab != true ||
                    route("https://localhost/agb") !is ExternalNavigation
                ) delay(20)
            }
        }
        // Other hosts open in the browser; the shop's pages configured for it too.
        assertEquals(ExternalNavigation(Uri.parse("https://elsewhere.test/x"), openInCustomTab = false, isAppLink = false), route("https://elsewhere.test/x"))
        assertEquals(ExternalNavigation(Uri.parse("https://localhost/agb"), openInCustomTab = false, isAppLink = false), route("https://localhost/agb"))
        // Another tenant's shop link is taken by the tenant handler before the web handler would open it.
        assertEquals(TenantChangeNavigation("at", Uri.parse("https://at.localhost/p/1"), null), route("https://at.localhost/p/1"))
        // The shop's own pages fall through to the tab's web screen; a root navigation resets the tab.
        val page = Navigation.JetpackNavigation("https://localhost/p/1", WebRoute("https://localhost/p/1"))
        assertEquals(page, route("https://localhost/p/1"))
        assertEquals(Navigation.ResetDestination(page), navigator.getWebNavigation("https://localhost/p/1", isRootNavigation = true))
    }
}
