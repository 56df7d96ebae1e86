package com.ralnenix.appkit.tracking.services

import org.koin.core.logger.Logger

/**
 * Forwards the flag as given, with no check against the previous state.
 */
internal suspend fun Logger.notifyEnabledChanged(enabled:Boolean){
    onIsEnabledChanged(enabled)
}
