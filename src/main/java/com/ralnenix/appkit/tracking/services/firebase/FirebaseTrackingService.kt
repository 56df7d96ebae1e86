/*
 * Turns tracking events into Firebase event names and parameter maps, and passes enable state,
 * consent and default parameters to firebaseAnalytics. The config StateFlow keeps the latest
 * non-null config from configFlow. onIsEnabledChanged reads config.value at call time, so the
 * denied consent list it applies comes from whichever config was latest at that moment. Global
 * context objects are reduced to one flat map of default parameters. mapEvent produces each event
 * that performTrackEvent then logs.
 */
package com.ralnenix.appkit.tracking.services.firebase

import com.ralnenix.appkit.tracking.OGTrackingDealer
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.appkit.tracking.event.OGEvent
import com.ralnenix.appkit.tracking.event.View
import com.ralnenix.appkit.tracking.services.OGTrackingService
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import com.ralnenix.appkit.tracking.services.toPrimitive

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * A tracking service specifically for the Firebase tracking tool.
 */
public class FirebaseTrackingService(
    dealer: OGTrackingDealer,
    configFlow: Flow<FirebaseConfig?>,
    scope: CoroutineScope,
    public val firebaseAnalytics: FirebaseAnalytics,
) : OGTrackingService<FirebaseConfig, FirebaseEvent>(
    dealer = dealer,
    isThreadSensitive = false,
    configFlow = configFlow,
    trackingServiceId = OGTrackingServiceId.Firebase,
    scope = scope,
) {
    /**
     * Collection starts eagerly in scope and null configs are dropped. Until the first non-null
     * config arrives, the value is a disabled config with no denied types, so consent is computed
     * against an empty denied list.
     */
    public val config: StateFlow<FirebaseConfig> = configFlow.filterNotNull().stateIn(
        scope,
        SharingStarted.Eagerly,
        FirebaseConfig(emptyList(), emptyList(), false),
    )

    /**
     * Turns collection on or off first, then builds a consent status for every ConsentType entry
     * and sends the whole map.
     */
    override fun onIsEnabledChanged(newIsEnabled: Boolean) {
        firebaseAnalytics.setAnalyticsCollection(newIsEnabled)

        val deniedConsentTypes: List<ConsentType> = config.value.deniedConsentTypes

        val isDenied = { consentType: ConsentType -> deniedConsentTypes.contains(consentType) }
        // Example: enabled with denied [ANALYTICS_STORAGE] gives ANALYTICS_STORAGE DENIED and
        // every other type GRANTED. Disabled with an empty denied list gives ANALYTICS_STORAGE
        // GRANTED and every other type DENIED.
        val consent: Map<ConsentType, ConsentStatus> = ConsentType.entries.associateWith { consentKey ->
            when {
                newIsEnabled && isDenied(consentKey) -> ConsentStatus.DENIED
                // When disabled, ANALYTICS_STORAGE is the only type that can stay GRANTED, and it
                // does so only if it is not in the denied list.
                !newIsEnabled && (isDenied(consentKey) || consentKey != ConsentType.ANALYTICS_STORAGE) -> ConsentStatus.DENIED
                else -> ConsentStatus.GRANTED
            }
        }

        firebaseAnalytics.setAnalyticsConsent(consent)
    }

    override fun performTrackEvent(event: FirebaseEvent) {
        // Logs the already mapped event as it is, with no further filtering here.
        firebaseAnalytics.logEvent(event)
    }

    /**
     * Merges the "data" objects of all context entries into one map. If a key appears in more than
     * one entry, associate keeps the value from the later entry. A converted value equal to the
     * string "null" is sent as null.
     */
    override fun setDefaultParameters(parameters: List<JsonObject>) {
        // Flatten global context entries
        parameters
            .mapNotNull {
                // An entry with no "data" member yields null and is dropped by mapNotNull.
                it["data"]?.let { element ->
                    try {
                        // jsonObject throws IllegalArgumentException when the element is not a
                        // JSON object. Catching it turns such an entry into null, so it is skipped
                        // and the remaining entries are still merged.
                        element.jsonObject
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }
            }
            .flatMap { it.entries }.associate { (k, v) ->
                k to v.toPrimitive().takeIf { it != "null" }
            }
            .let(firebaseAnalytics::setDefaultParameters)
    }

    override fun mapEvent(trackingEvent: OGEvent): FirebaseEvent {
        // Branches are tried in order and the first matching type wins. Screen names join two
        // parts with "_": an overlay with detail "cart" and scenario "edit" gives "cart_edit", and
        // with a null scenario gives just "cart". A screen with a null pageTitle gives only the
        // page type value.
        return when (trackingEvent) {
            is Interaction -> FirebaseEvent(
                name = "select",
                params = mapOf(
                    "category" to trackingEvent.category,
                    "scenario" to trackingEvent.scenario,
                    "detail" to trackingEvent.detail,
                    "label" to trackingEvent.label,
                ),
            )

            is View.Overlay -> FirebaseEvent(
                name = "screen_view",
                params = mapOf("screen_name" to trackingEvent.detail + "_${trackingEvent.scenario}".takeIf { trackingEvent.scenario != null }.orEmpty()),
            )

            is View.Screen -> FirebaseEvent(
                name = "screen_view",
                params = mapOf("screen_name" to ("${trackingEvent.pageType.value}" + "_${trackingEvent.pageTitle}".takeIf { trackingEvent.pageTitle != null }.orEmpty())),
            )

            is View.ProductDetailViewItem -> FirebaseEvent(
                name = "view_item",
                params = listOf(trackingEvent.item).eCommerceItemsParameters() + trackingEvent.additionalParameters.additionalParameters(),
            )

            is View.ProductDetailPromotion -> FirebaseEvent(
                name = "view_promotion",
                params = listOf(trackingEvent.item).eCommerceItemsParameters() +
                    promotionParameters(
                        creativeName = trackingEvent.creativeName,
                        creativeSlot = trackingEvent.creativeSlot,
                        promotionId = trackingEvent.promotionId,
                        promotionName = trackingEvent.promotionName,
                    ) +
                    trackingEvent.additionalParameters.additionalParameters(),
            )

            // Without an item the event keeps the name add_to_cart but has no parameters.
            // AddItemToCart below sends the item parameters under the same name.
            Interaction.AddToCart -> FirebaseEvent(
                name = "add_to_cart",
                params = emptyMap(),
            )

            is Interaction.AddItemToCart -> FirebaseEvent(
                name = "add_to_cart",
                params = listOf(trackingEvent.item).eCommerceItemsParameters() + trackingEvent.additionalParameters.additionalParameters(),
            )

            // Same pattern as the cart case: no parameters here, while AddItemToWishlist sends
            // item parameters under the same name.
            Interaction.AddToWishlist -> FirebaseEvent(
                name = "add_to_wishlist",
                params = emptyMap(),
            )

            is Interaction.AddItemToWishlist -> FirebaseEvent(
                name = "add_to_wishlist",
                params = listOf(trackingEvent.item).eCommerceItemsParameters() + trackingEvent.additionalParameters.additionalParameters(),
            )

            // Login always reports the fixed method "Web", whatever the event carries.
            Interaction.LoggedIn -> FirebaseEvent(
                name = "login",
                params = mapOf("method" to "Web"),
            )

            Interaction.LoggedOut -> FirebaseEvent(
                name = "logout",
                params = emptyMap(),
            )

            is Interaction.Purchase -> FirebaseEvent(
                name = "purchase",
                params = mapOf(
                    "currency" to trackingEvent.currency,
                    "value" to trackingEvent.value,
                ),
            )

            is Interaction.Search.QuerySubmit -> FirebaseEvent(
                name = "search",
                params = mapOf(
                    "search_term" to trackingEvent.searchTerm,
                    "suggestion_type" to trackingEvent.suggestionType,
                ),
            )

            is Interaction.Search -> FirebaseEvent(
                name = "search",
                params = mapOf(
                    "search_term" to null,
                    "suggestion_type" to trackingEvent.suggestionType,
                ),
            )

            // Share always reports content type "product" and adds no item parameters.
            Interaction.ShareProduct -> FirebaseEvent(
                name = "share",
                params = mapOf("content_type" to "product"),
            )

            is Interaction.ProductDetailSelectPromotion -> FirebaseEvent(
                name = "select_promotion",
                params = listOf(trackingEvent.item).eCommerceItemsParameters() +
                    promotionParameters(
                        creativeName = trackingEvent.creativeName,
                        creativeSlot = trackingEvent.creativeSlot,
                        promotionId = trackingEvent.promotionId,
                        promotionName = trackingEvent.promotionName,
                    ) +
                    trackingEvent.additionalParameters.additionalParameters(),
            )

            is Interaction.ProductDetailSelectVariant -> FirebaseEvent(
                name = "select_item",
                params = listOf(trackingEvent.item).eCommerceItemsParameters() + mapOf("item_list_id" to trackingEvent.listId),
            )
        }
    }
}
