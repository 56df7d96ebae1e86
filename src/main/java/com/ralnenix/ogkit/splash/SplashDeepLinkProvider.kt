package com.ralnenix.ogkit.splash

import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider

/** Handed to [SplashViewModel] by its Koin definition, with the tenants' host association. */
class SplashDeepLinkProvider(val tenantHostAssociationProvider: TenantHostAssociationProvider)
