/*
 * Suspending callback for the settings route: it reports both stored flags to onFinished with null
 * as the grant status, then calls the Platform helper with the context.
 */
package com.ralnenix.ogkit.push.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import io.ktor.util.Platform
import kotlinx.coroutines.CoroutineScope

class PushDialogsKtAskForPushSystemPermission31(
    @JvmField val onFinished: Function3<Boolean, Boolean, Boolean?, Unit>,
    @JvmField val context: Context,
    @JvmField val didShowSystemPermissionState: MutableState<Boolean>,
    @JvmField val openSystemSettingsState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onFinished.invoke(
            didShowSystemPermissionState.value,
            openSystemSettingsState.value,
            null
        )
        // Called after onFinished returns, so the callback sees the flags before this call runs.
        Platform.`_access$openSystemSettings`(context)
    }
}
