/*
 * Skips the error check. It always suspends until the network reconnects, waits 500 ms, logs each
 * stage, then calls the reload callback with false.
 */
package com.ralnenix.ogkit.ui.resilience

import com.ralnenix.ogkit.base.resilience.NetworkStateRepository
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun reloadAfterReconnect(
    networkStateRepository: NetworkStateRepository,
    onReloadClicked: (Boolean) -> Unit
) {
    networkStateRepository.waitForNetworkReconnect()
    Timber.d("Network Reconnected")
    delay(500)
    Timber.d("Network Reconnected + Delay")
    onReloadClicked(false)
}
