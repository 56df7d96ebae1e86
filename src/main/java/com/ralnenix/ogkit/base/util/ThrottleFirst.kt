package com.ralnenix.ogkit.base.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Each value that comes [windowMillis] or more after the last one passed on; the values between are dropped. */
fun <T> Flow<T>.throttleFirst(windowMillis: Long): Flow<T> = flow {
    var windowStart = 0L
    var first = true
    collect { value ->
        val now = System.currentTimeMillis()
        if (first || now - windowStart >= windowMillis) {
            first = false
            windowStart = now
            emit(value)
        }
    }
}
