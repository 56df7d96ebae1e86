package com.ralnenix.appkit.nativeui.model.domain

/** A product image and its thumbnail, if the shop has one. */
data class Image(
    val url: String,
    val thumbnailUrl: String?,
)
