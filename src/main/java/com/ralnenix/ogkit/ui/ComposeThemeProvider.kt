package com.ralnenix.ogkit.ui

import androidx.compose.runtime.Composable

/** Wraps a screen's content in the app's theme; every Compose screen draws inside [ComposeTheme]. */
interface ComposeThemeProvider {

    @Composable
    fun ComposeTheme(content: @Composable () -> Unit)
}
