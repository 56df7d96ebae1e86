/*
 * Turns http(s) links whose host belongs to a tenant other than the current one into a
 * TenantChangeNavigation. It carries the tenant id, the link and the parsed referrer.
 */
package com.ralnenix.ogkit.navigation

import android.net.Uri
import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider

/**
 * Takes web links of another tenant's (country shop's) host: the user is asked before the switch.
 */
class TenantChangeUrlHandler(
    private val tenantHostAssociationProvider: TenantHostAssociationProvider,
) : UrlHandler {

    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? {
        val uri = Uri.parse(url)
        val host = uri.host
        if (uri.scheme != "http" && uri.scheme != "https" || host == null) return null
        // Hosts of the current configuration are rejected before the tenant lookup, so they never
        // lead to a switch even if some tenant also matches them.
        if (tenantHostAssociationProvider.hostMatchesCurrentConfiguration(host)) return null
        val tenant = tenantHostAssociationProvider.findTenantMatchingHost(host) ?: return null
        return TenantChangeNavigation(tenant.identifier, uri, referrer?.let(Uri::parse))
    }
}
