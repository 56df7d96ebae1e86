/*
 * Shared Json that accepts loose syntax, unknown keys and trailing commas.
 */
package com.ralnenix.appkit.base

import kotlinx.serialization.json.Json

public val lenientJson: Json = Json {
    isLenient = true
    ignoreUnknownKeys = true
    explicitNulls = false
    encodeDefaults = true
    allowTrailingComma = true
}
