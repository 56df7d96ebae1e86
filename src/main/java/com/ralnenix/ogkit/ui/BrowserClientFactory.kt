package com.ralnenix.ogkit.ui

import android.app.Application
import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

/** Makes the custom tab that opens external links for an activity. */
fun interface BrowserClientFactory {
    fun create(activityContext: Context): CustomTabsIntent
}

/** A custom tab of the user's default browser. */
class CustomTabsClientBrowserClientFactory : BrowserClientFactory {
    override fun create(activityContext: Context): CustomTabsIntent = CustomTabsIntent.Builder().build()
}

/** A custom tab of the browser [packageName]. */
fun createChromeCustomTabsClientBrowserClientFactory(packageName: String) = BrowserClientFactory {
    CustomTabsIntent.Builder().build().apply { intent.setPackage(packageName) }
}

/** Warms the browser up before [delegate] makes the tab for [activityContext]. */
class WarmUpCachedClientBrowserClientFactory(
    private val activityContext: Context,
    private val delegate: BrowserClientFactory,
) {
    fun create(): CustomTabsIntent = delegate.create(activityContext).also { tab ->
        tab.intent.`package`?.let { CustomTabsClient.connectAndInitialize(activityContext, it) }
    }
}

/** The package of a browser that serves custom tabs here, or null when none does. */
fun Application.recommendedHostBrowserClientsForCurrentTabs(): String? = CustomTabsClient.getPackageName(this, null)
