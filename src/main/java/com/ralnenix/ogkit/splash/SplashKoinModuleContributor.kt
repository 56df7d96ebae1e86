/*
 * Registers the splash dependencies with Koin: a new SplashDeepLinkProvider on every request, and
 * the SplashViewModel, with all five of its dependencies resolved from the container.
 */
package com.ralnenix.ogkit.splash

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

class SplashKoinModuleContributor : KoinModuleContributor {
  override fun module(): Module = org.koin.dsl.module {
    factory { SplashDeepLinkProvider(get()) }
    viewModel {
      SplashViewModel(
        sessionRepository = get(),
        splashDeepLinkProvider = get(),
        config = get(),
        activityListener = get(),
        performance = get()
      )
    }
  }
}
