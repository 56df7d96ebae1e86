package com.ralnenix.ogkit.base.tenant

/**
 * The tenants a user can choose from: all tenants of the asset file.
 */
class DefaultUserFacingTenantsProvider(val tenantsProvider: AssetsFilesTenantsProvider)
