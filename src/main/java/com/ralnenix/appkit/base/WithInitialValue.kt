package com.ralnenix.appkit.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits [initialValue] first and then every value of the original flow.
 *
 * @param initialValue value added at the beginning
 */
internal fun <T> Flow<T>.withInitialValue(
    initialValue: T
): Flow<T> = flow {
    // Emitted before collecting upstream, so collectors always see initialValue first.
    emit(initialValue)
    this@withInitialValue.collect { value -> emit(value) }
}
