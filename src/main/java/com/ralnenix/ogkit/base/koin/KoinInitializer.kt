/*
 * Runs at app startup through the androidx.startup Initializer contract: it plants the caching
 * Timber tree, then starts the global Koin container. Koin first gets a locale-wrapping
 * application Context, then modules from contributor classes named in the manifest meta-data.
 * These are ordered so that each contributor's declared dependencies load before it. The whole
 * create step and the Koin start are each timed by a separate performance trace.
 */
package com.ralnenix.ogkit.base.koin

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.startup.Initializer
import com.google.firebase.perf.application.AppStateMonitor
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.transport.TransportManager
import com.ralnenix.ogkit.base.LocaleContextWrapper
import com.ralnenix.ogkit.base.firebase.CachingTimberTree
import com.ralnenix.ogkit.base.performance.LogPerformanceService
import com.google.firebase.perf.util.Clock
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.dsl.module
import timber.log.Timber

class KoinInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val trace = Trace(
            "KoinInitializer.create",
            TransportManager.getInstance(),
            Clock(),
            AppStateMonitor.getInstance(),
            GaugeManager.getInstance()
        )
        trace.start()
        // Setup base components.
        // TIMBER first.
        Timber.plant(CachingTimberTree)

        val startKoinTrace = LogPerformanceService.LogTrace("KoinInitializer.startKoin")
        startKoinTrace.start()
        // startKoin runs this configuration lambda synchronously, so the inner trace covers all
        // module discovery and loading.
        GlobalContext.startKoin {
            configureKoin(context, this@KoinInitializer, this)
        }
        startKoinTrace.stop()
        trace.stop()
    }

    private fun KoinApplication.configureKoin(
        context: Context,
        initializer: KoinInitializer,
        koinApplication: KoinApplication
    ) {
        val androidContext = context.applicationContext
        val androidContextWrapper = LocaleContextWrapper(androidContext)
        koinApplication.koin.let { koin ->
            if (koin.logger.isAt(Level.INFO)) {
                koin.logger.log(Level.INFO, "[init] declare Android Context")
            }
            // Any definition that resolves Context gets this locale wrapper around the application
            // context, not the context passed to create.
            koin.loadModules(listOf(module { single<Context> { androidContextWrapper } }))
        }

        // Load the KoinModules.
        val packageManager = context.packageManager
        val packageName = context.packageName
        val appInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
        }

        // Without meta-data the bundle is empty, so no contributors are found and only the Context
        // module is loaded.
        val metaData = appInfo.metaData ?: Bundle.EMPTY
        // Each meta-data key whose value equals the marker string is taken as a fully qualified
        // class name. Class.forName throws if it is absent, getConstructor needs a public
        // no-argument constructor, and classes not implementing KoinModuleContributor are skipped.
        metaData.keySet()
            .asSequence()
            .filter {
                @Suppress("DEPRECATION")
                metaData.get(it) == "ogkit.koinModuleContributor"
            }
            .map { Class.forName(it) }
            .filter { KoinModuleContributor::class.java.isAssignableFrom(it) }
            .map { it.getConstructor().newInstance() as KoinModuleContributor }
            .let { initializer.getModules(it) }
            .also { modules ->
                koinApplication.modules(modules)
            }
    }

    /**
     * Each pass takes every pending contributor whose dependencies() are all loaded, appends its
     * modules and marks its class loaded. With A (no dependencies) and B (depends on A), pass one
     * loads A and pass two loads B. If a pass loads nothing while contributors remain, check
     * throws IllegalStateException naming them, which covers cycles and dependencies on
     * unregistered contributors.
     */
    private fun getModules(contributions: Sequence<KoinModuleContributor>): List<Module> {
        val modules = mutableListOf<Module>()
        val loadedModules = mutableSetOf<Class<out KoinModuleContributor>>()
        val pendingModules = contributions.toMutableList()

        do {
            val contributedModules = pendingModules.filter {
                loadedModules.containsAll(it.dependencies())
            }
            contributedModules.size.also { loadedModulesCount ->
                contributedModules.forEach {
                    modules += it.modules()
                    // Dependencies match by exact runtime class, so one declared on an interface
                    // or superclass is never satisfied.
                    loadedModules += it.javaClass
                    pendingModules -= it
                }
                check(
                    pendingModules.isEmpty() || loadedModulesCount != 0
                ) {
                    "Not all dependencies could be fulfilled. " +
                            "These contributors have at least one cyclic dependency: " +
                            pendingModules.joinToString(",") { it::class.java.simpleName }
                }
            }
        } while (pendingModules.isNotEmpty() && loadedModules.size != 0)
        return modules
    }

    /**
     * No other initializers need to run first.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
