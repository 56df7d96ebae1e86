@file:OptIn(ExperimentalSerializationApi::class)

package com.ralnenix.blossom.web

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject

// Reading a bridge event's data. A "mandatory" read throws, naming the reader ([tag]), where the
// property is missing; the consumers catch that and drop the event.

/** The event's data, as [block] picks it, decoded into [T]; null where that fails. */
inline fun <reified T> WebBridgeEvent.getOrNull(block: WebBridgeEvent.() -> JsonElement): T? =
    runCatching { Json.decodeFromJsonElement<T>(block()) }.getOrNull()

/** This property of [json]; JSON null where it is missing. */
fun String.getProperty(tag: String, json: () -> JsonObject): Lazy<JsonElement> = lazyOf(json()[this] ?: JsonNull)

fun String.getMandatoryProperty(tag: String, json: () -> JsonObject): JsonElement = { this }.getMandatoryProperty(tag, json())

fun (() -> String).getMandatoryProperty(tag: String, json: JsonElement): JsonElement =
    json.getMandatoryJsonObject()[this()] ?: throw NoSuchElementException("$tag: no property ${this()}")

inline fun <reified T> JsonElement.getMandatoryProperty(tag: String, noinline name: () -> String): T =
    Json.decodeFromJsonElement(name.getMandatoryProperty(tag, this))

fun JsonElement.getMandatoryJsonObject(): JsonObject = jsonObject

/** This string read as JSON. */
fun <T> String.asJson(): JsonElement = Json.parseToJsonElement(this)

/** The `{"value": ...}` wrapper that the shop pages put around their data. */
@Serializable
@JsonIgnoreUnknownKeys
data class BridgeValue<T>(val value: T)
