package com.ralnenix.ogkit.base.configuration

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Describes a partial configuration of a feature.
 *
 * To be serializable, the payload is given as a raw JSON string and is parsed lazily into [jsonValue].
 *
 * @param featureName Name of the feature this configuration belongs to.
 * @param value Payload as raw JSON string.
 * @param target Targets of this configuration, empty by default.
 *
 * @see ConfigurationContributor
 */
@Suppress("CanSealedSubClassBeObject")
@Serializable
class PartialConfiguration(
    val featureName: String,
    val value: String,
    val target: List<String> = emptyList(),
) {
    /** Payload parsed from [value] into [JsonElement] */
    @Suppress("MemberVisibilityCanBePrivate")
    val jsonValue: JsonElement? by lazy {
        // Parsed on first access, so malformed JSON throws there rather than at construction.
        Json.parseToJsonElement(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PartialConfiguration

        // Parsed JSON is compared rather than raw text, so "{\"a\":1}" equals "{ \"a\": 1 }".
        return featureName == other.featureName &&
            target == other.target &&
            jsonValue == with(Json) { parseToJsonElement(other.value) }
    }

    override fun hashCode(): Int {
        var result = featureName.hashCode()
        // Hashes the parsed value to stay consistent with equals.
        result = 31 * result + jsonValue.hashCode()
        result = 31 * result + target.hashCode()
        return result
    }

    override fun toString(): String {
        return "PartialConfiguration(featureName=$featureName, value=$jsonValue, target=$target)"
    }
}
