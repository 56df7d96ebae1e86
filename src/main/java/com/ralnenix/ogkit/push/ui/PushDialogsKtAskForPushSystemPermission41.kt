/*
 * Suspending callback that records the current time and then launches the system notification
 * permission request.
 */
package com.ralnenix.ogkit.push.ui

import androidx.compose.runtime.ParcelableSnapshotMutableLongState
import com.google.accompanist.permissions.PermissionState
import kotlinx.coroutines.CoroutineScope

class PushDialogsKtAskForPushSystemPermission41(
    @JvmField val notificationPermission: PermissionState,
    @JvmField val requestTimestampState: ParcelableSnapshotMutableLongState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Set before the launch so elapsed time can be measured from the moment of the request.
        requestTimestampState.longValue = System.currentTimeMillis()
        notificationPermission.launchPermissionRequest()
    }
}
