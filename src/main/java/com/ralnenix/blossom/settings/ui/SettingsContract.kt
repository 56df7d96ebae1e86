/*
 * Describes the settings screen's state and the events its UI sends: Loading until content exists,
 * then Success with the setting nodes, an optional snackbar message and a push-permission request
 * flag.
 */
package com.ralnenix.blossom.settings.ui

interface SettingsContract {
    sealed interface State {
        data object Loading : State

        /**
         * The defaults mean a Success built from nodes alone shows no snackbar and requests no
         * permission.
         */
        data class Success(
            val nodes: List<Node>,
            val snackbarMessage: String? = null,
            val requestPushPermission: Boolean = false,
        ) : State
    }

    sealed interface Event {
        data class TogglePushNotifications(val newOptInState: Boolean) : Event

        /**
         * Equality and hashing use only the message, as a data class would, and a null message
         * hashes to 0.
         */
        class AnnounceForA11y(val message: String?) : Event {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AnnounceForA11y) return false
                if (message != other.message) return false
                return true
            }

            override fun hashCode(): Int {
                return message.hashCode()
            }

            override fun toString(): String {
                return "AnnounceForA11y(message=$message)"
            }
        }

        data object DeleteSearchHistory : Event

        data object OpenOss : Event

        data class PushPermissionRequested(
            val didShowSystemDialog: Boolean,
            val didOpenSystemSettings: Boolean,
            val didGrantPermission: Boolean?,
        ) : Event

        data object VersionInfoClick : Event
    }
}
