/*
 * Exposes the selected tenant as a StateFlow derived from the stored tenant id. An unknown id
 * falls back to the system-locale tenant, then the default tenant, then the first tenant. The
 * initial value blocks on the first stored id and persists whichever fallback it picks. The flow
 * mapping persists only the last fallback.
 */
package com.ralnenix.ogkit.base.tenant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class TenantRepositoryImpl(
    private val localDataSource: TenantIdLocalDataSource,
    private val tenantsProvider: AssetsFilesTenantsProvider,
    private val systemLocaleTenantMapping: SystemLocaleTenantMapping,
    private val coroutineScope: CoroutineScope,
) : TenantRepository {
    /**
     * Eager sharing starts collecting at construction, and getInitialTenant runs during
     * construction, blocking the constructing thread.
     */
    override val tenantFlow =
        localDataSource.tenantId
            .map { tenantId ->
                tenantsProvider.findTenantById(tenantId) ?: run {
                    systemLocaleTenantMapping.findTenantFromSystemLocale()
                        ?: tenantsProvider.getTenants().find { it.isDefault }
                        ?: tenantsProvider.getTenants().first().also { tenant ->
                            setTenantId(tenant.identifier)
                        }
                }
            }
            .stateIn(coroutineScope, SharingStarted.Eagerly, getInitialTenant())

    // Resolves the stored tenant; any fallback tenant is persisted as the new selection.
    private fun getInitialTenant(): Tenant = runBlocking {
        tenantsProvider.findTenantById(localDataSource.tenantId.first())
            ?: (systemLocaleTenantMapping.findTenantFromSystemLocale()
                ?: tenantsProvider.getTenants().find { it.isDefault }
                ?: tenantsProvider.getTenants().first()).also { tenant ->
                setTenantId(tenant.identifier)
            }
    }

    /**
     * Fire-and-forget: this returns before the write finishes, and the change reaches callers only
     * through tenantFlow.
     */
    override fun setTenantId(tenantId: String) {
        coroutineScope.launch { localDataSource.setTenantId(tenantId) }
    }
}
