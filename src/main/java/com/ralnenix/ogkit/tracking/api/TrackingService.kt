/*
 * Forwards a dealer's events and user properties to a concrete tracking service while it is
 * enabled, and sets that flag from the consent of each listed service name.
 */
package com.ralnenix.ogkit.tracking.api

import com.ralnenix.ogkit.tracking.api.consent.collectConsentsForServices
import java.util.concurrent.ConcurrentHashMap
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import org.koin.core.component.KoinComponent

public abstract class TrackingService(
    dealer: TrackingDealer,
    isEnabled: Boolean,
    serviceNames: List<String>,
) : KoinComponent {

    // Notifies the service whenever the enabled state is written.
    public var isEnabled: Boolean by object : ObservableProperty<Boolean>(isEnabled) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            onIsEnabledChanged(newValue)
        }
    }

    /**
     * Holds the latest value per key, and is written even while the service is disabled.
     */
    internal val cachedUserProperties: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    public open fun performSetUserProperty(userProperty: UserProperty) {}

    public abstract fun performTrackEvent(event: TrackingEvent)

    public fun setUserProperty(userProperty: UserProperty) {
        cachedUserProperties[userProperty.key] = userProperty.value
        if (!isEnabled) return
        performSetUserProperty(userProperty)
    }

    init {
        // The enabled flag is read at each event, so events arriving while disabled are dropped,
        // not queued.
        dealer.collectEvents { event ->
            if (this@TrackingService.isEnabled) performTrackEvent(event)
        }

        dealer.collectUserProperties { userProperty ->
            setUserProperty(userProperty)
        }

        // With several names, each name's consent writes the same flag, so the latest change wins.
        dealer.consent.collectConsentsForServices(serviceNames) { serviceName, consent ->
            handleConsent(serviceName, consent)
        }
    }

    public open fun handleConsent(serviceName: String, isEnabled: Boolean) {
        // Every call writes the flag, so onIsEnabledChanged runs even when the value is unchanged.
        this.isEnabled = isEnabled
    }

    public open fun trySetEnabled(): Boolean = true

    public abstract fun onIsEnabledChanged(enabled: Boolean)
}
