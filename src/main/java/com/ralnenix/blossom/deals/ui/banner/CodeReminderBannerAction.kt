package com.ralnenix.blossom.deals.ui.banner

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.Composable
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.blossom.web.banner.BannerAction

/** The reminder of the last revealed deal [code]; [onClick] copies it. */
internal class CodeReminderBannerAction(
    val code: String,
    val onClick: () -> Boolean,
) : BannerAction {
    @Composable
    override fun Content() = DealsCodeReminderBanner(code) { onClick() }
}

/** Puts [code] on the clipboard under [label] and tracks the copy; false where there is no clipboard. */
internal fun Context.copyCodeToClipboard(code: String, ogTracking: OGTracking, label: String): Boolean {
    val clipboard = getSystemService(ClipboardManager::class.java) ?: return false
    clipboard.setPrimaryClip(ClipData.newPlainText(label, code))
    ogTracking.track(Interaction.DealsCopyCodeCart)
    return true
}
