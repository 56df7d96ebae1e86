package com.ralnenix.ogkit.sharing

import android.app.PendingIntent
import android.content.Intent
import com.ralnenix.ogkit.base.ActivityListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Shares text through the system chooser, opened from the activity in front; the app the user
 * picks is reported to [Receiver], which tracks it.
 */
class Sharing : KoinComponent {

    fun shareWithCurrentActivity(text: String, chooserTitle: String? = null) {
        val activity = get<ActivityListener>().currentActivity?.get() ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The chooser fills in the chosen component, so the PendingIntent must stay mutable.
        val chosen = PendingIntent.getBroadcast(
            activity, 0, Intent(activity, Receiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )
        activity.startActivity(Intent.createChooser(send, chooserTitle, chosen.intentSender))
    }
}
