package com.ralnenix.ogkit.inbox.data

import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import java.time.LocalDateTime

class InboxRepository(val dataSource: AirshipInboxDataSource, notifications: Flow<InboxFeatureConfig>, scope: CoroutineScope) {
    // Messages older than the configured retention are deleted from the inbox and left out
    val messages = dataSource.messages.distinctUntilChanged().combine(notifications) { messages, config ->
        val oldestDateTime = LocalDateTime.now().minusDays(config.deleteMessagesAfterDays.toLong())
        // Messages at or before the cutoff are removed; with 30 days, one sent exactly 30 days ago
        // goes.
        val messagesToDelete = messages.filterNot { m -> m.date.isAfter(oldestDateTime) }
        // Runs on every new list or config, possibly with an empty set.
        dataSource.inbox.deleteMessages(messagesToDelete.map { it.id }.toSet())
        messages.filter { m -> m.date.isAfter(oldestDateTime) }
    }.shareIn(scope, SharingStarted.Lazily, 1)
    /**
     * Reads 0 until the first message list arrives.
     */
    val unreadMessages = messages.map { it.count { message -> !message.isRead } }.stateIn(scope, SharingStarted.Lazily, 0)

    suspend fun findMessageById(id: String): Message? {
        val messages = messages.first()
        // Fetches from Airship only on a miss; a failed fetch re-searches the earlier list.
        return messages.find { it.id == id } ?: (if (dataSource.fetchMessages()) this.messages.first().find { it.id == id } else messages.find { it.id == id })
    }
}
