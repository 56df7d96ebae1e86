/*
 * Adapts ChannelIdDialogContent to the catalog's dialog-content signature by passing the dialog
 * scope's onDismiss through as its dismiss callback.
 */
package com.ralnenix.blossom.airship.channeliddialog

import androidx.compose.runtime.Composable
import com.ralnenix.ogkit.ui.DialogContentScope
import com.ralnenix.ogkit.ui.catalog.CatalogScope

@Suppress("ktlint", "detekt")
internal val ChannelIdDialogContentLambda: @Composable CatalogScope.(DialogContentScope) -> Unit = {
  ChannelIdDialogContent(onDismiss = it.onDismiss)
}
