package com.ralnenix.appkit.deals.model

import com.ralnenix.kotlinx.serialization.LossyListSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Items may be null; both dates decode as ISO-8601 instants by kotlinx-datetime's default
 * serializer.
 */
@Serializable
data class Deals(
    // Entries that fail to decode are skipped rather than failing the whole list
    val items: @Serializable(with = LossyListSerializer::class) List<Deal>?,
    val startDate: Instant,
    val endDate: Instant,
    val endDateTitle: Asset.Text,
)
