/*
 * Keeps the tracking environment in step with the tenant locale, the web base URL and whether
 * basic auth is enabled. At startup it launches a coroutine that builds one configuration flow for
 * the base URL and one for basic auth, then combines them with the tenant flow into TrackingData.
 * Each change goes to Tracking.updateEnvironment together with the value before it. Updates are
 * debounced and collected only while the process lifecycle is at least resumed.
 */
package com.ralnenix.ogkit.tracking.api

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.startup.Initializer
import com.ralnenix.appkit.base.combineWithPreviousValue
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BasicAuthFeatureConfiguration
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinInitializer
import com.ralnenix.ogkit.base.tenant.TenantRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.reflect.full.createInstance

class TrackingEnvironmentSupervisionInitializer : Initializer<Unit>, KoinComponent {
    override fun create(context: Context) {
        getCoroutineScope().launch {
            val configurationRepository = get<ConfigurationRepository>()

            // Configuration flows fall back to alternative feature ids and finally to the default instance
            val baseUrlDefault = BaseUrlFeatureConfiguration::class.createInstance()
            // Returns an empty array when the class has no AlternativeFeatureId annotation, which
            // picks the single-flow branch below.
            val baseUrlAlternatives = baseUrlDefault.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
            val baseUrlConfig = configurationRepository.getOrNull(
                baseUrlDefault.identifier,
                BaseUrlFeatureConfiguration.serializer(),
            )
            // Reduce never gets an empty list because the primary flow always comes first. For
            // example, if the primary is null, the first alternative is null and the second is
            // set, the chain yields the second one's value, so the earliest non-null entry wins.
            // Combine emits only after every flow has emitted at least once.
            val urls = if (baseUrlAlternatives.isEmpty()) {
                baseUrlConfig.map { it ?: baseUrlDefault }
            } else {
                (listOf(baseUrlConfig) + baseUrlAlternatives.map {
                    configurationRepository.getOrNull(it.identifier, BaseUrlFeatureConfiguration.serializer())
                })
                    .reduce { acc, flow -> acc.combine(flow) { first, second -> first ?: second } }
                    .map { it ?: baseUrlDefault }
            }

            val basicAuthDefault = BasicAuthFeatureConfiguration::class.createInstance()
            val basicAuthAlternatives = basicAuthDefault.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
            val basicAuthConfig = configurationRepository.getOrNull(
                basicAuthDefault.identifier,
                BasicAuthFeatureConfiguration.serializer(),
            )
            // Basic auth is resolved the same way as the base URL.
            val basicAuth = if (basicAuthAlternatives.isEmpty()) {
                basicAuthConfig.map { it ?: basicAuthDefault }
            } else {
                (listOf(basicAuthConfig) + basicAuthAlternatives.map {
                    configurationRepository.getOrNull(it.identifier, BasicAuthFeatureConfiguration.serializer())
                })
                    .reduce { acc, flow -> acc.combine(flow) { first, second -> first ?: second } }
                    .map { it ?: basicAuthDefault }
            }

            // debounce(100) drops any value followed by another within 100 ms, so a burst of
            // tenant and configuration changes reaches Tracking as one update.
            combine(get<TenantRepository>().tenantFlow, urls, basicAuth) { tenant, baseUrl, basicAuthConfiguration ->
                TrackingData(tenant.locale, baseUrl.web, basicAuthConfiguration.isEnabled)
            }.debounce(100)
                .flowWithLifecycle(ProcessLifecycleOwner.get().lifecycle, Lifecycle.State.RESUMED)
                .combineWithPreviousValue()
                .collect { (previousTrackingData, trackingData) ->
                    get<Tracking>().updateEnvironment(context, previousTrackingData, trackingData)
                }
        }
    }

    /**
     * Koin must be started before create runs, because every dependency here is fetched with get.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf(KoinInitializer::class.java)
}
