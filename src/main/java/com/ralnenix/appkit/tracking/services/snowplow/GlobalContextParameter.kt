package com.ralnenix.appkit.tracking.services.snowplow

import kotlinx.serialization.json.JsonElement

/** One Snowplow global-context entity: its schema and data. */
public data class GlobalContextParameter(
    val schema: String,
    val data: Map<String, JsonElement>,
)
