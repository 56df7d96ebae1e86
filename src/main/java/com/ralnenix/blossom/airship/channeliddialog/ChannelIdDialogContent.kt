package com.ralnenix.blossom.airship.channeliddialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.ralnenix.blossom.airship.R
import com.ralnenix.blossom.ui.components.AlertDialog
import com.urbanairship.UAirship

/** Shows the Airship channel id; copying puts it on the clipboard and closes the dialog. */
@Composable
fun ChannelIdDialogContent(onDismiss: () -> Unit) {
    val context = LocalContext.current
    val channelIdState = produceState("") { UAirship.shared { value = it.channel.id.orEmpty() } }
    val channelId by channelIdState
    // The copy action is remembered and only recreated when one of its captured inputs changes.
    val onCopy = remember(context, channelIdState, onDismiss) {
        {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip holds the channel id at click time.
            clipboard.setPrimaryClip(ClipData.newPlainText("Airship Channel ID", channelIdState.value))
            Toast.makeText(context, "Airship Channel ID copied to clipboard", Toast.LENGTH_SHORT).show()
            onDismiss()
        }
    }
    AlertDialog(channelId, stringResource(R.string.settings_action_copy), onDismiss, onCopy)
}
