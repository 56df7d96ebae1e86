package com.ralnenix.ogkit.base.tenant

import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the selected tenant (country shop) of the app.
 */
interface TenantRepository {
    val tenantFlow: StateFlow<Tenant>

    fun setTenantId(tenantId: String)
}

fun TenantRepository.getTenant(): Tenant = tenantFlow.value
