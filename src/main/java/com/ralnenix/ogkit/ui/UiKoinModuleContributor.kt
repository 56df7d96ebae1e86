package com.ralnenix.ogkit.ui

import android.app.Application

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.ui.catalog.uiCatalogKoinModule
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer

import org.koin.core.module.Module
import org.koin.dsl.module

public class UiKoinModuleContributor : KoinModuleContributor {

  override fun dependencies(): List<Class<out KoinModuleContributor>> =
    listOf(BaseKoinModuleContributor::class.java)

  override fun modules(): List<Module> = listOf(
    module {
      // Created once per modules() call, so AppNavigator and DeeplinkSource both resolve to this
      // same instance.
      val appNavigator = NavControllerAppNavigator()
      single<AppNavigator> {
        appNavigator
      }
      single<DeeplinkSource> {
        appNavigator
      }
      single { AccessibilityAnnouncer(get(), get()) }
      // The branch is picked once, when the singleton is first resolved. A null recommendation
      // falls back to CustomTabsClientBrowserClientFactory.
      single {
        val recommendedHostBrowserClientsForCurrentTabs =
          get<Application>().recommendedHostBrowserClientsForCurrentTabs()
        if (recommendedHostBrowserClientsForCurrentTabs != null) {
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
    uiCatalogKoinModule
  )
}
