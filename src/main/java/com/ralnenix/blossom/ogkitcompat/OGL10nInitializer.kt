package com.ralnenix.blossom.ogkitcompat

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.getAppKitFlow
import com.ralnenix.blossom.base.BuildConfiguration
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.ogkit.base.tenant.TenantRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

/**
 * Initializes OgKit L10n stuff
 */
class OGL10nInitializer(
    private val coroutineScope: CoroutineScope,
    private val tenants: TenantRepository,
    private val l10n: OGL10n,
    private val buildConfiguration: BuildConfiguration
) : PostCreate {

    /**
     * Collection runs in coroutineScope, so the mapping lives as long as that scope and runs once
     * for every tenant emission, with the tenant's locale and the build's project.
     */
    override fun onPostCreate() {
        tenants.tenantFlow.map { tenant ->
            l10n.getAppKitFlow(tenant.locale, buildConfiguration.projectName)
        }.launchIn(coroutineScope)
    }

}
