/*
 * Suspending callback that reports the final result of the notification permission flow: it reads
 * the shown flag from its state, derives the settings flag through the Platform helper and takes
 * the grant status from notificationPermission, then hands all three to onFinished.
 */
package com.ralnenix.ogkit.push.ui

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import io.ktor.util.Platform
import kotlinx.coroutines.CoroutineScope

class PushDialogsKtAskForPushSystemPermission11(
    @JvmField val onFinished: Function3<Boolean, Boolean, Boolean?, Unit>,
    @JvmField val notificationPermission: PermissionState,
    @JvmField val didShowSystemPermissionState: MutableState<Boolean>,
    @JvmField val openSystemSettingsState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val didShowSystemPermission = didShowSystemPermissionState.value
        // Unlike the first flag, this one is not read straight from its state.
        val openSystemSettings = Platform.`AskForPushSystemPermission$lambda$7`(openSystemSettingsState)
        val isGranted = notificationPermission.status.isGranted
        onFinished.invoke(didShowSystemPermission, openSystemSettings, isGranted)
    }
}
