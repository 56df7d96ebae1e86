package com.ralnenix.appkit.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold

/**
 * Pairs every value with the one before it; the first value is paired with null.
 */
fun <T> Flow<T>.combineWithPreviousValue(): Flow<Pair<T?, T>> =
    runningFold(Pair<T?, T?>(null, null)) { previousNew, value -> combineWithPreviousValueTransform(previousNew, value) }
        .drop(1)
        .map { (previous, new) -> @Suppress("UNCHECKED_CAST") (previous to new as T) }
