package com.ralnenix.ogkit.navigation

import android.net.Uri

/** A confirmed tenant (country shop) change and the link to load once the new base URL is in place. */
data class TenantChangeData(
    val targetTenantId: String,
    val targetTenantDisplayName: String,
    val currentTenantDisplayName: String,
    val targetUri: Uri,
    val referrerUri: Uri?,
)
