/*
 * Draws the inbox info screen inside a catalog scope, spacing it by the spec's content insets and
 * filling the rest with the theme's base background around an image-and-content layout.
 */
package com.ralnenix.ogkit.inbox.ui.compose

import com.ralnenix.appkit.l10n.error
import com.ralnenix.ogkit.ui.compose.ImageContentLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.l10n

/**
 * Padding precedes background, so the colour covers only the area inside the insets; consuming
 * them stops nested content from padding again.
 */
internal val InboxInfoScreenLambda: @Composable CatalogScope.(InboxInfoScreenSpec) -> Unit = { spec ->
    val accessibilityText = l10n.error.accessibility
    ImageContentLayout(
        Modifier
            .padding(spec.contentInsets)
            .consumeWindowInsets(spec.contentInsets)
            .fillMaxSize()
            .background(LocalOGColors.current.background.background0, RectangleShape),
        32.dp,
    ) {
        // The localized error accessibility text becomes the image's content description.
        InboxInfoScreenContent(spec = spec, imageContentDescription = accessibilityText)
    }
}
