package com.ralnenix.blossom.airship

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.ogkit.base.tenant.TenantRepository

/** Sets the Airship country attribute for the current tenant, and again after each country switch. */
internal class SetCountryAttributeOnTenantChange(
    private val tenantRepository: TenantRepository,
    private val l10n: OGL10n,
    private val countryAttributeUpdater: CountryAttributeUpdater,
) : AirshipInitializerAction {
    override suspend fun doAfterAirshipTakeOff() {
        tenantRepository.tenantFlow.collect { countryAttributeUpdater.update(it, l10n) }
    }
}
