/*
 * Folds each value from a data flow into the view model's state as it is at that moment, and
 * suspends until the flow completes.
 */
package com.ralnenix.ogkit.ui

import kotlinx.coroutines.flow.Flow

internal suspend fun <D : Any?, S : Any?> collectStateFromData(
  dataFlow: Flow<D>,
  model: BaseViewModel<S, *, *>,
  dataTransform: suspend S.(D) -> S
) {
  dataFlow.collect { val next = dataTransform(model.state.value, it); model.updateState { next } }
}
