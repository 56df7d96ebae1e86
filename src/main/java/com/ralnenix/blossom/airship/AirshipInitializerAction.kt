package com.ralnenix.blossom.airship

/**
 * Work that AirshipInitializer runs once Airship has taken off; every Koin definition bound to it runs.
 */
interface AirshipInitializerAction {
    suspend fun doAfterAirshipTakeOff()
}
