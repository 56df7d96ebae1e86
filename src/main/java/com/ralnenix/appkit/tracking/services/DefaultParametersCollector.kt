/*
 * Passes the config's global context to the service as its default parameters.
 */
package com.ralnenix.appkit.tracking.services



internal suspend fun OGTrackingService<*, *>.applyDefaultParameters(config: ServiceConfig){
    setDefaultParameters(config.globalContext)
}
