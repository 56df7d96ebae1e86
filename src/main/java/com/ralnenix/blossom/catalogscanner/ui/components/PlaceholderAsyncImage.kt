package com.ralnenix.blossom.catalogscanner.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/** The image at [model], loaded by Coil; [placeholder] shows while it loads and where it fails. */
@Composable
fun PlaceholderAsyncImage(
    model: Any?,
    modifier: Modifier,
    contentDescription: String? = null,
    placeholder: Painter? = null,
    contentScale: ContentScale = ContentScale.Fit,
) {
    AsyncImage(model, contentDescription, modifier, placeholder = placeholder, error = placeholder, contentScale = contentScale)
}
