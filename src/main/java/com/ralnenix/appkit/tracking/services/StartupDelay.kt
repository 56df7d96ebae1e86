package com.ralnenix.appkit.tracking.services

import kotlinx.coroutines.delay

/**
 * This suspends, so cancelling the calling coroutine also ends the wait.
 */
internal suspend fun startupDelay(){
    // Waits 500 ms before the flow continues.
    delay(500)
}
