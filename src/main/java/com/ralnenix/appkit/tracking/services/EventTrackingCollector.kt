package com.ralnenix.appkit.tracking.services

import com.ralnenix.appkit.tracking.event.OGEvent
import org.koin.core.logger.Logger

internal suspend fun Logger.collectEvent(event: OGEvent){
    mapEvent(event)?.run{

        // A mapped event is dropped, not queued, while isEnabledFlow is false.
        if (isEnabledFlow.value) performTrackEvent(this)
    }
}
