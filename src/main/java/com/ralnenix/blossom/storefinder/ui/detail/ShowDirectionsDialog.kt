/*
 * Shows a confirm dialog before the external directions open. The caller decides whether the
 * dialog is visible and hides it through showDirections.
 */
package com.ralnenix.blossom.storefinder.ui.detail

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/** Asks before the way to the store opens outside the app; [showDirections] closes the dialog. */
@Composable
fun ShowDirectionsDialog(catalogScope: CatalogScope, showDirections: () -> Unit, onShowDirection: () -> Unit) {
    // Confirming first closes the dialog and then starts the directions; tapping outside, pressing
    // back or cancelling only closes it.
    AlertDialog(
        onDismissRequest = showDirections,
        text = { Text(getString("shopFinder.directions.dialog.message")) },
        confirmButton = {
            TextButton(onClick = {
                showDirections()
                onShowDirection()
            }) { Text(getString("shopFinder.directions.dialog.confirm")) }
        },
        dismissButton = { TextButton(onClick = showDirections) { Text(getString("general.cancel")) } },
    )
}
