package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Generic over C, so serializing this needs a serializer for C.
 */
@Serializable
data class ComponentConfigs<C : ComponentConfig>(
        val components: List<C>
)

/**
 * One shared Json instance, created once when the class loads from Json.Default and the
 * configuring lambda.
 */
@OptIn(ExperimentalSerializationApi::class)
val jsonInstance: Json = Json(Json.Default) {
    // ignoreUnknownKeys lets payloads with extra fields still decode instead of failing. With
    // decodeEnumsCaseInsensitive, enum values are matched regardless of letter case.
    ignoreUnknownKeys = true
    decodeEnumsCaseInsensitive = true
}
