package com.ralnenix.ogkit.base.util

import kotlinx.serialization.json.Json

// Created once at class load on top of Json.Default and shared by all callers. Keys that the
// target has no field for are passed over (an activity's extras carry the navigation's own).
val lenientJson: Json = Json(Json.Default) { isLenient = true; ignoreUnknownKeys = true }
