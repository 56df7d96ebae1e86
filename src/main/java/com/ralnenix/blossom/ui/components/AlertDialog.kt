package com.ralnenix.blossom.ui.components

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** A dialog that shows [text] with one button, [confirmText], that calls [onConfirm]. */
@Composable
fun AlertDialog(text: String, confirmText: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
    )
}
