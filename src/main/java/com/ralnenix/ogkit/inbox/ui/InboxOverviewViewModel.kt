/*
 * Turns the repository's message list into overview state and handles the overview's actions.
 * state starts as Loading and becomes Messages for each list the repository emits. onEvent and
 * onMessageClick both track a click and then open the message. sendIntent(Exit) emits on goBack,
 * which the screen turns into a back press.
 */
package com.ralnenix.ogkit.inbox.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.inbox.data.InboxRepository
import com.ralnenix.ogkit.inbox.data.Message
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The message overview: the inbox's messages; a click opens the message. */
class InboxOverviewViewModel(
    inboxRepository: InboxRepository,
    private val inboxNavigator: InboxNavigator,
    private val trackingDealer: TrackingDealer,
) : ViewModel() {
    /**
     * Eagerly starts collecting when the view model is built, not when the UI subscribes, and
     * keeps collecting until viewModelScope is cancelled.
     */
    val state: StateFlow<InboxOverviewContract.State> = inboxRepository.messages
        .map<List<Message>, InboxOverviewContract.State> { InboxOverviewContract.State.Messages(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, InboxOverviewContract.State.Loading)

    /**
     * The buffer of one lets tryEmit return at once. With no collector the emission is dropped.
     */
    private val _goBack = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val goBack: SharedFlow<Unit> = _goBack

    fun onEvent(event: InboxOverviewContract.Event) = when (event) {
        is InboxOverviewContract.Event.OnMessageClicked -> onMessageClick(event.message)
    }

    fun onMessageClick(message: Message) {
        // The click is tracked before navigating. The message is opened with no deep link.
        trackingDealer.trackEvent(ClickEvent("inbox_overview_message_click", mapOf("message_id" to message.id)))
        inboxNavigator.navigator.navigate(inboxNavigator.getMessageNavigation(message.id, null))
    }

    fun sendIntent(intent: InboxOverviewContract.Intent) = when (intent) {
        InboxOverviewContract.Intent.Exit -> _goBack.tryEmit(Unit)
    }
}
