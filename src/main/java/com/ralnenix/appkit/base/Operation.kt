package com.ralnenix.appkit.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * A load that is still running ([InProgress]) or has its [Complete] result. Written from its
 * callers.
 */
sealed class Operation<out T> {
    data object InProgress : Operation<Nothing>()

    data class Complete<out T>(val result: Result<T>) : Operation<T>()
}

/** Starts with [Operation.InProgress], then completes with every result. */
fun <T> Flow<Result<T>>.asOperation(): Flow<Operation<T>> =
    map<Result<T>, Operation<T>> { Operation.Complete(it) }.onStart { emit(Operation.InProgress) }

/** The results of the completed operations only. */
fun <T> Flow<Operation<T>>.awaitResult(): Flow<Result<T>> =
    filterIsInstance<Operation.Complete<T>>().map { it.result }
