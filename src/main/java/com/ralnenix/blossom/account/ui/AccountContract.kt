package com.ralnenix.blossom.account.ui

import com.ralnenix.blossom.account.navigation.UIServiceEntry

/** What the account screen shows, what it asks of its view model, and what it has announced. */
object AccountContract {

    sealed interface State {
        data object Loading : State

        /** The entries could not be had; a retry asks again. */
        data object Error : State

        /** [entry] is the shown node, [nodeDepth] levels below the top. */
        data class Success(
            val entry: UIServiceEntry,
            val isLoggedIn: Boolean,
            val nodeDepth: Int,
        ) : State
    }

    sealed interface Action {
        data class OnScreenResumed(val deeplinkRoute: String?) : Action
        data object OnLoginClicked : Action
        data object OnTopBackClicked : Action
        data class OnNavigationEntryClicked(val entry: UIServiceEntry) : Action
        data object OnBackClicked : Action
        data object OnRetryClicked : Action
    }

    sealed interface Event {
        data class AnnounceForA11y(val label: String) : Event
    }
}
