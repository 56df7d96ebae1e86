/*
 * Serves as a one-argument callback whose work classId picks: 0 reloads the message, while any
 * other id treats the value as a Uri, navigates to it and records a click.
 */
package com.ralnenix.ogkit.inbox.ui

import com.ralnenix.ogkit.navigation.navigate
import android.net.Uri
import com.ralnenix.ogkit.tracking.api.ClickEvent

class InboxMessageScreenAction : (Any?) -> Unit {
    val classId: Int
    val model: InboxMessageViewModel

    constructor(viewModel: InboxMessageViewModel, classId: Int) {
        this.classId = classId
        model = viewModel
    }


    override fun invoke(value: Any?) {
        when(classId) {
            0-> {
                value as Boolean
                model.loadMessage()
            }
            else -> {
                // A value that is not a Uri fails this cast before any navigation or tracking
                // happens.
                val uri = value as Uri
                model.navigator.navigate(uri.toString())
                // Tracking runs only after navigation, with the message id read from the model at
                // click time.
                model.trackingDealer.trackEvent(ClickEvent("inbox_message_click", mapOf("message_id" to model.messageId))
                )
            }
        }
    }

}
