package com.ralnenix.blossom.web.parser.types

import com.ralnenix.blossom.user.api.UserInfo
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonElement

private val json = Json { ignoreUnknownKeys = true }

/**
 * The user of a shop page's person data; null where there is no person (JSON null). Data of the
 * wrong shape throws.
 */
fun JsonElement.parseUser(): UserInfo? =
    (this as? JsonObject)?.let { json.decodeFromJsonElement(DataUserInfo.serializer(), it).toUserInfo() }
