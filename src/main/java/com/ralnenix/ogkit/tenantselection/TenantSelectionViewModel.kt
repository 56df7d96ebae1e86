/*
 * Turns the user-facing tenants into selection items with the current tenant marked, and records a
 * new choice. tenantInfo rebuilds the item list each time the repository's tenant flow emits.
 * onTenantSelected sends a click event to tracking and then writes the chosen identifier to the
 * repository.
 */
package com.ralnenix.ogkit.tenantselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.tenant.DefaultUserFacingTenantsProvider
import com.ralnenix.ogkit.base.tenant.Tenant
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.base.tenant.getTenant
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class TenantSelectionViewModel(
    userFacingTenantsProvider: DefaultUserFacingTenantsProvider,
    private val tenantRepository: TenantRepository,
    private val trackingDealer: TrackingDealer,
) : ViewModel() {
    val userFacingTenants = userFacingTenantsProvider.tenantsProvider.tenants
    /**
     * The flow starts eagerly in viewModelScope, and its initial list is built from getTenant(),
     * so collectors get a filled list before tenantFlow first emits.
     */
    val tenantInfo: StateFlow<List<TenantSelectionItem>> = tenantRepository
        .tenantFlow
        .map { selectedTenant ->
            userFacingTenants.toItems(selectedTenant)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = userFacingTenantsProvider.tenantsProvider.tenants.toItems(tenantRepository.getTenant()),
        )

    fun onTenantSelected(tenant: Tenant) {
        trackingDealer.trackEvent(
            ClickEvent(
                name = "countrySelection",
                parameters = mapOf("locale" to tenant.locale.toLanguageTag()),
            ),
        )

        // Tracking happens before this write; the event's locale parameter is the tenant locale as
        // a language tag from toLanguageTag().
        tenantRepository.setTenantId(tenant.identifier)
    }

    /**
     * Items are matched by identifier, not by object equality; for example, tenants A and B with
     * current tenant B yield A unselected and B selected.
     */
    private fun List<Tenant>.toItems(selectedTenant: Tenant): List<TenantSelectionItem> = map {
        TenantSelectionItem(
            it,
            isSelected = it.identifier == selectedTenant.identifier,
        )
    }
}
