// Stand-in for the Airship SDK's MessageCenter (com.urbanairship.android:urbanairship-message-center, not
// served by the registry): keeps the listener that the app sets for showing the message center.
package com.urbanairship.messagecenter

class MessageCenter private constructor() {
    fun interface OnShowMessageCenterListener {
        fun onShowMessageCenter(messageId: String?): Boolean
    }

    var onShowMessageCenterListener: OnShowMessageCenterListener? = null

    companion object {
        private val instance = MessageCenter()

        @JvmStatic
        fun shared(): MessageCenter = instance
    }
}
