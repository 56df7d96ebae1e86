/*
 * Translates tracking events into Snowplow events and hands them to a SnowplowAnalytics instance.
 * mapEvent turns each OGEvent into a SnowplowEvent or null, and performTrackEvent passes a mapped
 * event to snowplowAnalytics.logEvent. setDefaultParameters converts JSON global context entries
 * into GlobalContextParameter values for the same analytics object. Configuration arrives through
 * configFlow, which is also handed to the OGTrackingService base along with the Snowplow service
 * id.
 */
package com.ralnenix.appkit.tracking.services.snowplow

import com.ralnenix.appkit.tracking.OGTrackingDealer
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.appkit.tracking.event.OGEvent
import com.ralnenix.appkit.tracking.event.View
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import com.ralnenix.appkit.tracking.services.ServiceEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.ralnenix.appkit.tracking.services.OGTrackingService

/**
 * Tracking service that sends events to Snowplow.
 *
 * @param dealer [OGTrackingDealer] for event tracking and service configuration.
 * @param configFlow [Flow] providing [SnowplowConfig].
 * @param scope [CoroutineScope] for launching coroutines.
 * @property snowplowAnalytics [SnowplowAnalytics] implementation.
 */
internal class SnowplowTrackingService(
    dealer: OGTrackingDealer,
    configFlow: Flow<SnowplowConfig?>,
    scope: CoroutineScope,
    val snowplowAnalytics: SnowplowAnalytics,
) : OGTrackingService<SnowplowConfig, SnowplowEvent>(
    dealer = dealer,
    isThreadSensitive = true,
    configFlow = configFlow,
    trackingServiceId = OGTrackingServiceId.Snowplow,
    scope = scope
) {
    /**
     * Starts collecting configFlow in scope right away, beginning from an enabled configuration
     * with no global context.
     */
    init {
        configFlow.stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = SnowplowConfig(isEnabled = true)
        )
    }

    /**
     * The when takes the first matching branch, so the listed screens and category entries must
     * stay above the general View.Screen and Interaction branches. For example, View.Screen.Home
     * yields null here, while any other View.Screen becomes a ScreenView of its pageType value and
     * pageTitle. Overlays send no label and a fixed "Overlay" placement, interactions use their
     * scenario as placement and send no target, and every other event type yields null.
     */
    override fun mapEvent(trackingEvent: OGEvent): SnowplowEvent? = when (trackingEvent) {
        // These events are not sent to Snowplow.
        View.Screen.Basket,
        View.Screen.Checkout,
        View.Screen.Home,
        View.Screen.Login,
        View.Screen.OrderConfirmation,
        View.Screen.ProductDetailPage,
        View.Screen.ProductList,
        View.Screen.ProductListOfSearchResult,
        View.Screen.Registration,
        View.Screen.Wishlist,
        View.Screen.CategoryMenu,
        is Interaction.CategorySubMenuEntry,
        is Interaction.CategoryMenuEntry,
        is Interaction.CategoryBannerEntry -> null

        is View.Screen -> SnowplowEvent.ScreenView(trackingEvent.pageType.value, trackingEvent.pageTitle)

        is View.Overlay -> SnowplowEvent.SelfDescribing(
            "iglu:eu.witt.gruppe/displayOverlay/jsonschema/1-0-0",
            mapOf(
                "category" to trackingEvent.category,
                "label" to null,
                "detail" to trackingEvent.detail,
                "placement" to "Overlay"
            )
        )

        is Interaction -> SnowplowEvent.SelfDescribing(
            "iglu:eu.witt.gruppe/nativeUserInteraction/jsonschema/1-0-0",
            mapOf(
                "category" to trackingEvent.category,
                "label" to trackingEvent.label,
                "detail" to trackingEvent.detail,
                "placement" to trackingEvent.scenario,
                "target" to null
            )
        )

        else -> null
    }

    /**
     * Nothing is done here when the enabled state changes.
     */
    override fun onIsEnabledChanged(isEnabled: Boolean) = Unit

    override fun performTrackEvent(event: SnowplowEvent) = snowplowAnalytics.logEvent(event)

    /**
     * An entry without a primitive "schema" is dropped, and a "data" value that is missing or not
     * a JSON object becomes an empty map. For example, {"schema":"s","data":[1]} yields
     * GlobalContextParameter("s", empty map).
     */
    override fun setDefaultParameters(parameters: List<JsonObject>) {
        val primitiveParameters = parameters.mapNotNull { globalContextParameter ->
            return@mapNotNull try {
                // jsonPrimitive throws IllegalArgumentException when schema is an object or array,
                // and the outer catch then drops that entry.
                val schema = globalContextParameter["schema"]?.jsonPrimitive?.content ?: return@mapNotNull null

                GlobalContextParameter(
                    schema = schema,
                    data = globalContextParameter["data"]
                        ?.let { data ->
                            try {
                                data.jsonObject
                            } catch (error: IllegalArgumentException) {
                                null
                            }
                        } ?: emptyMap()
                )
            } catch (error: IllegalArgumentException) {
                null
            }
        }

        snowplowAnalytics.setGlobalContext(parameters = primitiveParameters)
    }

    companion object
}
