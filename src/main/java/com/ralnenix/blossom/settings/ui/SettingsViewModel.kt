/*
 * Builds the settings screen's list of nodes from the push opt-in flow and turns taps on those
 * nodes into actions: copying the version, opening the licences screen, clearing search history
 * and changing the push opt-in. State starts as Loading and becomes Success on the first opt-in
 * emission. Later changes, such as snackbar text or the permission request flag, only modify a
 * Success state. Because of that, events handled before the first emission change nothing in
 * state. Version taps share a counter and a pending job, so rapid taps open the channel ID dialog
 * instead of copying.
 */
package com.ralnenix.blossom.settings.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.l10n.search
import com.ralnenix.appkit.l10n.settings
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.appkit.tracking.event.View
import com.ralnenix.blossom.base.BuildConfiguration
import com.ralnenix.blossom.search.api.SearchHistoryClear
import com.ralnenix.blossom.settings.R
import com.ralnenix.blossom.settings.navigation.OssLicencesRoute
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.push.data.OptInChangeResult
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val buildConfiguration: BuildConfiguration,
    private val clipboard: ClipboardManager,
    private val context: Context,
    private val navigator: Navigator,
    private val searchHistory: SearchHistoryClear,
    private val pushOptInRepository: PushOptInRepository,
    private val tracker: OGTracking,
    private val accessibilityAnnouncer: AccessibilityAnnouncer,
    private val l10n: OGL10n,
) : BaseViewModel<SettingsContract.State, SettingsContract.Event, Nothing>(
        initialState =
            SettingsContract.State.Loading,
    ) {
    companion object {
        /**
         * Milliseconds a version tap waits before copying. A further tap within this window
         * cancels the pending copy and counts toward the dialog threshold instead.
         */
        const val VERSION_INFO_COPY_DELAY = 300L
        /**
         * Four taps, each less than 300 ms after the previous one, open the dialog on the fourth
         * tap. A pause longer than 300 ms lets the copy run, which resets the count to 0.
         */
        const val CHANNEL_ID_DIALOG_CLICK_THRESHOLD = 4
        const val SNACKBAR_DURATION = 4_000L
    }

    /**
     * Taps since the last reset. Only a completed copy or an opened dialog resets it to 0.
     */
    private var versionInfoClickCount = 0
    /**
     * The pending delayed copy, if any. Each new tap cancels it.
     */
    private var versionInfoClickJob: Job? = null

    init {
        // Every emission rebuilds all three sections, in the order info, search history, push, so
        // the list always matches the latest opt-in data.
        pushOptInRepository.pushOptInFlow
            .onEach { pushOptInData ->
                val settingsSections =
                    listOf(
                        Node.Header(LabelSource.String(l10n.settings.getString("settings.info"))),
                        Node.Entry(
                            label = LabelSource.String(l10n.settings.getString("settings.version")),
                            summary = LabelSource.String(versionString()),
                            event = SettingsContract.Event.VersionInfoClick,
                        ),
                        Node.Entry(
                            label = LabelSource.String(l10n.settings.getString("settings.open.source.licences")),
                            summary = LabelSource.String(l10n.settings.getString("settings.open.source.licences")),
                            event = SettingsContract.Event.OpenOss,
                        ),
                    )
                val searchSection =
                    listOf(
                        Node.Entry(
                            label = LabelSource.String(l10n.search.getString("search.removeHistory.button")),
                            summary = LabelSource.String(l10n.settings.getString("settings.search.history.summary")),
                            event = SettingsContract.Event.DeleteSearchHistory,
                        ),
                    )
                val pushNotificationsSection =
                    listOf(
                        Node.Entry(
                            label = LabelSource.String(l10n.settings.getString("settings.push.notification.title")),
                            summary = LabelSource.String(l10n.settings.getString("settings.push.notification.summary")),
                            event =
                                SettingsContract.Event.TogglePushNotifications(!pushOptInData.combinedOptInState),
                            nodeSwitchState =
                                SwitchState(
                                    isChecked = pushOptInData.combinedOptInState,
                                ),
                        ),
                    )
                val state = settingsSections + searchSection + pushNotificationsSection
                // This first update only turns Loading into Success and leaves an existing Success
                // untouched.
                _state.update { current ->
                    if (current is SettingsContract.State.Loading) SettingsContract.State.Success(nodes = state) else current
                }
                // Later emissions replace only the nodes and keep the other Success fields, such as
                // the snackbar message. On the first emission this repeats the same data, which changes
                // nothing.
                _state.update { current ->
                    if (current is SettingsContract.State.Success) current.copy(nodes = state) else current
                }
            }.launchIn(viewModelScope)
    }

    fun onNodeClick(node: Node) {
        // Headers carry no event, so taps on them do nothing.
        if (node is Node.Entry) onEvent(node.event)
    }

    fun onEvent(event: SettingsContract.Event) {
        when (event) {
            SettingsContract.Event.VersionInfoClick -> {
                // Repeated taps open the channel ID dialog; otherwise the version is copied after a short pause.
                versionInfoClickJob?.cancel()
                versionInfoClickCount++
                if (versionInfoClickCount >= CHANNEL_ID_DIALOG_CLICK_THRESHOLD) {
                    versionInfoClickCount = 0
                    // The tap count has reached the threshold, so any pending copy is already
                    // cancelled and no copy happens for this series.
                    navigator.navigate("app://openChannelIdDialog")
                    return
                }

                versionInfoClickJob =
                    viewModelScope.launch {
                        delay(VERSION_INFO_COPY_DELAY)
                        versionInfoClickCount = 0
                        // The version string is computed at copy time, with the same format as the
                        // summary shown in the list.
                        val clip = ClipData.newPlainText("Version", versionString())
                        clipboard.setPrimaryClip(clip)
                        // The snackbar runs in its own coroutine on viewModelScope rather than
                        // inside the copy job. A later tap that cancels versionInfoClickJob
                        // therefore does not cut short the snackbar's wait and its clearing.
                        viewModelScope.launch {
                            showSnackbar(message = l10n.settings.getString("settings.version.copied"))
                        }
                    }
            }
            SettingsContract.Event.OpenOss ->
                navigator.navigate(Navigation.JetpackNavigation(route = OssLicencesRoute))
            SettingsContract.Event.DeleteSearchHistory -> {
                viewModelScope.launch {
                    // The snackbar appears only after clearHistory returns. If it throws, no
                    // snackbar is shown.
                    searchHistory.clearHistory()
                    showSnackbar(message = l10n.settings.getString("settings.history.deleted"))
                }
                // Tracking runs right away, before the clearing coroutine finishes, whatever its
                // outcome.
                tracker.track(Interaction.SearchDeleteHistory)
            }
            is SettingsContract.Event.TogglePushNotifications ->
                viewModelScope.launch { togglePushNotifications(event) }
            is SettingsContract.Event.PushPermissionRequested -> {
                // Overlay and outcome events are tracked only when the system dialog was actually
                // shown.
                if (event.didShowSystemDialog) {
                    tracker.track(View.Overlay.PushSystemDialogAccount)
                    when (event.didGrantPermission) {
                        true -> tracker.track(Interaction.PushSystemConfirmAccount)
                        false -> tracker.track(Interaction.PushSystemCloseAccount)
                        // When the system dialog was shown but no result arrived, only the
                        // outcome tracking is skipped.
                        null -> Unit
                    }
                }
                // Resetting the flag stops the UI from asking for the permission again after it
                // has handled this request.
                _state.update { current ->
                    if (current is SettingsContract.State.Success) {
                        current.copy(
                            requestPushPermission = false,
                        )
                    } else {
                        current
                    }
                }
            }
            is SettingsContract.Event.AnnounceForA11y -> accessibilityAnnouncer.announceForAccessibility(
                event.message.orEmpty(),
            )
        }
    }

    /** Saves the new choice; an opt-in that the system's permission blocks asks for the permission. */
    private suspend fun togglePushNotifications(event: SettingsContract.Event.TogglePushNotifications) {
        // Tracked before saving, so it records the user's choice even when the save is blocked.
        tracker.track(if (event.newOptInState) Interaction.AccountPushEnable else Interaction.AccountPushDisable)
        // Only a missing system permission changes this view model's state. The switch itself
        // follows the next emission of pushOptInFlow.
        if (pushOptInRepository.setPushOptInState(event.newOptInState) == OptInChangeResult.SYSTEM_PERMISSION_MISSING) {
            _state.update { current ->
                if (current is SettingsContract.State.Success) current.copy(requestPushPermission = true) else current
            }
        }
    }

    /** Shows [message] in the snackbar for [SNACKBAR_DURATION] milliseconds. */
    private suspend fun showSnackbar(message: String) {
        _state.update { current ->
            if (current is SettingsContract.State.Success) current.copy(snackbarMessage = message) else current
        }
        // Uses the 4,000 ms SNACKBAR_DURATION.
        delay(SNACKBAR_DURATION)
        // The message is cleared only if it is still the one this call set, so a newer message is
        // not removed early. For example, a version copy at 0 s and a history delete at 1 s give a
        // check at 4 s that leaves the newer text. The newer text is then cleared at 5 s.
        _state.update { current ->
            if (current is SettingsContract.State.Success && current.snackbarMessage == message) current.copy(snackbarMessage = null) else current
        }
    }

    /**
     * For versionName "1.2" and versionCode 45, this gives "1.2 (45, " followed by the
     * app_commit_id string and ")".
     */
    private fun versionString(): String =
        String.format(
            "%s (%d, %s)",
            buildConfiguration.versionName,
            buildConfiguration.versionCode,
            context.getString(R.string.app_commit_id),
        )
}
