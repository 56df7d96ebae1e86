// Stand-in for the Airship SDK's InboxListener (com.urbanairship.android:urbanairship-message-center, not
// served by the registry): told of every change of the inbox.
package com.urbanairship.messagecenter

fun interface InboxListener {
    fun onInboxUpdated()
}
