package com.ralnenix.kotlinx.serialization

/** A value that may be missing: [content] is null where it was absent or could not be read. */
data class LossyOptional<T : Any>(val content: T?)
