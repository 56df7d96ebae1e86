package com.ralnenix.blossom.ui.components.error

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.resilience.ErrorContent
import com.ralnenix.ogkit.ui.resilience.ErrorType as OGKitErrorType

/** A whole-screen error of [type] with its reload button, which calls [onClick]. */
@Composable
fun ErrorScreen(type: ErrorType, onClick: () -> Unit) {
    val ogKitType = if (type == ErrorType.CONNECTION) OGKitErrorType.NETWORK else OGKitErrorType.OTHER
    LocalCatalogScope.current.ErrorContent(ogKitType, { onClick() }, Modifier.fillMaxSize().padding(16.dp))
}
