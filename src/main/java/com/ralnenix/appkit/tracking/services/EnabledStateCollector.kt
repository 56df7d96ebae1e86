/*
 * Passes a change in enabled state to the service's own handler.
 */
package com.ralnenix.appkit.tracking.services



internal suspend fun OGTrackingService<*, *>.notifyEnabledChanged(enabled:Boolean){
    onIsEnabledChanged(enabled)
}
