/*
 * Contributes the UI layer's Koin modules in this order: navigation, accessibility and browser
 * clients first, then the app-update wiring, then uiCatalogKoinModule. dependencies names
 * BaseKoinModuleContributor as the only contributor this one relies on. A single
 * NavControllerAppNavigator serves as both AppNavigator and DeeplinkSource. Each AppUpdateProvider
 * binding is gathered into AppUpdateRepository.
 */
package com.ralnenix.ogkit.ui

import android.app.Application

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.uiCatalogKoinModule
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import com.ralnenix.ogkit.update.AppUpdateElementCatalogContributor
import com.ralnenix.ogkit.update.AppUpdateProvider
import com.ralnenix.ogkit.update.AppUpdateRepository
import com.ralnenix.ogkit.update.AppUpdateViewModel
import com.ralnenix.ogkit.update.ForceUpdateIconSpec
import com.ralnenix.ogkit.update.external.FeatureConfigAppUpdateProvider
import com.ralnenix.ogkit.update.forceUpdateIconLambda
import com.ralnenix.ogkit.update.inapp.InAppUpdateRepository

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

public class UiKoinModuleContributor : KoinModuleContributor {

  override fun dependencies(): List<Class<out KoinModuleContributor>> =
    listOf(BaseKoinModuleContributor::class.java)

  override fun modules(): List<Module> = listOf(
    module {
      // This is created once when the module is built, outside the single definitions, so both
      // bindings below hand out this same instance.
      val appNavigator = NavControllerAppNavigator()
      single<AppNavigator> {
        appNavigator
      }
      single<DeeplinkSource> {
        appNavigator
      }
      single { AccessibilityAnnouncer(get(), get()) }
      single {
        // This is read when the factory singleton is first requested. A non-null result selects
        // the Chrome Custom Tabs factory for those recommended hosts. A null result falls back to
        // the plain CustomTabsClientBrowserClientFactory.
        val recommendedHostBrowserClientsForCurrentTabs =
          get<Application>().recommendedHostBrowserClientsForCurrentTabs()
        if (recommendedHostBrowserClientsForCurrentTabs != null) {
          // Each call uses the lambda argument as the activity context, wraps a new warm-up
          // caching factory around the chosen delegate, and creates the client from it.
          BrowserClientFactory {
            WarmUpCachedClientBrowserClientFactory(
              it,
              createChromeCustomTabsClientBrowserClientFactory(recommendedHostBrowserClientsForCurrentTabs)
            ).create()
          }
        } else {
          BrowserClientFactory {
            WarmUpCachedClientBrowserClientFactory(
              activityContext = it,
              delegate = CustomTabsClientBrowserClientFactory()
            ).create()
          }
        }
      }
    },
    // The forced app update (UiKoinModuleContributorLambda1 24 to 29); the configuration flows go in
    // without a default, so they are read once the configuration is.
    module {
      viewModel { AppUpdateViewModel(get(), getConfigFlow(), get()) }
      single { AppUpdateManagerFactory.create(get()) }
      // This provider and the feature-config provider on the next line are both bound to
      // AppUpdateProvider, so getAll below finds both of them.
      single { InAppUpdateRepository(get(), getConfigFlow()) } bind AppUpdateProvider::class
      single { FeatureConfigAppUpdateProvider(getConfigFlow()) } bind AppUpdateProvider::class
      // Keeps the first provider of each implementation class in getAll order.
      single { AppUpdateRepository(getAll<AppUpdateProvider>().distinctBy { it::class }, getConfigFlow()) }
      // factory creates a new contributor on each request. It registers ForceUpdateIconSpec with
      // forceUpdateIconLambda as its emitter.
      factory {
        AppUpdateElementCatalogContributor { it.register<ForceUpdateIconSpec>(emitter = forceUpdateIconLambda) }
      } bind ElementCatalogContributorImpl::class
    },
    uiCatalogKoinModule
  )
}
