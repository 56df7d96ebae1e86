/*
 * Holds a serializable invocation count and last-invocation value, both defaulting to zero.
 */
package com.ralnenix.blossom.coordinator

import kotlinx.serialization.Serializable

@Serializable
data class InvocationData(
    val count: Int = 0,
    val lastInvocation: Long = 0L
)
