/*
 * Describes a settings bridge message for kotlinx.serialization. Each action has its own optional
 * key, and unknown keys are skipped. Several actions are kept as raw JsonElement, so their content
 * is not checked when decoding.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package com.ralnenix.blossom.ogkitcompat.tracking

import com.ralnenix.blossom.web.BridgeValue
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys
import kotlinx.serialization.json.JsonElement

/** The params of a "Settings" bridge message: what the user just did in the shop's account pages. */
@Serializable
@JsonIgnoreUnknownKeys
data class SettingsBridgeParamsDto(val data: BridgeValue<Value>? = null) {
    /**
     * pushToken may be null inside its BridgeValue, apart from the whole key being absent.
     */
    @Serializable
    @JsonIgnoreUnknownKeys
    data class Value(
        val emailSignedIn: BridgeValue<JsonElement?>? = null,
        val emailSignupSignIn: BridgeValue<Signup>? = null,
        val logout: BridgeValue<JsonElement?>? = null,
        val pushToken: BridgeValue<String?>? = null,
        val pushNotEntered: JsonElement? = null,
        val phoneRegistered: JsonElement? = null,
        val phoneUpdate: JsonElement? = null,
    )

    /**
     * proceed has no default, so a signup entry without it fails the decoding of the whole
     * message.
     */
    @Serializable
    @JsonIgnoreUnknownKeys
    data class Signup(val proceed: Boolean)
}
