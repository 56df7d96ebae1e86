/*
 * Converts an event to the service's own type and tracks it only while the service is enabled; an
 * event that cannot be converted is dropped.
 */
package com.ralnenix.appkit.tracking.services

import com.ralnenix.appkit.tracking.event.OGEvent


internal suspend fun <E : ServiceEvent> OGTrackingService<*, E>.collectEvent(event: OGEvent){
    mapEvent(event)?.run{

        if (isEnabledFlow.value) performTrackEvent(this)
    }
}
