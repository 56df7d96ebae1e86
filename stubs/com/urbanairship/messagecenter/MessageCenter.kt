// Stand-in for the Airship SDK's MessageCenter (com.urbanairship.android:urbanairship-message-center, not
// served by the registry): keeps the listener that the app sets for showing the message center, and the
// inbox of the Airship that has taken off.
package com.urbanairship.messagecenter

import com.urbanairship.UAirship

class MessageCenter internal constructor() {
    fun interface OnShowMessageCenterListener {
        fun onShowMessageCenter(messageId: String?): Boolean
    }

    var onShowMessageCenterListener: OnShowMessageCenterListener? = null

    val inbox = Inbox()

    companion object {
        @JvmStatic
        fun shared(): MessageCenter = UAirship.shared().messageCenter
    }
}
