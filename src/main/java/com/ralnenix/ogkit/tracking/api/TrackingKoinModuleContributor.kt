package com.ralnenix.ogkit.tracking.api

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsent
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentLocalDataSource
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentState
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

internal class TrackingKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module {
        // Jetpack DataStore allows only one active instance per file in a process. The same
        // default state goes to the serializer and the corruption handler.
        single<DataStore<TrackingConsentState>> {
            val context = androidContext()
            DataStoreFactory.create(
                serializer = object : Serializer<TrackingConsentState> {
                    override val defaultValue = TrackingConsentState()
                    override suspend fun readFrom(input: InputStream) =
                        TrackingConsentStateJsonReader(input as FileInputStream).read()
                    override suspend fun writeTo(t: TrackingConsentState, output: OutputStream) {
                        output.write(Json.encodeToString(t).toByteArray())
                    }
                },
                corruptionHandler = ReplaceFileCorruptionHandler { TrackingConsentState() },
                produceFile = { context.dataStoreFile("tracking_consent") },
            )
        }
        single { TrackingConsentLocalDataSource(get()) }
        single { TrackingConsent(getCoroutineScope(), get()) }
        single {
            // The tracking configuration under its identifier, then its alternative ones (the
            // first non-null wins); its defaults where the configuration has none.
            val repository = get<ConfigurationRepository>()
            val default = TrackingFeatureConfiguration()
            val config = (listOf(default.identifier) +
                TrackingFeatureConfiguration::class.java.getAnnotationsByType(AlternativeFeatureId::class.java).map { it.identifier })
                .map { repository.getOrNull(it, TrackingFeatureConfiguration.serializer()) }
                .reduce { acc, next -> combine(acc, next) { first, second -> first ?: second } }
                .map { it ?: default }
                .stateIn(getCoroutineScope(), SharingStarted.Eagerly, TrackingFeatureConfiguration())
            TrackingDealer(getCoroutineScope(), get(), config)
        }
        // Created at start, so that every service collects the dealer's events from the start;
        // keeps the first service of each implementation class in getAll order.
        single(createdAtStart = true) { Tracking(getAll<TrackingService>().distinctBy { it::class }) }
    }

    private companion object
}
