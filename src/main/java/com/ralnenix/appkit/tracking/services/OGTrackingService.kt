package com.ralnenix.appkit.tracking.services

import com.ralnenix.appkit.tracking.OGTrackingDealer
import com.ralnenix.appkit.tracking.event.OGEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/** An event in the form that one tracking service sends. */
interface ServiceEvent

/**
 * A tracking service: it maps each event from the [dealer] to its own form and sends it while its
 * configuration is enabled and the user's consent for [trackingServiceId] is given.
 */
abstract class OGTrackingService<C : ServiceConfig, E : ServiceEvent>(
    dealer: OGTrackingDealer,
    isThreadSensitive: Boolean,
    configFlow: Flow<C?>,
    trackingServiceId: OGTrackingServiceId,
    scope: CoroutineScope,
) {
    private val mutableIsEnabled = MutableStateFlow(false)
    val isEnabledFlow: StateFlow<Boolean> get() = mutableIsEnabled

    abstract fun mapEvent(trackingEvent: OGEvent): E?

    abstract fun performTrackEvent(event: E)

    abstract fun onIsEnabledChanged(isEnabled: Boolean)

    open fun setDefaultParameters(parameters: List<JsonObject>) {}

    /** Whether the service sends, from the user's consent and its configuration. */
    open fun evaluateEnabledState(optedIn: Boolean, config: C): Boolean = config.isEnabled && optedIn

    private val collectors = mutableListOf<Job>()

    /**
     * Starts collecting config, consent and events. Called once the service is fully built: a
     * subclass's own fields are set only after this base class's init has run.
     */
    fun start() = collectors.forEach { it.start() }

    init {
        collectors += scope.launch(start = CoroutineStart.LAZY) {
            combine(configFlow, dealer.consent.consentForService(trackingServiceId)) { config, consent ->
                config?.let { evaluateEnabledState(consent, it) } ?: false
            }.distinctUntilChanged().collect {
                mutableIsEnabled.value = it
                notifyEnabledChanged(it)
            }
        }
        collectors += scope.launch(start = CoroutineStart.LAZY) { configFlow.filterNotNull().collect { applyDefaultParameters(it) } }
        collectors += scope.launch(start = CoroutineStart.LAZY) { dealer.events.collect { collectEvent(it) } }
    }
}
