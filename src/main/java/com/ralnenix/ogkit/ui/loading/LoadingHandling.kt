package com.ralnenix.ogkit.ui.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ralnenix.ogkit.base.resilience.Either

/**
 * Shows a progress indicator while loading; once there is a result, [onSuccess] is given it (an error
 * too, so that the content can show its error handling).
 */
@Composable
@JvmName("LoadingHandlingOf")
public fun LoadingState.LoadingHandling(onSuccess: @Composable (Either<*>) -> Unit) {
    when (this) {
        // The catalog holds no loading element, so the plain indicator is drawn.
        LoadingState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        is LoadingState.Partial -> onSuccess(value)
        is LoadingState.Loaded -> onSuccess(value)
    }
}

@Composable
public fun LoadingHandling(loadingState: LoadingState, onSuccess: @Composable (Either<*>) -> Unit) {
    loadingState.LoadingHandling(onSuccess)
}
