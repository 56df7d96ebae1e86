package com.ralnenix.blossom.settings

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Contributes Koin components used for the settings feature.
 */
class SettingsKoinModuleContributor : KoinModuleContributor {
    /**
     * Nothing here is built at app start; each instance is created on first request.
     */
    override fun module(): Module = module(createdAtStart = false) {
        // One shared SettingsRepository, bound only as Repository, so it must be requested by that
        // type.
        single<Repository> {
            SettingsRepository(
                appUserDataStore = get(),
                blossomUrlsConfig = get(),
                pushTokenRepository = get(),
            )
        }

        // Gives a new view model per owner, scoped to that owner's lifecycle.
        viewModel {
            SettingsViewModel(
                repository = get(),
                navigationActionBus = get(),
            )
        }
    }
}
