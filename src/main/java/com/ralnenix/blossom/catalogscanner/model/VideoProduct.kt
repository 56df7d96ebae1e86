/*
 * Serializable record of one video item: its page index, title and subtitle, thumbnail, video
 * index and URL, and a button's label and link.
 */
package com.ralnenix.blossom.catalogscanner.model

import kotlinx.serialization.Serializable

@Serializable
data class VideoProduct(
    val pageIndex: Int,
    val title: String,
    val subTitle: String,
    val thumbnailImageUrl: String,
    val videoIndex: String,
    val videoUrl: String,
    val buttonLabel: String,
    val buttonLink: String
)
