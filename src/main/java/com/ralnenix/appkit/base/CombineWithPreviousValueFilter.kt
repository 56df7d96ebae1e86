package com.ralnenix.appkit.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only those values of [sourceFlow] that match [predicate].
 *
 * @param sourceFlow original flow to be filtered
 * @param predicate decides whether a value is passed on to the collector
 */
internal class CombineWithPreviousValueFilter<T>(
    private val sourceFlow: Flow<T>,
    private val predicate: suspend (T) -> Boolean
) : Flow<T> {

    /**
     * Collection is cold: each collect call collects sourceFlow anew, and predicate runs once per
     * value in emission order.
     */
    override suspend fun collect(collector: FlowCollector<T>) =
        sourceFlow.collect { value ->
            if (predicate(value)) {
                collector.emit(value)
            }
        }
}
