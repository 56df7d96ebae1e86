/*
 * Forwards tracking events and user properties to Airship, gated by a feature configuration that
 * is read from configFlow.value on each call, so later config changes apply to the next call.
 * performTrackEvent drops events not enabled in eventIdMapping. It then writes contact attributes
 * and tag groups for user-info events, tracks screens for views, and records retail events for
 * purchases and add-to-basket. onIsEnabledChanged switches the ANALYTICS privacy feature and
 * identifies or resets the contact. The shared attribute helpers translate keys and value types.
 */
package com.ralnenix.blossom.airship.tracking

import com.ralnenix.blossom.airship.AirshipTrackingFeatureConfiguration
import com.ralnenix.blossom.user.api.UserDispatcher
import com.ralnenix.blossom.user.api.UserInfo
import com.ralnenix.ogkit.airship.AirshipProvider
import com.ralnenix.ogkit.tracking.api.AddToBasketEvent
import com.ralnenix.ogkit.tracking.api.PurchaseEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.TrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingService
import com.ralnenix.ogkit.tracking.api.UserProperty
import com.ralnenix.ogkit.tracking.api.ViewEvent
import com.urbanairship.PrivacyManager
import com.urbanairship.UALog
import com.urbanairship.analytics.templates.RetailEventTemplate
import com.urbanairship.channel.AttributeEditor
import com.ralnenix.ogkit.airship.getAirship
import java.math.BigDecimal
import org.koin.core.component.get
import java.net.URL
import java.util.Date
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

internal class AirshipTrackingService(
    private val configFlow: StateFlow<AirshipTrackingFeatureConfiguration>,
    trackingDealer: TrackingDealer,
) : TrackingService(
    trackingDealer,
    false,
    listOf("airship"),
) {
    // Read from Koin, not kept in fields: TrackingService's init starts the consent collector on a
    // background thread, which calls onIsEnabledChanged before a subclass's fields are set.
    private val airshipProvider: AirshipProvider get() = get()
    private val userDispatcher: UserDispatcher get() = get()

    override fun performSetUserProperty(userProperty: UserProperty) {
        // User properties go to channel attributes, not contact attributes, and only for keys that
        // have an entry in attributeIdMapping.
        val attributeEditor = airshipProvider.airship.channel.editAttributes()
        attributeEditor.updateAttribute(userProperty.key, userProperty.value)
        attributeEditor.apply()
    }

    override fun performTrackEvent(trackingEvent: TrackingEvent) {
        val name = trackingEvent.name
        // An event whose name is missing from the mapping, or is mapped to false, is ignored.
        val isSupported = configFlow.value.eventIdMapping.getOrDefault(name, false)
        if (!isSupported) return
        if (trackingEvent is UserInfoEvent) {
            val userInfo = trackingEvent.userInfo
            val attributeEditor = airshipProvider.airship.contact.editAttributes()
            // These fixed fields pass through attributeIdMapping, so an unmapped field is skipped,
            // and a null value removes the mapped attribute.
            attributeEditor.updateAttribute("firstName", userInfo.firstName)
            attributeEditor.updateAttribute("lastName", userInfo.lastName)
            attributeEditor.updateAttribute("gender", userInfo.gender)
            attributeEditor.updateAttribute("birthday", userInfo.birthday)
            // Free-form attributes bypass the mapping and keep their own keys.
            userInfo.attributes.forEach { (key, value) ->
                attributeEditor.updateAttributeValue(key, value)
            }
            attributeEditor.apply()

            val tagGroupsEditor = airshipProvider.airship.contact.editTagGroups()
            // Each group's tags are set from its list, with duplicates collapsed by toSet.
            userInfo.tags.forEach { (group, tags) ->
                tagGroupsEditor.setTags(group, tags.toSet())
            }
            tagGroupsEditor.apply()
        } else if (trackingEvent is ViewEvent) {
            airshipProvider.airship.analytics.trackScreen(trackingEvent.view)
        } else if (trackingEvent is PurchaseEvent) {
            // An empty purchase list records nothing, which also keeps first() below from
            // throwing.
            if (trackingEvent.purchaseData.isEmpty()) return
            // Items without an amount are left out, and a missing quantity counts as 1. For
            // example, amounts 10.0×2 and 5.0×null give a total of 25.0.
            val totalValue = trackingEvent.purchaseData
                .filter { it.itemAmount != null }
                .sumOf { (it.itemAmount ?: 0.0) * (it.itemQuantity ?: 1) }
            // Only the first item's orderId is used as the transaction id, and a null id becomes
            // an empty string.
            val orderId = trackingEvent.purchaseData.first().orderId ?: ""

            airshipProvider.airship.analytics.recordCustomEvent(
                RetailEventTemplate.newPurchasedTemplate(BigDecimal.valueOf(totalValue))
                    .setTransactionId(orderId)
                    .createEvent(),
            )
        } else if (trackingEvent is AddToBasketEvent) {
            // Add-to-cart events carry no amount or item details.
            airshipProvider.airship.analytics.recordCustomEvent(
                RetailEventTemplate.newAddedToCartTemplate().createEvent(),
            )
        }
    }

    override fun onIsEnabledChanged(newIsEnabled: Boolean) {
        if (newIsEnabled) {
            airshipProvider.airship.privacyManager.enable(PrivacyManager.Feature.ANALYTICS)
            // The contact is identified only when the current user id is non-null and non-empty.
            userDispatcher.userInfo.value?.id?.ifEmpty { null }?.let {
                airshipProvider.airship.contact.identify(it)
            }
        } else {
            airshipProvider.airship.privacyManager.disable(PrivacyManager.Feature.ANALYTICS)
            // Disabling tracking also resets the Airship contact.
            airshipProvider.airship.contact.reset()
        }
    }

    override fun trySetEnabled(): Boolean {
        // Enablement is taken from the configuration's current isEnabled value.
        return configFlow.value.isEnabled
    }

    /**
     * Writes the value under the Airship attribute key configured for [id];
     * attributes without a configured key are skipped.
     */
    private fun AttributeEditor.updateAttribute(
        id: String,
        value: Any?,
    ) {
        val mappedId = configFlow.value.attributeIdMapping[id] ?: return
        updateAttributeValue(mappedId, value)
    }

    /**
     * Carries user info under the name user_info, which needs a true entry in eventIdMapping to be
     * forwarded.
     */
    data class UserInfoEvent(
        val userInfo: UserInfo,
    ) : TrackingEvent {
        override val name = "user_info"
    }
}

/**
 * Sets or removes the attribute depending on the runtime type of the value.
 */
private fun AttributeEditor.updateAttributeValue(
    keyName: String,
    valueFrom: Any?,
) {
    // Long is matched before Number, so longs stay integral while other numbers are widened (Int 3
    // becomes 3.0). URLs are stored as their string form.
    when (valueFrom) {
        null -> {
            removeAttribute(keyName)
        }
        is String -> {
            setAttribute(keyName, valueFrom)
        }
        is Long -> {
            setAttribute(keyName, valueFrom)
        }
        is Number -> {
            setAttribute(keyName, valueFrom.toDouble())
        }
        is Date -> {
            setAttribute(keyName, valueFrom)
        }
        is URL -> {
            setAttribute(keyName, valueFrom.toString())
        }
        is JsonPrimitive -> {
            // A JSON string or number is stored as its content string, while JsonNull, whose
            // content is null, removes the attribute.
            valueFrom.contentOrNull?.let { setAttribute(keyName, it) } ?: removeAttribute(keyName)
        }
        else -> {
            // A value of an unsupported type is only logged, and the attribute is left unchanged.
            UALog.e { "Invalid attribute value type ${valueFrom::class.java.simpleName} for key $keyName" }
        }
    }
}
