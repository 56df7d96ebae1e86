/*
 * Registers the settings feature's objects with Koin: a clipboard service, a URL handler fed by
 * the settings configuration state flow, a nav graph contributor and the settings view model.
 * Because createdAtStart is false, each single is built on its first request rather than when Koin
 * starts.
 */
package com.ralnenix.blossom.settings

import android.content.ClipboardManager
import android.content.Context
import com.ralnenix.blossom.base.BaseKoinModuleContributor
import com.ralnenix.blossom.settings.navigation.SettingsNavGraphContributor
import com.ralnenix.blossom.settings.navigation.SettingsUrlHandler
import com.ralnenix.blossom.settings.ui.SettingsViewModel
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.NavigationKoinModuleContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Contributes Koin components used for the settings feature (SearchScreenSyntheticLambda1's cases 2
 * to 5): the clipboard, the link handler, the nav graph and the view model.
 */
class SettingsKoinModuleContributor : KoinModuleContributor {
    override fun dependencies() = listOf(
        BaseKoinModuleContributor::class.java,
        NavigationKoinModuleContributor::class.java,
    )

    override fun module(): Module = module(createdAtStart = false) {
        single { androidContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }
        // The bind makes this same instance resolvable as UrlHandler as well as by its own type.
        single { SettingsUrlHandler(getConfigStateFlow()) } bind UrlHandler::class
        single { SettingsNavGraphContributor() } bind NavGraphContributor::class

        // Each get() is resolved by type only when the view model is created, so a missing
        // definition fails at that moment.
        viewModel { SettingsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
}
