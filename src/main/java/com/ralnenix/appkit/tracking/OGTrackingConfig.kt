package com.ralnenix.appkit.tracking

import com.ralnenix.appkit.tracking.event.OGEvent
import com.ralnenix.ogkit.base.configuration.UrlMatcher

/**
 * The tracking library's own settings: whether it logs for debugging, at which level, which
 * screen event a loaded page's URL stands for, and whether screen views are kept by overlay
 * (ScreenOverlayTracking).
 */
data class OGTrackingConfig(
    val isDebugEnabled: Boolean,
    val logLevel: LogLevel,
    val viewEventMapping: Map<OGEvent, List<UrlMatcher>>,
    val trackNestedDialogOverlays: Boolean = false,
)
