package com.ralnenix.ogkit.ui.resilience

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.NetworkStateRepository
import com.ralnenix.ogkit.base.resilience.OGKitError
import com.ralnenix.ogkit.ui.catalog.CatalogScope

import org.koin.compose.koinInject

/**
 * Shows [content] with the value of a successful [either]; an error shows the catalog's error screen
 * ([ErrorUISpec]) under [errorTopBar], with a reload button that calls [onReloadClicked] (with true);
 * once the network is back after it was lost, the error reloads by itself (with false).
 */
@Composable
public fun <T> CatalogScope.LayeredErrorHandling(
    either: Either<T>,
    onReloadClicked: (Boolean) -> Unit,
    errorTopBar: (@Composable () -> Unit)?,
    content: @Composable (T) -> Unit,
) {
    when (either) {
        is Either.Success -> content(either.value)
        is Either.Error -> {
            val networkStateRepository = koinInject<NetworkStateRepository>()
            // A new error starts a new wait; leaving the error cancels it.
            LaunchedEffect(either) {
                layeredReloadAfterReconnect(networkStateRepository, onReloadClicked)
            }
            Column {
                errorTopBar?.invoke()
                // A failed connection shows as such; the message of the error is its code.
                val type = if (either.value is OGKitError.NetworkException) ErrorType.NETWORK else ErrorType.OTHER
                ErrorHandlingContent(this@LayeredErrorHandling, 0)(either.value.throwable.message, type, onReloadClicked)
            }
        }
    }
}
