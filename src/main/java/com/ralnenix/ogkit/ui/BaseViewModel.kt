package com.ralnenix.ogkit.ui

import androidx.lifecycle.ViewModel
import com.ralnenix.ogkit.ui.loading.LoadingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A view model whose screen shows the [LoadingState] of its [T]: loading, then the Either it came to. */
abstract class BaseViewModel<T>(initialValue: LoadingState) : ViewModel() {

    protected val _state: MutableStateFlow<LoadingState> = MutableStateFlow(initialValue)

    val state: StateFlow<LoadingState> = _state.asStateFlow()
}
