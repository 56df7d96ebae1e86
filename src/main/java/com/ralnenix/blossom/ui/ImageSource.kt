package com.ralnenix.blossom.ui

import androidx.compose.runtime.Composable
import kotlinx.serialization.Serializable

/** Where an image comes from. */
@Serializable
sealed class ImageSource {
    @Serializable
    data class Url(val url: String) : ImageSource()
}

/** The model that the image loader takes for [source]; null without an image. */
@Composable
fun imageSource(source: ImageSource?): String? = when (source) {
    is ImageSource.Url -> source.url
    null -> null
}
