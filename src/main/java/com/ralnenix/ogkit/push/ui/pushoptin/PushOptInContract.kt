package com.ralnenix.ogkit.push.ui.pushoptin

class PushOptInContract {

    /**
     * [requestPushPermission]: the system's notification permission is asked for; [finished]: the
     * layer is done and closes.
     */
    data class State(
        val closeAllowed: Boolean = true,
        val requestPushPermission: Boolean = false,
        val finished: Boolean = false,
    )

    sealed interface Event {
        data class UpdatePush(val enabled: Boolean) : Event

        data object OnLegalClicked : Event

        /** didGrantPermission is null where the user went on to the system settings. */
        data class OnDismissSystemPermissionDialog(val didShowSystemDialog: Boolean, val didGrantPermission: Boolean?) : Event
    }
}
