package com.ralnenix.appkit.deals.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A piece of a campaign's content, named by its "type": a text, something shown ([Content]: an
 * image, a Lottie animation or a video, each at its [Content.url]) or a [Filter] over what is shown.
 */
@Serializable
sealed interface Asset {
    @Serializable
    @SerialName("text")
    data class Text(val value: String) : Asset

    @Serializable
    sealed interface Content : Asset {
        val url: String
    }

    @Serializable
    @SerialName("image")
    data class Image(override val url: String) : Content

    @Serializable
    @SerialName("lottie")
    data class Lottie(override val url: String) : Content

    @Serializable
    @SerialName("video")
    data class Video(override val url: String) : Content

    @Serializable
    sealed interface Filter : Asset
}
