package com.ralnenix.blossom.adjust

import com.ralnenix.blossom.web.WebBridgeEvent
import kotlinx.serialization.json.JsonObject

/** A partner parameter that a shop page gives for the app's Adjust events (its campaign id, say). */
class AdjustPartnerParameter(val key: String, val value: String, eventKey: () -> String, eventData: () -> JsonObject) :
    WebBridgeEvent(eventKey, eventData)
