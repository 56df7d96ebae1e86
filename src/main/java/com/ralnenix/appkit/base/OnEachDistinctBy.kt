package com.ralnenix.appkit.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Executes [action] on each value emitted by the original flow where the result of [selector]
 * applied to the value differs from the previous one. Every value is passed on.
 *
 * @param selector returns the value used to evaluate any change to the value
 * @param action executed, if the value emitted changed compared to the previous one
 */
internal fun <T, K> Flow<T>.onEachDistinctBy(
    selector: (item: T) -> K,
    action: suspend (item: T) -> Unit
): Flow<T> = flow {
    // Starts as null, so a first key of null never triggers action; keys compare by equals.
    var previous: K? = null
    this@onEachDistinctBy.collect { value ->
        val currentKey = selector(value)
        if (previous != currentKey) {
            previous = currentKey
            // Runs before the value is emitted downstream.
            action(value)
        }
        emit(value)
    }
}
