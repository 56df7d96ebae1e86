package com.ralnenix.blossom.modallogin

import android.os.Looper
import androidx.datastore.core.DataStore
import com.ralnenix.blossom.web.OGWebBridge
import com.ralnenix.blossom.web.WebBridgeEventDispatcherImpl
import com.ralnenix.blossom.web.WebUIComponentsKoinModuleContributor
import com.ralnenix.blossom.web.parser.WebBridgeEventParser
import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.PartialConfiguration
import com.ralnenix.ogkit.base.performance.LogPerformanceService
import com.ralnenix.ogkit.base.performance.Performance
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationController
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationMenu
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationMenuProvider
import com.ralnenix.ogkit.bottomNavigation.navigation.OpenTabEvent
import com.ralnenix.ogkit.navigation.NavigationKoinModuleContributor
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.TrackingFeatureConfiguration
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsent
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentLocalDataSource
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A shop page's script reports a login over the bridge; the modal login's view model resets the tabs. */
@RunWith(RobolectricTestRunner::class)
class ModalLoginTabReloadTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    @After
    fun tearDown() {
        stopKoin()
        scope.cancel()
    }

    @Test
    fun loginEventResetsTheTabs() {
        val consentStore = object : DataStore<TrackingConsentState> {
            override val data = MutableStateFlow(TrackingConsentState())
            override suspend fun updateData(transform: suspend (t: TrackingConsentState) -> TrackingConsentState) =
                transform(data.value).also { data.value = it }
        }
        val noConfiguration = object : ConfigurationContributor {
            override val priority = 1
            override val partialConfigurations = flowOf(emptyList<PartialConfiguration>())
        }
        val koin = startKoin {
            modules(WebUIComponentsKoinModuleContributor().modules() + NavigationKoinModuleContributor().module() + module {
                single<Job>(named("application_job")) { SupervisorJob() }
                single { ConfigurationRepository(listOf(noConfiguration), emptyList(), scope, Performance(listOf(LogPerformanceService()))) }
                single { TrackingDealer(scope, TrackingConsent(scope, TrackingConsentLocalDataSource(consentStore)), MutableStateFlow(TrackingFeatureConfiguration())) }
                single<BottomNavigationMenuProvider> { object : BottomNavigationMenuProvider { override val menu = flowOf<BottomNavigationMenu?>(null) } }
                // As the app's module registers it (KoinDefinitionLambda case 4).
                factory { ModalLoginViewModel(get(), get(), get()) }
            })
        }.koin
        val bridge = OGWebBridge(scope, MutableStateFlow(null))
        koin.get<WebBridgeEventDispatcherImpl>().dispatchFrom(bridge, koin.get<WebBridgeEventParser>(), scope)
        val events = java.util.Collections.synchronizedList(mutableListOf<OpenTabEvent>())
        koin.get<BottomNavigationController>().openTabEvents.onEach { events += it }.launchIn(scope)
        koin.get<ModalLoginViewModel>()
        shadowOf(Looper.getMainLooper()).idle()

        bridge.postMessage("""{"event":"Login","params":{}}""")
        shadowOf(Looper.getMainLooper()).idle()

        // The current tab reloads at once, and again when its invalidation comes through.
        val deadline = System.currentTimeMillis() + 5_000
        while (events.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf(OpenTabEvent.ResetTab("shop"), OpenTabEvent.ResetTab("shop")), events)
    }
}
