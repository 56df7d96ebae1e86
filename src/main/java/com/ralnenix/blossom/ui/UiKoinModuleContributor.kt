package com.ralnenix.blossom.ui

import com.ralnenix.blossom.ui.theme.SunshineComposeThemeProvider
import com.ralnenix.blossom.ui.theme.ogtheme.SunshineOGThemeConfiguration
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.ui.ComposeThemeProvider
import com.ralnenix.ogkit.ui.theme.OGThemeConfiguration
import org.koin.dsl.module

/**
 * The blossom ui beans. Its definitions stand in UiKoinDefinition (its cases 3 and 4, the theme,
 * are written here; the file's other cases wait on other areas).
 */
class UiKoinModuleContributor : KoinModuleContributor {
    override fun module() = module {
        single<OGThemeConfiguration> { SunshineOGThemeConfiguration(get()) }
        single<ComposeThemeProvider> { SunshineComposeThemeProvider(get(), get()) }
    }
}
