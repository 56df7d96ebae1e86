package com.ralnenix.appkit.tracking.services

import org.koin.core.logger.Logger

/**
 * For AdjustTrackingService this replaces earlier defaults rather than merging with them.
 */
internal suspend fun Logger.applyDefaultParameters(config: ServiceConfig){
    setDefaultParameters(config.globalContext)
}
