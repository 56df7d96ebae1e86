package com.ralnenix.ogkit.inbox.data

import java.time.LocalDateTime

/**
 * date is the sent time in the device's default zone.
 */
data class Message(
    val id: String,
    val title: String,
    val summary: String,
    val date: LocalDateTime,
    val isRead: Boolean,
    val icon: String?,
    val showIcon: Boolean,
    val trackingUrl: String?,
    val trackingId: String?
)
