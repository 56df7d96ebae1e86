package com.ralnenix.ogkit.inbox.data

import com.ralnenix.ogkit.airship.AirshipProvider
import com.ralnenix.ogkit.airship.getMessageCenter
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.urbanairship.messagecenter.Inbox
import java.time.ZoneId
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class AirshipInboxDataSource(val airshipProvider: AirshipProvider, val config: StateFlow<InboxFeatureConfig>, scope: CoroutineScope) {
    /**
     * Resolved on first access; throws if the Airship provider has no instance yet.
     */
    val inbox: Inbox by lazy {
        airshipProvider.instance()!!.let { airshipProvider.getMessageCenter() }.inbox
    }
    val updateFlow = MutableStateFlow(System.currentTimeMillis())

    // Re-reads the inbox every time the update timestamp changes
    val messages = updateFlow.map {
        // Throws if a message has no sent date; a missing title or alert becomes an empty string.
        inbox.messages.map { message ->
            Message(
                id = message.messageId,
                title = message.title ?: "",
                summary = message.extras["alert"] ?: "",
                date = message.sentDate!!
                    .toInstant()
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime(),
                isRead = message.isRead,
                icon = message.iconUrl,
                showIcon = false,
                trackingUrl = null,
                trackingId = null
            )
        }
    }.shareIn(scope, SharingStarted.Lazily, 1)

    init {
        scope.launch {
            // Every inbox change stores a new timestamp, which makes messages re-read the whole
            // inbox.
            inbox.addListener { updateFlow.value = System.currentTimeMillis() }
        }
    }

    /**
     * Suspends until Airship reports whether the fetch succeeded.
     */
    suspend fun fetchMessages(): Boolean = suspendCancellableCoroutine { continuation ->
        val callback = inbox.fetchMessages(Inbox.FetchMessagesCallback { success -> continuation.resume(success) })
        // Cancelling the caller also cancels the pending Airship fetch.
        continuation.invokeOnCancellation { callback.cancel() }
    }
}
