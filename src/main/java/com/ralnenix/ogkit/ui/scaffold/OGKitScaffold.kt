package com.ralnenix.ogkit.ui.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGColors

/**
 * A screen's frame: [topBar] above, [bottomBar] below, [snackbarHost] over them, and [content] given
 * the padding that keeps it clear of the bars. Everything inside draws its elements through
 * [catalogScope].
 */
@Composable
fun OGKitScaffold(
    catalogScope: CatalogScope = LocalCatalogScope.current,
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    CompositionLocalProvider(LocalCatalogScope provides catalogScope) {
        Scaffold(
            modifier = modifier,
            topBar = topBar,
            bottomBar = bottomBar,
            snackbarHost = snackbarHost,
            floatingActionButton = floatingActionButton,
            containerColor = LocalOGColors.current.background.scaffold,
            content = content,
        )
    }
}
