/*
 * Builds a TenantHostAssociationProvider from an AssetsFilesTenantsProvider, a tenant repository
 * whose stored tenant id is "de", and a current configuration whose base URL and allowed domains
 * both name localhost. It checks three cases: a host that does not match the current configuration
 * still resolves to the tenant that uses it, the plain host resolves to the current tenant, and an
 * unknown host resolves to none.
 */
package com.ralnenix.ogkit.base.tenant

import android.app.Application
import com.ralnenix.ogkit.base.configuration.features.AllowedDomainsFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TenantHostAssociationProviderTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Used by the repository for its coroutines; cancelled after the test.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun linkHostOfAnotherTenantsShopFindsThatTenant() {
        // The same tenants instance is shared by the repository, the locale mapping and the
        // provider.
        val tenants = AssetsFilesTenantsProvider(context)
        val repository = TenantRepositoryImpl(
            TenantIdLocalDataSource(MemoryTenantIdStore("de")), tenants, SystemLocaleTenantMapping(context, tenants), scope,
        )
        // The two MutableStateFlows stand for the current configuration, both naming localhost.
        val provider = TenantHostAssociationProvider(
            tenants,
            MutableStateFlow(BaseUrlFeatureConfiguration(web = "https://localhost/")),
            MutableStateFlow(AllowedDomainsFeatureConfiguration(domains = listOf("localhost"))),
            repository,
        )

        // The Austrian shop's host is not the current (German) configuration's, but its tenant's.
        assertFalse(provider.hostMatchesCurrentConfiguration("at.localhost"))
        assertEquals("at", provider.findTenantMatchingHost("at.localhost")?.identifier)
        // The plain localhost resolves to the stored "de" tenant.
        assertEquals("de", provider.findTenantMatchingHost("localhost")?.identifier)
        // A host that no tenant uses resolves to null.
        assertNull(provider.findTenantMatchingHost("elsewhere.test"))
    }
}
