/*
 * Renders an error screen body: the catalog scope's error image and its error content, which
 * receives the reload callback, are stacked in an image/content layout. An optional error code
 * caption sits in the same Box, pinned to bottom center over that layout.
 */
package com.ralnenix.ogkit.ui.resilience

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.compose.ImageContentLayout
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.LocalOGTypography

@Composable
internal fun ErrorHandlingRegisterBody(spec: ErrorUISpec, scope: CatalogScope) {
    Box {
        // Dp.Infinity puts no finite cap on the image height within this layout.
        ImageContentLayout(imageMaxHeight = Dp.Infinity) {
            scope.ErrorImage(type = spec.errorType)
            scope.ErrorContent(spec.errorType, spec.onReloadClicked)
        }
        // Optional error code shown as a footnote at the bottom
        val errorCode = spec.errorCode
        // Copying into a local val lets this null check smart-cast the code to a non-null String
        // for Text.
        if (errorCode != null) {
            Text(
                text = errorCode,
                modifier = Modifier.align(Alignment.BottomCenter),
                color = LocalOGColors.current.text.placeholder,
                style = LocalOGTypography.current.copy.caption,
            )
        }
    }
}
