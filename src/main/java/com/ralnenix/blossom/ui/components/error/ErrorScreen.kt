package com.ralnenix.blossom.ui.components.error

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.resilience.ErrorContent
import com.ralnenix.ogkit.ui.resilience.ErrorType as OGKitErrorType

/** A feature's error over its whole content: the message of [type] and a retry button that calls [onClick]. */
@Composable
fun ErrorScreen(
    type: ErrorType,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    scope: CatalogScope = LocalCatalogScope.current,
) {
    scope.ErrorContent(
        if (type == ErrorType.CONNECTION) OGKitErrorType.NETWORK else OGKitErrorType.OTHER,
        { onClick() },
        modifier.fillMaxSize().padding(16.dp),
    )
}
