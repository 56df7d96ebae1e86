/*
 * Reloads only after a no-internet error. It suspends until the repository reports that the
 * network is back, waits 500 ms, then calls the callback with false. Any other error returns at
 * once without a reload.
 */
package com.ralnenix.ogkit.ui.resilience

import com.ralnenix.ogkit.base.resilience.NetworkStateRepository
import com.ralnenix.ogkit.base.resilience.OGKitError
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun reloadAfterNoInternet(
    errorValue: OGKitError,
    networkStateRepository: NetworkStateRepository,
    onReloadClicked: (Boolean) -> Unit
) {
    if (errorValue is OGKitError.NetworkException.NoInternetConnectionError) {
        networkStateRepository.waitForNetworkReconnect()
        Timber.d("Network Reconnected")
        delay(500)
        Timber.d("Network Reconnected + Delay")
        onReloadClicked(false)
    }
}
