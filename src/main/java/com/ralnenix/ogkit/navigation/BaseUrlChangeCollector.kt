package com.ralnenix.ogkit.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

// Loads the URI of the tenant change once the new base URL is in place and stops collecting
internal fun NavigationViewModel.onBaseUrlChanged(
    tenantChangeData: TenantChangeData,
    coroutineScope: CoroutineScope
) {
    navigator.navigate(tenantChangeData.targetUri.toString(), null)
    // Cancelling ends the collection, so later base URL changes load nothing.
    coroutineScope.cancel()
}
