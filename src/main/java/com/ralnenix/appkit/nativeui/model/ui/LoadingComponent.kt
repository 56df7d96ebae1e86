package com.ralnenix.appkit.nativeui.model.ui

/**
 * A component whose content may still be loading: while [State.Loading] it shows the placeholder
 * content, then the real content in [State.Done].
 */
interface LoadingComponent<T> {
    val state: State<T>

    sealed interface State<out T> {
        data class Loading<T>(val placeholderContent: T) : State<T>

        data class Done<T>(val content: T) : State<T>
    }
}
