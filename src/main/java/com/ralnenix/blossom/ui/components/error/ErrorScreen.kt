package com.ralnenix.blossom.ui.components.error

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.resilience.ErrorContent
import com.ralnenix.ogkit.ui.resilience.ErrorType as OGKitErrorType

/** A screen that failed to load: the error's message and a button that runs [onAction]. */
@Composable
fun ErrorScreen(type: ErrorType, onAction: () -> Unit) {
    val ogKitType = if (type == ErrorType.CONNECTION) OGKitErrorType.NETWORK else OGKitErrorType.OTHER
    LocalCatalogScope.current.ErrorContent(ogKitType, { onAction() }, Modifier.fillMaxSize().padding(16.dp))
}
