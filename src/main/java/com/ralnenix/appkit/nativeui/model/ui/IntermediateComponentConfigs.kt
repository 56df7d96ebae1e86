package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A screen's component list as it arrives, each component still JSON, so that one that does not
 * decode can be dropped alone.
 */
@Serializable
data class IntermediateComponentConfigs(
    val components: List<JsonObject>,
)
