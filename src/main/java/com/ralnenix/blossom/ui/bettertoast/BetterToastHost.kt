/*
 * Renders the controller's toasts as a column of full-width rows, newest at the bottom, each
 * filled with its status colour. toasts is a snapshot state list, so every add from show and every
 * removal from cancel or a toast's timer recomposes the host, and a removed toast vanishes here.
 */
package com.ralnenix.blossom.ui.bettertoast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.base.util.resolve
import org.koin.compose.koinInject

/** Draws the toasts of the app's [BetterToastController], each in the colour of its [Status]. */
@Composable
fun BetterToastHost(modifier: Modifier = Modifier, controller: BetterToastController = koinInject()) {
    Column(modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Rows are not keyed, so they are matched to toasts by position.
        controller.toasts.forEach { toast ->
            val background = when (toast.status) {
                Status.SUCCESS -> Theme.colors.accent.success
                Status.WARNING -> Theme.colors.accent.warning
                Status.ERROR -> Theme.colors.accent.danger
            }
            Row(
                Modifier.fillMaxWidth().background(background).padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has no description because show has already announced the message to
                // accessibility services.
                toast.iconSource?.let { Icon(it.getPainter(), contentDescription = null, tint = Color.White) }
                Text(toast.message.resolve(), color = Color.White, style = Theme.typography.copy.m.regular)
            }
        }
    }
}
