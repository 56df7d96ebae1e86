// Stand-in for the Airship SDK's message center Inbox (com.urbanairship.android:urbanairship-message-center,
// not served by the registry): keeps the messages in memory with their read state and tells its listeners of
// every change. It starts empty; a message arrives only through addMessage, where Airship's server would
// deliver it. A fetch has nothing more to get from a server and succeeds at once.
package com.urbanairship.messagecenter

import com.urbanairship.Cancelable
import java.util.concurrent.CopyOnWriteArrayList

class Inbox internal constructor() {
    fun interface FetchMessagesCallback {
        fun onFinished(success: Boolean)
    }

    private val stored = CopyOnWriteArrayList<Message>()
    private val listeners = CopyOnWriteArrayList<InboxListener>()

    /** The messages, newest first. */
    val messages: List<Message>
        get() = stored.sortedByDescending { it.sentDate }

    fun getMessage(messageId: String?): Message? = stored.find { it.messageId == messageId }

    fun addListener(listener: InboxListener) {
        listeners += listener
    }

    fun fetchMessages(callback: FetchMessagesCallback?): Cancelable {
        callback?.onFinished(true)
        return Cancelable { false }
    }

    fun markMessagesRead(messageIds: Set<String>) {
        stored.filter { it.messageId in messageIds && !it.isRead }.takeIf { it.isNotEmpty() }?.let { read ->
            read.forEach { it.isRead = true }
            notifyListeners()
        }
    }

    fun deleteMessages(messageIds: Set<String>) {
        if (stored.removeAll { it.messageId in messageIds }) notifyListeners()
    }

    /** Where Airship's server delivers [message] to this device's inbox. */
    fun addMessage(message: Message) {
        stored.removeAll { it.messageId == message.messageId }
        stored += message
        notifyListeners()
    }

    private fun notifyListeners() = listeners.forEach { it.onInboxUpdated() }
}
