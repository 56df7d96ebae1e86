/*
 * Drives the push settings screen by mirroring the repository's combined opt-in flag and a push id
 * into state, and by turning user events into navigation, tracking calls and opt-in changes.
 * Toggling the switch asks the repository to change opt-in. A missing system permission raises
 * showSystemPermissionRequest, which the dismiss event clears again. The switch itself follows
 * pushOptInFlow rather than the event's value.
 */
package com.ralnenix.ogkit.push.ui.settings

import androidx.lifecycle.viewModelScope

import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.push.PushFeatureConfiguration
import com.ralnenix.ogkit.push.PushProvider
import com.ralnenix.ogkit.push.data.OptInChangeResult
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.ViewEvent
import com.ralnenix.ogkit.ui.BaseViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PushSettingsViewModel(
    private val pushOptInRepository: PushOptInRepository,
    private val navigator: Navigator,
    pushProvider: PushProvider,
    private val trackingDealer: TrackingDealer,
    private val pushConfig: Flow<PushFeatureConfiguration>,
    private val urlMappingFeatureConfig: Flow<UrlMappingFeatureConfig>,
) : BaseViewModel<PushSettingsContract.State, PushSettingsContract.Event, Nothing>(
    initialState = PushSettingsContract.State(
        pushOptInState = true,
        showSystemPermissionRequest = false,
        showGoToSettingsDialog = false,
        pushId = "",
    ),
) {

    init {

        // The opt-in collector runs as a child coroutine because collecting the push provider's
        // flow below suspends this coroutine for as long as that flow runs.
        viewModelScope.launch {
            fun collectPushOptInState() = launch {
                pushOptInRepository.pushOptInFlow.collect {
                    updateState { state -> state.copy(pushOptInState = it.combinedOptInState) }
                }
            }

            collectPushOptInState()
            pushProvider.createStateFlow().collect {
                updateState { state -> state.copy(pushId = it) }
            }
        }

        // Both this collector and the provider flow write pushId, so the state shows whichever
        // emitted last, and nothing orders the two.
        viewModelScope.launch {
            pushConfig.collect {
                updateState { state ->
                    state.copy(pushId = it.testPushId)
                }
            }
        }
    }

    fun onEvent(event: PushSettingsContract.Event) {
        when (event) {
            PushSettingsContract.Event.OnLegalClicked -> {
                viewModelScope.launch {
                    // first() waits for one URL mapping config and uses its privacy policy, and
                    // the click is tracked only after navigate returns.
                    navigator.navigate(urlMappingFeatureConfig.first().privacyPolicy)
                    trackingDealer.trackEvent(ClickEvent("pushNotifications_settings_moreInformation_openedText_legalLink", emptyMap()))
                }
            }

            PushSettingsContract.Event.OnMoreInformationClicked -> {
                trackingDealer.trackEvent(ClickEvent("pushNotifications_settings_moreInformation", emptyMap()))
            }

            is PushSettingsContract.Event.ChangePushOptInState -> {
                val newState = event.newState
                viewModelScope.launch {
                    // The click is tracked before the repository call, so it is recorded even when
                    // the change then needs a permission.
                    if (newState) {
                        trackingDealer.trackEvent(ClickEvent("pushNotifications_settings_checkbox_yes", emptyMap()))
                    } else {
                        trackingDealer.trackEvent(ClickEvent("pushNotifications_settings_checkbox_no", emptyMap()))
                    }
                    val result = pushOptInRepository.setPushOptInState(newState)
                    // Other results leave state alone, and pushOptInState itself changes only
                    // through the pushOptInFlow collector.
                    if (result == OptInChangeResult.SYSTEM_PERMISSION_MISSING) {
                        updateState { it.copy(showSystemPermissionRequest = true) }
                    }
                }
            }

            is PushSettingsContract.Event.OnDismissSystemPermissionDialog -> {
                // Tracking happens only when the system dialog was actually shown, tagged with
                // origin settings.
                if (event.didShowSystemDialog) {
                    trackingDealer.trackEvent(
                        ViewEvent("pushNotifications_systemPush", mapOf("origin" to "settings")),
                    )
                    when (event.didGrantPermission) {
                        true -> trackingDealer.trackEvent(ClickEvent("pushNotifications_systemPush_yes", mapOf("origin" to "settings")))
                        false -> trackingDealer.trackEvent(ClickEvent("pushNotifications_systemPush_no", mapOf("origin" to "settings")))
                        null -> Unit
                    }
                }
                // Cleared on every dismissal, whether or not the system dialog appeared.
                updateState { it.copy(showSystemPermissionRequest = false) }
            }
        }
    }
}
