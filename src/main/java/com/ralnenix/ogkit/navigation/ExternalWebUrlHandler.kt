package com.ralnenix.ogkit.navigation

import android.net.Uri
import com.ralnenix.ogkit.base.AppSchemeProvider
import com.ralnenix.ogkit.base.configuration.anyMatch
import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider
import kotlinx.coroutines.flow.StateFlow

/**
 * Takes web links that leave the shop: hosts of no tenant, and the URLs configured for the
 * external browser. They open in a custom tab where the in-app browser supports them, else in the
 * browser.
 */
class ExternalWebUrlHandler(
    private val tenantHostAssociationProvider: TenantHostAssociationProvider,
    private val appSchemeProvider: AppSchemeProvider,
    private val inAppBrowserConfig: StateFlow<InAppBrowserFeatureConfiguration>,
    private val externalBrowserConfig: StateFlow<ExternalBrowserFeatureConfiguration>,
) : UrlHandler {

    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? {
        val uri = Uri.parse(url)
        // The app's own links are never external.
        if (uri.scheme == appSchemeProvider.appScheme) return null
        val host = uri.host
        if (uri.scheme != "http" && uri.scheme != "https" || host == null) return null

        val externalBrowser = externalBrowserConfig.value
        val forceBrowser = externalBrowser.isEnabled && url.anyMatch(externalBrowser.supportedUrls)
        // Links of the current shop and of other tenants are left to the web and tenant handlers.
        if (!forceBrowser &&
            (tenantHostAssociationProvider.hostMatchesCurrentConfiguration(host) ||
                tenantHostAssociationProvider.findTenantMatchingHost(host) != null)
        ) {
            return null
        }

        val inAppBrowser = inAppBrowserConfig.value
        return ExternalNavigation(
            uri = uri,
            openInCustomTab = !forceBrowser && inAppBrowser.isEnabled && url.anyMatch(inAppBrowser.supportedUrls),
            isAppLink = false,
        )
    }
}
