package com.ralnenix.ogkit.base

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public class BaseKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module {
        return module {
            // Both tracking dependencies are resolved from Koin when the view model is created, so
            // each must be registered in a loaded module.
            viewModel {
                ActivityViewModel(
                    trackScreenView = get(),
                    trackEvent = get(),
                )
            }
        }
    }

    public companion object
}
