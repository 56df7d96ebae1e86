package com.ralnenix.ogkit.inbox.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.inbox.data.InboxRepository
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.ui.loading.LoadingState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The Airship message that the message screen shows. */
data class InboxMessageState(val message: com.urbanairship.messagecenter.Message)

/**
 * One message of the inbox, of [messageId] (opened through [deepLink] if one led here): loaded at
 * once, which marks it read; its links go through the [navigator].
 */
class InboxMessageViewModel(
    val messageId: String,
    val deepLink: String?,
    val inboxRepository: InboxRepository,
    val navigator: Navigator,
    val trackingDealer: TrackingDealer,
) : ViewModel() {
    internal val _goBack = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    internal val _title = MutableStateFlow("")
    internal val _message = MutableStateFlow<LoadingState>(LoadingState.Loading)
    val title: StateFlow<String> = _title
    val message: StateFlow<LoadingState> = _message

    init {
        loadMessage()
    }

    fun loadMessage() {
        viewModelScope.launch { InboxMessageViewModelLoadMessage(this@InboxMessageViewModel).load() }
    }

    /** The error screen's reload. */
    fun onEither(reload: Boolean) = loadMessage()
}
