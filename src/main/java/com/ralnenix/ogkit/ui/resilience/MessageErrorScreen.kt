package com.ralnenix.ogkit.ui.resilience

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralnenix.ogkit.ui.catalog.CatalogScope

/** The error message with a reload button through the catalog, over the whole screen; a click reloads with true. */
@Composable
internal fun MessageErrorScreen(scope: CatalogScope, onReloadClick: (Boolean) -> Unit) {
    scope.ErrorContent(ErrorType.OTHER, onReloadClick, Modifier.fillMaxSize().padding(16.dp))
}
