/*
 * Declares the base library's Koin definitions: the view model, system services, the configuration
 * and performance aggregators, Firebase crash reporting, and the tenant stack with its DataStores.
 * Aggregators such as ConfigurationRepository and Performance collect every definition bound to
 * their interface, so the contributors and services registered below, and in other modules, reach
 * them through bind. Feature configurations are read through getConfigFlow, which merges a primary
 * identifier with any alternative ones. getConfigStateFlow keeps that result as an eager StateFlow
 * in the app's coroutine scope. The tenant_id store takes its first value from the environment
 * store through a migration, so both stores are picked by name qualifier.
 */
package com.ralnenix.ogkit.base

import android.app.Application
import android.view.accessibility.AccessibilityManager
import android.content.ContextWrapper
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.BaseUrlWillChangeCallback
import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.FirebaseCrashReportingFeatureConfiguration
import com.ralnenix.ogkit.base.firebase.CrashReportOptInState
import com.ralnenix.ogkit.base.firebase.FirebaseRepository
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.base.performance.FirebasePerformanceService
import com.ralnenix.ogkit.base.performance.LogPerformanceService
import com.ralnenix.ogkit.base.performance.Performance
import com.ralnenix.ogkit.base.performance.PerformanceService
import com.ralnenix.ogkit.base.resilience.NetworkStateRepository
import com.ralnenix.ogkit.base.tenant.AssetsFilesTenantsProvider
import com.ralnenix.ogkit.base.tenant.BaseTenantsFileConfigurationContributor
import com.ralnenix.ogkit.base.tenant.DefaultUserFacingTenantsProvider
import com.ralnenix.ogkit.base.tenant.EnvironmentToTenantDataStoreMigration
import com.ralnenix.ogkit.base.tenant.SystemLocaleTenantMapping
import com.ralnenix.ogkit.base.tenant.TenantConfigurationContributor
import com.ralnenix.ogkit.update.BackPressedCollector
import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider
import com.ralnenix.ogkit.base.tenant.TenantIdLocalDataSource
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import com.google.firebase.perf.FirebasePerformance
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.serializer
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.io.File
import kotlin.reflect.full.createInstance

/**
 * Each call to module() builds a new Module; the singles inside are created by Koin on first
 * request and then shared.
 */
public class BaseKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module {
        return module {
            // A ViewModel definition gives one ActivityViewModel per owner, and both tracking
            // dependencies are resolved by type.
            viewModel {
                ActivityViewModel(
                    trackScreenView = get(),
                    trackEvent = get(),
                )
            }
            single { DefaultAppCompatDelegateProvider() }
            // Resolved once by the service name and cast; later requests return the same manager.
            single { androidContext().getSystemService("accessibility") as AccessibilityManager }
            single { ActivityListener() }
            // Built with the application object rather than the context that requests it.
            single { BackPressedCollector(androidContext().applicationContext as Application) }
            single { NetworkStateRepository(androidContext(), getCoroutineScope()) }
            // The parent of the app's coroutine scopes (see getCoroutineScope).
            single<Job>(named("application_job")) {
                (androidContext().applicationContext as BaseApplication).supervisorJob
            }
            // only one instance per implementation class is kept
            single {
                // The contributor list includes the two tenant contributors bound at the end of
                // this module; the last argument is resolved by type.
                ConfigurationRepository(
                    getAll<ConfigurationContributor>().distinctBy { it::class },
                    getAll<BaseUrlWillChangeCallback>().distinctBy { it::class },
                    getCoroutineScope(),
                    get(),
                )
            }
            // Receives the Firebase and logging services bound to PerformanceService below, plus
            // any bound in other modules.
            single { Performance(getAll<PerformanceService>().distinctBy { it::class }) }
            single {
                // Makes sure the Firebase Performance singleton exists before the service is built.
                FirebasePerformance.getInstance()
                FirebasePerformanceService()
            } bind PerformanceService::class
            single { LogPerformanceService() } bind PerformanceService::class
            single {
                // A crash reporting configuration that is switched off keeps Crashlytics off.
                val crashReporting = getConfigStateFlow<FirebaseCrashReportingFeatureConfiguration>()
                    .map { !it.isEnabled }
                    .stateIn(getCoroutineScope(), SharingStarted.Eagerly, null)
                // crashReporting holds null until the first configuration is collected, then the
                // inverse of isEnabled, so isEnabled = true gives false; Eagerly starts that
                // collection as soon as this single is built.
                FirebaseRepository(crashReporting, getCoroutineScope(), get(named("crash_report")))
            }
            // Jetpack DataStore allows only one active instance per file in a process.
            single<DataStore<CrashReportOptInState>>(named("crash_report")) {
                // Captured once because produceFile runs later, from inside DataStore, and not
                // while this definition is being resolved.
                val androidContext = androidContext()
                DataStoreFactory.create(
                    serializer = object : Serializer<CrashReportOptInState> {
                        // Used when the file does not exist yet.
                        override val defaultValue = CrashReportOptInState()
                        // readCrashReportJson turns malformed JSON into CorruptionException, which
                        // makes the handler below replace the file with a fresh default state.
                        override suspend fun readFrom(input: InputStream) = readCrashReportJson(input as FileInputStream)
                        override suspend fun writeTo(t: CrashReportOptInState, output: OutputStream) {
                            writeCrashReportOptInState(t, output)
                        }
                    },
                    corruptionHandler = ReplaceFileCorruptionHandler { CrashReportOptInState() },
                    produceFile = { androidContext.dataStoreFile("crash_report") },
                )
            }
            // The tenants (country shops): the asset file, the stored selection and its configuration.
            single<AppSchemeProvider> { DefaultAppSchemeProvider() }
            single { AssetsFilesTenantsProvider(androidContext()) }
            single { DefaultUserFacingTenantsProvider(get()) }
            // factory builds a new mapping on every request; the context must be a ContextWrapper,
            // and its base context is passed on.
            factory { SystemLocaleTenantMapping((androidContext() as ContextWrapper).baseContext, get()) }
            factory {
                // Both config flows take their types from the constructor parameters; because this
                // is a factory, each request starts two new eager collections in the app scope.
                TenantHostAssociationProvider(get(), getConfigStateFlow(), getConfigStateFlow(), get())
            }
            // Has no migrations of its own; this store only feeds the tenant_id migration below.
            single<DataStore<String?>>(named("environment")) {
                stringDataStore(androidContext().dataStoreFile("environment"), emptyList())
            }
            // DataStore runs the migration from the "environment" store before the first read.
            single<DataStore<String?>>(named("tenant_id")) {
                stringDataStore(
                    androidContext().dataStoreFile("tenant_id"),
                    listOf(EnvironmentToTenantDataStoreMigration(get(named("environment")), get())),
                )
            }
            // Bound to the store qualified tenant_id, not the environment one; both have the type
            // DataStore<String?>, so the qualifier is what picks the file.
            single { TenantIdLocalDataSource(get(named("tenant_id"))) }
            single<TenantRepository> { TenantRepositoryImpl(get(), get(), get(), getCoroutineScope()) }
            // bind adds ConfigurationContributor as a second type, so getAll in the
            // ConfigurationRepository definition finds it.
            single { TenantConfigurationContributor(get()) } bind ConfigurationContributor::class
            single { BaseTenantsFileConfigurationContributor(androidContext()) } bind ConfigurationContributor::class
        }
    }

    public companion object
}

/** A store of one text, null while the file is empty; an unreadable file is replaced by null. */
private fun stringDataStore(file: File, migrations: List<DataMigration<String?>>): DataStore<String?> =
    DataStoreFactory.create(
        serializer = object : Serializer<String?> {
            // A missing file reads as null.
            override val defaultValue: String? = null
            // Stored as raw UTF-8 text, not JSON: the bytes of de read as de, and an empty file
            // maps to null.
            override suspend fun readFrom(input: InputStream) = input.readBytes().decodeToString().ifEmpty { null }
            // null writes zero bytes, so null and the empty string both read back as null.
            override suspend fun writeTo(t: String?, output: OutputStream) = output.write(t.orEmpty().encodeToByteArray())
        },
        corruptionHandler = ReplaceFileCorruptionHandler { null },
        migrations = migrations,
        produceFile = { file },
    )

/**
 * The configuration of [T]: read under its identifier and its alternative ones (the first non-null
 * wins), falling back to the default instance; it emits once the configuration is read.
 */
internal inline fun <reified T : FeatureConfiguration> Scope.getConfigFlow(): Flow<T> {
    val repository = get<ConfigurationRepository>()
    // T needs a no-argument constructor; that instance supplies the identifiers and the fallback
    // value.
    val configuration = T::class.createInstance()
    // The primary identifier always comes first, so the list is never empty and reduce below
    // cannot fail.
    val flows = listOf(configuration.identifier) +
        configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java).map { it.identifier }
    // For identifiers a, b, c this builds combine(combine(a, b), c), keeping the first non-null in
    // that order; combine emits only after every source has emitted once.
    return flows.map { repository.getOrNull(it, serializer<T>()) }
        .reduce { combined, next -> combine(combined, next) { first, second -> first ?: second } }
        .map { it ?: configuration }
}

/** [getConfigFlow] as a StateFlow, starting from the default instance. */
internal inline fun <reified T : FeatureConfiguration> Scope.getConfigStateFlow(): StateFlow<T> =
    getConfigFlow<T>().stateIn(getCoroutineScope(), SharingStarted.Eagerly, T::class.createInstance())
