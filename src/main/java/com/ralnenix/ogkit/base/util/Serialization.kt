package com.ralnenix.ogkit.base.util

import kotlinx.serialization.json.Json

// Created once at class load on top of Json.Default and shared by all callers.
val lenientJson: Json = Json(Json.Default) { isLenient = true }
