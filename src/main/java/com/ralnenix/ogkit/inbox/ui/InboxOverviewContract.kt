package com.ralnenix.ogkit.inbox.ui

import com.ralnenix.ogkit.inbox.data.Message

/** The message overview: its state, the user's events and intents. */
object InboxOverviewContract {
    sealed interface State {
        data object Loading : State

        /** The inbox's [messages], newest first; empty when there are none. */
        data class Messages(val messages: List<Message>) : State
    }

    sealed interface Event {
        data class OnMessageClicked(val message: Message) : Event
    }

    sealed interface Intent {
        data object Exit : Intent
    }
}
