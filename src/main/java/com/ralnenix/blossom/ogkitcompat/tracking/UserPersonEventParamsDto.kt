/*
 * Describes a user bridge message for kotlinx.serialization. The cart and the wishlist each give a
 * data list of raw JSON entries, so their fields are not checked when decoding. Every level may be
 * missing, and unknown keys are skipped.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package com.ralnenix.blossom.ogkitcompat.tracking

import com.ralnenix.blossom.web.BridgeValue
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys
import kotlinx.serialization.json.JsonElement

/** The params of a "UserPerson" bridge message: the user's cart and wishlist entries. */
@Serializable
@JsonIgnoreUnknownKeys
data class UserPersonEventParamsDto(val data: BridgeValue<Value>? = null) {
    @Serializable
    @JsonIgnoreUnknownKeys
    data class Value(val lists: Lists? = null)

    @Serializable
    @JsonIgnoreUnknownKeys
    data class Lists(val cart: Entries? = null, val wishlist: Entries? = null)

    /**
     * The entries stay raw JsonElement, so their shape is left to whoever reads them.
     */
    @Serializable
    @JsonIgnoreUnknownKeys
    data class Entries(val data: List<JsonElement>? = null)
}
