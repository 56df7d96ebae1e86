/*
 * Loads one inbox message for the view model: it looks up the message by the model's messageId,
 * then fetches the full message from the inbox data source by that message's id. When both lookups
 * succeed, it tracks a view event, publishes the title, marks the message read and sets a loaded
 * success state. Otherwise it sets a loaded error state and logs a warning. Results go straight
 * into the model's _title and _message.
 */
package com.ralnenix.ogkit.inbox.ui

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.OGKitError
import com.ralnenix.ogkit.tracking.api.ViewEvent
import com.ralnenix.ogkit.ui.loading.LoadingState
import java.time.format.DateTimeFormatter
import timber.log.Timber

/**
 * Loads a message and sets it onto the model state.
 */
internal class InboxMessageViewModelLoadMessage(private val model: InboxMessageViewModel) {
    suspend fun load() {
        val message = model.inboxRepository.findMessageById(model.messageId)

        // The second lookup runs only when the first found a message, so standardMessage is always
        // null when message is.
        val standardMessage = message?.let {
            model.inboxRepository.dataSource.inbox.getMessage(it.id)
        }

        if (message != null && standardMessage!= null) {
            val messageState = Either.Success(InboxMessageState(standardMessage))
            // Tracking properties without null values
            @Suppress("UNCHECKED_CAST")
            val properties = mapOf(
                "message_id" to message.id,
                "unread" to (!message.isRead).toString(),
                "date" to message.date.format(DateTimeFormatter.ofPattern("dd.MM.yyy")),
                "native" to "false",
                "deeplinkUrl" to model.deepLink,
                "tracking_id" to message.trackingId,
            ).filterValues { it != null } as Map<String, String>
            model.trackingDealer.trackEvent(ViewEvent("inbox_message", properties))
            model._title.value = message.title
            model.inboxRepository.dataSource.inbox.markMessagesRead(mutableSetOf(message.id))
            model._message.value = LoadingState.Loaded(messageState)
        } else {
            // A miss in either lookup ends here and is reported as a loaded state holding an
            // error, not as a thrown exception.
            val error = OGKitError.UnexpectedException(IllegalArgumentException("Message not found"))
            val messageState = Either.Error(error)
            model._message.value = LoadingState.Loaded(messageState)
            Timber.w("Message with id ${model.messageId} not found")
        }
    }
}
