package com.ralnenix.appkit.tracking

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import com.ralnenix.appkit.tracking.config.OGConfigDispatcher
import com.ralnenix.appkit.tracking.consent.OGTrackingConsent
import com.ralnenix.appkit.tracking.consent.OGTrackingConsentLocalDataSource
import com.ralnenix.appkit.tracking.consent.OGTrackingConsentState
import com.ralnenix.appkit.tracking.log.configureLogging
import com.ralnenix.appkit.tracking.overlays.OverlayHandler
import com.ralnenix.appkit.tracking.overlays.ScreenOverlayTracking
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import com.ralnenix.appkit.tracking.services.adjust.AdjustAnalytics
import com.ralnenix.appkit.tracking.services.dynamicyield.DynamicYieldConfig
import com.ralnenix.appkit.tracking.services.dynamicyield.DynamicYieldTrackingService
import com.ralnenix.appkit.tracking.services.dynamicyield.api.DynamicYieldNetworkDataSource
import com.ralnenix.appkit.tracking.services.dynamicyield.api.DynamicYieldNetworkDataSourceImpl
import com.ralnenix.appkit.tracking.services.firebase.FirebaseAnalytics
import com.ralnenix.appkit.tracking.services.snowplow.SnowplowAnalytics
import com.ralnenix.appkit.tracking.util.FragmentDialogOverlayObserver
import com.ralnenix.ogkit.base.getCoroutineScope
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val trackingModule = module {
    // This default config is passed only to the OGConfigDispatcher definition.
    val config = OGTrackingConfig(false, LogLevel.Assert, emptyMap())

    single { OGTrackingConsent(getCoroutineScope(), get()) }

    single { OGTrackingDealer(get<OGConfigDispatcher>().configState.mapNotNull { it }, get(), getCoroutineScope()) }

    single<OGTracking> { OGTrackingImpl(get(), get(), get()) }

    // internal services for dispatching events

    single<SnowplowAnalytics> {
        SnowplowAnalytics(get())
    }

    single<FirebaseAnalytics> {
        FirebaseAnalytics(get())
    }

    single<AdjustAnalytics> {
        AdjustAnalytics(get())
    }

    single<OGConfigDispatcher> {
        OGConfigDispatcher(config)
    }

    // Consent state is kept in a DataStore that starts out with no decisions. Jetpack DataStore
    // allows only one active instance per file in a process, so it is built once.
    single {
        val context = androidContext()
        OGTrackingConsentLocalDataSource(
            DataStoreFactory.create(
                serializer = object : Serializer<OGTrackingConsentState> {
                    override val defaultValue = OGTrackingConsentState(emptyMap(), false)
                    override suspend fun readFrom(input: InputStream) =
                        try {
                            Json.decodeFromString<OGTrackingConsentState>(input.readBytes().decodeToString())
                        } catch (e: SerializationException) {
                            throw CorruptionException("Cannot read tracking consent state.", e)
                        }
                    override suspend fun writeTo(t: OGTrackingConsentState, output: OutputStream) {
                        output.write(Json.encodeToString(t).toByteArray())
                    }
                },
                corruptionHandler = ReplaceFileCorruptionHandler { OGTrackingConsentState(emptyMap(), false) },
                produceFile = { context.dataStoreFile("og_tracking_consent.json") },
            ),
        )
    }

    // Keeps Kermit's minimum severity in step with the tracking config's log level (built at
    // start, ModuleDefinition case 2).
    single(createdAtStart = true) {
        get<OGConfigDispatcher>().configState.map { it.baseConfig.logLevel }.distinctUntilChanged()
            .onEach(::configureLogging)
            .launchIn(getCoroutineScope())
    }

    // The screen-overlay tracking (ModuleDefinition cases 3, 4 and 6): the observer reports the
    // dialog fragments to the handler; the tracking, built at start, follows the handler's
    // overlays and the dealer's screen views while the config's trackNestedDialogOverlays is set.
    single { OverlayHandler(getCoroutineScope()) }

    single { FragmentDialogOverlayObserver(androidApplication(), get()) }

    single(createdAtStart = true) {
        ScreenOverlayTracking(
            get(),
            get<OGConfigDispatcher>().configState.map { it.baseConfig.trackNestedDialogOverlays },
            get(),
            getOrNull(),
            getCoroutineScope(),
        )
    }

    // Dynamic Yield's server, read with the Dynamic Yield config once one is set.
    single {
        DynamicYieldNetworkDataSourceImpl(get<OGConfigDispatcher>().configForService<DynamicYieldConfig>(OGTrackingServiceId.DynamicYield).filterNotNull())
    } bind DynamicYieldNetworkDataSource::class

    // Built at start, so it follows the dealer's events from then on.
    single(createdAtStart = true) {
        DynamicYieldTrackingService(get(), get<OGConfigDispatcher>().configForService(OGTrackingServiceId.DynamicYield), getCoroutineScope(), get())
            .also { it.start() }
    }
}
