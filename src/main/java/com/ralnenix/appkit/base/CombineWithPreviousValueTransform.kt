package com.ralnenix.appkit.base

/**
 * Turns the previously combined pair and a new value into a pair of the previous value first and the new value
 * second.
 */
internal fun <T> combineWithPreviousValueTransform(previousNew: Pair<T, T>, newValue: T): Pair<T, T> {

    // Example: (1, 2) with new value 3 gives (2, 3).
    val (_, previousValue) = previousNew


    return Pair(previousValue, newValue)
}
