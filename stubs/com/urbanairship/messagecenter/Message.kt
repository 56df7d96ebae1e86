// Stand-in for the Airship SDK's message center Message (com.urbanairship.android:urbanairship-message-center,
// not served by the registry): one message of the inbox with its read state; its extras hold the push alert.
package com.urbanairship.messagecenter

import java.util.Date

class Message(
    val messageId: String,
    val title: String?,
    val sentDate: Date?,
    val extras: Map<String, String> = emptyMap(),
    val iconUrl: String? = null,
) {
    var isRead: Boolean = false
        internal set
}
