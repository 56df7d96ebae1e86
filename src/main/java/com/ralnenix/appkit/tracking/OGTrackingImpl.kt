/*
 * Implements the public tracking entry point by routing each call to one of three collaborators:
 * base and per-service config go into the config dispatcher's state, consent changes go to the
 * consent holder, and events go to the dealer. Each configure*Analytics call registers a Koin
 * module holding the analytics object and a tracking service that is built and started at once.
 * Each service reads the dealer and a config flow scoped to its own service id. Loaded URLs are
 * matched against the base config's view-event mapping, and a match is tracked like any other
 * event.
 */
package com.ralnenix.appkit.tracking

import com.ralnenix.appkit.tracking.config.OGConfigDispatcher
import com.ralnenix.appkit.tracking.consent.OGTrackingConsent
import com.ralnenix.appkit.tracking.event.OGEvent
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import com.ralnenix.appkit.tracking.services.ServiceConfig
import com.ralnenix.appkit.tracking.services.adjust.AdjustAnalytics
import com.ralnenix.appkit.tracking.services.adjust.AdjustTrackingService
import com.ralnenix.appkit.tracking.services.firebase.FirebaseAnalytics
import com.ralnenix.appkit.tracking.services.firebase.FirebaseTrackingService
import com.ralnenix.appkit.tracking.services.snowplow.SnowplowAnalytics
import com.ralnenix.appkit.tracking.services.snowplow.SnowplowTrackingService
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import com.ralnenix.appkit.tracking.uri.toUrl
import com.ralnenix.ogkit.base.getCoroutineScope
import kotlinx.serialization.json.JsonArray

@OptIn(KoinInternalApi::class)
internal class OGTrackingImpl(
    val consent: OGTrackingConsent,
    val trackingDealer: OGTrackingDealer,
    val configDispatcher: OGConfigDispatcher
) : OGTracking, KoinComponent {

    // The tracking library's own Koin instance
    private val koin: Koin
        /**
         * The getter asks KoinPlatform on every access instead of keeping a reference.
         */
        @JvmName("koin") get() = KoinPlatform.getKoin()

    override fun getKoin(): Koin = koin

    override fun configure(config: OGTrackingConfig) {
        // copy replaces only baseConfig, so per-service configs already in the state are kept.
        configDispatcher._configState.value = configDispatcher._configState.value.copy(baseConfig = config)
    }

    override fun configureAdjustAnalytics(analytics: AdjustAnalytics) {
        // A second call for the same service returns here, so the analytics object from the first
        // call stays bound.
        if (koin.scopeRegistry.rootScope.getOrNull<AdjustTrackingService>() != null) {
            // It's already there, so we don't need to overwrite it
            return
        }

        val module = module {
            single { analytics }
            // Made at once: the service collects the dealer's events from then on.
            single(createdAtStart = true) {
                // The unnamed last argument is resolved to the analytics single declared just
                // above in this module.
                AdjustTrackingService(
                    dealer = get(),
                    configFlow = configDispatcher.configForService(OGTrackingServiceId.Adjust),
                    scope = getCoroutineScope(),
                    get()
                ).also { it.start() }
            }
        }
        // Eager creation builds the createdAtStart single during loading, which runs start() right
        // away.
        koin.loadModules(listOf(module), createEagerInstances = true)
    }

    override fun configureFirebaseAnalytics(analytics: FirebaseAnalytics) {
        if (koin.scopeRegistry.rootScope.getOrNull<FirebaseTrackingService>() != null) {
            // It's already there, so we don't need to overwrite it
            return
        }

        val module = module {
            single { analytics }
            // Made at once: the service collects the dealer's events from then on.
            single(createdAtStart = true) {
                FirebaseTrackingService(
                    dealer = get(),
                    configFlow = configDispatcher.configForService(OGTrackingServiceId.Firebase),
                    scope = getCoroutineScope(),
                    get()
                ).also { it.start() }
            }
        }
        koin.loadModules(listOf(module), createEagerInstances = true)
    }

    override fun configureSnowplow(analytics: SnowplowAnalytics) {
        if (koin.scopeRegistry.rootScope.getOrNull<SnowplowTrackingService>() != null) {
            // It's already there, so we don't need to overwrite it
            return
        }

        val module = module {
            single { analytics }
            // Made at once: the service collects the dealer's events from then on.
            single(createdAtStart = true) {
                SnowplowTrackingService(
                    dealer = get(),
                    configFlow = configDispatcher.configForService(OGTrackingServiceId.Snowplow),
                    scope = getCoroutineScope(),
                    get()
                ).also { it.start() }
            }
        }
        koin.loadModules(listOf(module), createEagerInstances = true)
    }

    override fun onDidLoad(url: String) {
        // The first mapping entry whose matcher list has any match wins, so map order decides
        // between overlapping entries. A URL that toUrl cannot parse matches nothing, and no event
        // is sent.
        val event = configDispatcher.configState.value
            .baseConfig
            .viewEventMapping
            .entries.firstOrNull { entry ->
                entry.value.any { matcher ->
                    url.toUrl()?.let { parsedUrl -> matcher.matcher(parsedUrl) } ?: false
                }
            }?.key

        if (event != null) {
            track(event)
        }
    }

    override fun onUpdateConfig(id: OGTrackingServiceId, config: ServiceConfig) {
        configDispatcher.updateConfig(id, config)
    }

    override fun setConsent(id: OGTrackingServiceId, stateGranted: Boolean) {
        // Wraps the single service in a one-entry map for the private overload below.
        setConsent(mapOf(id to stateGranted))
    }

    override fun setGlobalConsent(stateGranted: Boolean) {
        consent.setGlobalConsent(stateGranted)
    }

    override fun track(event: OGEvent) {
        trackingDealer.trackEvent(event)
    }

    override fun updateGlobalContext(id: OGTrackingServiceId, context: List<JsonElement>) {
        val currentConfig = configDispatcher.configState.value
        // Elements that are not JSON objects are skipped
        val globalContext = JsonArray(context).mapNotNull { element ->
            try {
                // jsonObject throws IllegalArgumentException for primitives and arrays. For
                // example, an input of an object followed by the number 5 yields a one-element
                // context.
                element.jsonObject
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        // If the service has no config yet, the new context is dropped rather than stored.
        // Otherwise baseCopy carries the current isEnabled over unchanged.
        currentConfig.serviceConfigs[id]?.let {
            configDispatcher.updateConfig(
                id = id,
                config = it.baseCopy(globalContext, it.isEnabled)
            )
        }
    }

    /**
     * Both the per-service and any future multi-service consent paths pass through this single
     * call to the consent holder.
     */
    private fun setConsent(values: Map<OGTrackingServiceId, Boolean>) {
        consent.setConsentsForServices(values)
    }
}
