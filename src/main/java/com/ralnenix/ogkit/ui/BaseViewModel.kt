package com.ralnenix.ogkit.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A view model holding its screen's [State], taking its screen's [Event]s and sending one-off [Effect]s. */
abstract class BaseViewModel<State, Event, Effect>(initialState: State) : ViewModel() {

    protected val _state: MutableStateFlow<State> = MutableStateFlow(initialState)

    val state: StateFlow<State> = _state.asStateFlow()

    protected val _effect = MutableSharedFlow<Effect>(extraBufferCapacity = 1)

    val effect: SharedFlow<Effect> = _effect.asSharedFlow()

    fun updateState(transform: (State) -> State) = _state.update(transform)

    protected fun triggerEffect(effect: Effect) {
        viewModelScope.launch { _effect.emit(effect) }
    }

    /** Folds each value of [dataFlow] into the state, for as long as the view model lives. */
    protected fun <D> updateStateFromData(dataFlow: Flow<D>, dataTransform: suspend State.(D) -> State): Job =
        viewModelScope.launch { collectStateFromData(dataFlow, this@BaseViewModel, dataTransform) }
}
