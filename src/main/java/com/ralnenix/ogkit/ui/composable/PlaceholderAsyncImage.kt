package com.ralnenix.ogkit.ui.composable

import androidx.compose.runtime.Composable
import coil3.compose.AsyncImage

/** The image at [url], loaded by Coil; decorative, so it has no description. */
@Composable
fun PlaceholderAsyncImage(url: String) = AsyncImage(model = url, contentDescription = null)
