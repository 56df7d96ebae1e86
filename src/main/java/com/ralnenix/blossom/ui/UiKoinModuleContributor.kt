package com.ralnenix.blossom.ui

import com.ralnenix.blossom.ui.appbar.AppBarActionLocator
import com.ralnenix.blossom.ui.appbar.AppBarActionProvider
import com.ralnenix.blossom.ui.bettertoast.BetterToastController
import com.ralnenix.blossom.ui.components.SunshineUIComponentElementCatalogContributor
import com.ralnenix.blossom.ui.theme.DefaultSunshineThemeConfiguration
import com.ralnenix.blossom.ui.theme.SunshineComposeThemeProvider
import com.ralnenix.blossom.ui.theme.SunshineThemeConfiguration
import com.ralnenix.blossom.ui.theme.ogtheme.SunshineOGThemeConfiguration
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.ui.ComposeThemeProvider
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.theme.OGThemeConfiguration
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The blossom ui beans. Its definitions stand in UiKoinDefinition (its cases 0, 3 and 4, the theme, case
 * 5, the Sunshine elements of the catalog, case 6, the locator of the app bar's actions, and case 7, the
 * toasts, are written here; the file's other cases wait on other areas). The app's own theme configuration (app.AppModuleContributor) replaces the default one.
 */
class UiKoinModuleContributor : KoinModuleContributor {
    override fun module() = module {
        single<SunshineThemeConfiguration> { DefaultSunshineThemeConfiguration(get()) }
        single<OGThemeConfiguration> { SunshineOGThemeConfiguration(get()) }
        single<ComposeThemeProvider> { SunshineComposeThemeProvider(get(), get()) }
        single { AppBarActionLocator(getAll<AppBarActionProvider>().distinctBy { it::class }) }
        single { BetterToastController(getCoroutineScope(), get(), get(), get()) }
        factory { SunshineUIComponentElementCatalogContributor() } bind ElementCatalogContributorImpl::class
    }
}
