package com.ralnenix.blossom.ui.theme

import androidx.compose.runtime.Composable

import com.ralnenix.ogkit.ui.ComposeThemeProvider
import com.ralnenix.ogkit.ui.theme.OGThemeConfiguration
import com.ralnenix.ogkit.ui.theme.Theme as OGTheme

/** Draws a screen inside the OG theme and, within it, the app's Sunshine theme. */
class SunshineComposeThemeProvider(
    private val ogThemeConfiguration: OGThemeConfiguration,
    private val sunshineThemeConfiguration: SunshineThemeConfiguration,
) : ComposeThemeProvider {

    @Composable
    override fun ComposeTheme(content: @Composable () -> Unit) {
        ogThemeConfiguration.OGTheme {
            sunshineThemeConfiguration.Theme(content)
        }
    }
}
