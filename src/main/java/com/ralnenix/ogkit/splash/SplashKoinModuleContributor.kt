package com.ralnenix.ogkit.splash

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

class SplashKoinModuleContributor : KoinModuleContributor {
  override fun module(): Module = org.koin.dsl.module {
    viewModel {
      SplashViewModel(
        sessionRepository = get(),
        versionCheckRepository = get(),
        config = get(),
        activityListener = get(),
        splashContributors = getAll()
      )
    }
  }
}
