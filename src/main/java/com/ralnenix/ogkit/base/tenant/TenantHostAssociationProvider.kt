/*
 * Resolves which tenant a host belongs to, and checks a host against the live configuration.
 * findTenantMatchingHost walks the tenants from the assets provider in order. Only the currently
 * selected tenant can match through the base URL. Every tenant can match through the domain
 * regexes in its raw "allowedDomains" config JSON. hostMatchesCurrentConfiguration reads only the
 * two StateFlow values, never the tenant list.
 */
package com.ralnenix.ogkit.base.tenant

import com.ralnenix.ogkit.base.configuration.features.AllowedDomainsFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.util.lenientJson

import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class TenantHostAssociationProvider(
    private val tenantsProvider: AssetsFilesTenantsProvider,
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
    private val allowedDomains: StateFlow<AllowedDomainsFeatureConfiguration>,
    private val tenantRepository: TenantRepository,
) {

    /**
     * Returns the first matching tenant, or null if none match. It throws through error() when a
     * tenant has no allowedDomains feature, or when that feature's JSON lacks a custom object with
     * a domains array.
     */
    fun findTenantMatchingHost(host: String): Tenant? {
        val tenants = tenantsProvider.getTenants()
        return tenants
            .firstNotNullOfOrNull { tenant ->
                // The current tenant matches directly when the host is the configured base URL.
                if (tenantRepository.getTenant() == tenant && baseUrl.value.web == "https://$host/") return@firstNotNullOfOrNull tenant

                // The tenant config contains all allowed domains, so we check if the domain matches the allowed domains.
                val allowedDomainRegexes = tenant.config.find { it.featureName == "allowedDomains" }?.let { allowedDomainsFeature ->
                    (lenientJson
                        .parseToJsonElement(allowedDomainsFeature.value)
                        .jsonObject["custom"] as? JsonObject)
                        ?.get("domains")
                        ?.jsonArray
                        ?.map { it.jsonPrimitive.content }
                } ?: error("Tenant ${tenant.identifier} has no allowed domains.")
                // An empty domains list skips the tenant instead of throwing.
                if (allowedDomainRegexes.isEmpty()) return@firstNotNullOfOrNull null

                // Regex.matches must cover the whole host, so the pattern "example\.org" does not
                // match "sub.example.org".
                return@firstNotNullOfOrNull if (allowedDomainRegexes.any { Regex(it).matches(host) }) tenant else null
            }
    }

    /**
     * The host must equal the base URL's host form or fully match one allowed-domain regex.
     */
    fun hostMatchesCurrentConfiguration(host: String): Boolean {
        return baseUrl.value.web == "https://$host/" || allowedDomains.value.domains.any { allowedDomain ->
            Regex(allowedDomain).matches(host)
        }
    }
}
