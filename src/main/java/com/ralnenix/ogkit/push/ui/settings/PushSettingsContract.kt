/*
 * Defines the screen state the push settings view model publishes and the user events it handles
 * through onEvent.
 */
package com.ralnenix.ogkit.push.ui.settings

class PushSettingsContract {

    data class State(
        val pushOptInState: Boolean,
        val showSystemPermissionRequest: Boolean,
        val showGoToSettingsDialog: Boolean,
        val pushId: String,
    )

    sealed interface Event {

        data class ChangePushOptInState(
            val newState: Boolean,
        ) : Event

        /**
         * didGrantPermission counts only when didShowSystemDialog is true, and null there tracks
         * no answer.
         */
        data class OnDismissSystemPermissionDialog(val didShowSystemDialog: Boolean, val didGrantPermission: Boolean?) : Event
        data object OnLegalClicked : Event
        data object OnMoreInformationClicked : Event
    }
}
