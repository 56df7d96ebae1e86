package com.ralnenix.ogkit.push.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.ralnenix.appkit.l10n.general
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.l10n.pushPromotion
import com.ralnenix.ogkit.push.ui.composable.Custom
import com.ralnenix.ogkit.push.ui.composable.PrePushBenefits
import com.ralnenix.ogkit.push.ui.navigation.PushOptInRoute
import com.ralnenix.ogkit.push.ui.pushoptin.PushOptInContract
import com.ralnenix.ogkit.push.ui.pushoptin.PushOptInNavArgs
import com.ralnenix.ogkit.push.ui.pushoptin.PushOptInViewModel
import com.ralnenix.ogkit.ui.DialogContentScope
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.l10n
import org.koin.compose.viewmodel.koinViewModel

/** The push promotion layer of [route] in its dialog; padding and dismissal come from the dialog scope. */
@Composable
fun PushOptInContent(route: PushOptInRoute, dialogContentScope: DialogContentScope) {
    PushOptInDialog(type = route.type, paddingValues = dialogContentScope.paddingValues, closeDialog = dialogContentScope.onDismiss)
}

/**
 * The push promotion layer: the benefits of [type], a yes and a no. A yes that the system's
 * permission blocks asks for that permission; the layer closes once the answer is in.
 */
@Composable
fun PushOptInDialog(type: PushOptInNavArgs.Type, paddingValues: PaddingValues, closeDialog: () -> Unit) {
    val viewModel: PushOptInViewModel = koinViewModel()
    val state by viewModel.state.collectAsState()
    LaunchedEffect(state.finished) { if (state.finished) closeDialog() }
    Column(
        modifier = Modifier.fillMaxSize().background(LocalOGColors.current.background.scaffold).padding(paddingValues).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val title = if (type is PushOptInNavArgs.Type.Custom) type.title else l10n.pushPromotion.getString("pushPromotion.optIn.title")
        Text(text = title, modifier = Modifier.testTag("pushLayer_text_title"))
        if (type is PushOptInNavArgs.Type.Custom) {
            Custom(Modifier, type.items)
        } else {
            PrePushBenefits(Modifier, showTruck = type is PushOptInNavArgs.Type.CheckoutPush)
        }
        Button(
            onClick = { viewModel.onEvent(PushOptInContract.Event.UpdatePush(true)) },
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp).testTag("pushLayer_button_accept"),
        ) { Text(l10n.pushPromotion.getString("pushPromotion.optIn.accept")) }
        TextButton(
            onClick = { viewModel.onEvent(PushOptInContract.Event.UpdatePush(false)) },
            modifier = Modifier.testTag("pushLayer_button_decline"),
        ) { Text(l10n.pushPromotion.getString("pushPromotion.optIn.decline")) }
        TextButton(
            onClick = { viewModel.onEvent(PushOptInContract.Event.OnLegalClicked) },
            modifier = Modifier.testTag("pushLayer_button_legal"),
        ) { Text(l10n.pushPromotion.getString("pushPromotion.optIn.legal")) }
    }
    if (state.requestPushPermission) {
        AskForPushSystemPermission(false) { didShowSystemPermission, _, isGranted ->
            viewModel.onEvent(PushOptInContract.Event.OnDismissSystemPermissionDialog(didShowSystemPermission, isGranted))
        }
    }
}

/**
 * Asks the system for the notification permission and reports the outcome to [onFinished]:
 * whether the system's dialog showed, whether the user went on to the system settings, and
 * whether the permission is granted (null when the system settings opened). A refusal that comes
 * back too fast for a dialog to have shown (the system refuses for good) offers the system
 * settings instead, as does a system before Android 13, which has no such permission. With
 * [openSystemSettingsAtOnce], the system settings are offered without asking first.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AskForPushSystemPermission(
    openSystemSettingsAtOnce: Boolean = false,
    onFinished: (didShowSystemPermission: Boolean, openSystemSettings: Boolean, isGranted: Boolean?) -> Unit,
) {
    val context = LocalContext.current
    val requestTimestampState = remember { mutableLongStateOf(0L) }
    val didShowSystemPermissionState = remember { mutableStateOf(false) }
    val openSystemSettingsState = remember {
        mutableStateOf(openSystemSettingsAtOnce || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
    }
    val goToSystemSettingsState = remember { mutableStateOf(false) }
    val notificationPermission = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS) { isGranted ->
        // the system dialog counts as shown when the answer took longer than 200 ms
        didShowSystemPermissionState.value = System.currentTimeMillis() - requestTimestampState.longValue > 200L
        if (isGranted) {
            onFinished(didShowSystemPermissionState.value, openSystemSettingsState.value, true)
        } else if (!didShowSystemPermissionState.value) {
            openSystemSettingsState.value = true
        } else {
            onFinished(true, false, false)
        }
    }
    when {
        goToSystemSettingsState.value -> LaunchedEffect(Unit) {
            onFinished(didShowSystemPermissionState.value, openSystemSettingsState.value, null)
            openSystemSettings(context)
        }

        openSystemSettingsState.value -> LinkToSystemSettingsDialog { goToSettings ->
            if (goToSettings) {
                goToSystemSettingsState.value = true
            } else {
                onFinished(didShowSystemPermissionState.value, false, notificationPermission.status.isGranted)
            }
        }

        else -> LaunchedEffect(Unit) {
            requestTimestampState.longValue = System.currentTimeMillis()
            notificationPermission.launchPermissionRequest()
        }
    }
}

/** Offers the app's notification settings: [onFinished] gets true to go there, false to stay. */
@Composable
fun LinkToSystemSettingsDialog(onFinished: (Boolean) -> Unit) {
    AlertDialog(
        onDismissRequest = { onFinished(false) },
        modifier = Modifier.testTag("push_dialog_systemSettings"),
        title = { Text(l10n.pushPromotion.getString("pushPromotion.systemSettings.title")) },
        text = { Text(l10n.pushPromotion.getString("pushPromotion.systemSettings.message")) },
        confirmButton = {
            TextButton(onClick = { onFinished(true) }, modifier = Modifier.testTag("push_button_openSystemSettings")) {
                Text(l10n.pushPromotion.getString("pushPromotion.systemSettings.open"))
            }
        },
        dismissButton = {
            TextButton(onClick = { onFinished(false) }, modifier = Modifier.testTag("push_button_stay")) {
                Text(l10n.general.cancel)
            }
        },
    )
}

/** Opens the system's notification settings of this app. */
private fun openSystemSettings(context: Context) {
    context.startActivity(
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
    )
}
