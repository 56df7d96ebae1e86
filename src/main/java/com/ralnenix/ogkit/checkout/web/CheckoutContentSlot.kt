/*
 * Shows the tenant list with its disclaimer inside the given padding, and calls setupView on the
 * host view after first composition.
 */
package com.ralnenix.ogkit.checkout.web

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.tenantselection.Disclaimer
import com.ralnenix.ogkit.tenantselection.Tenant
import com.ralnenix.ogkit.tenantselection.TenantSelectionUi
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.resilience.ErrorHandling
import com.ralnenix.ogkit.ui.resilience.LayeredErrorHandling

@Composable
internal fun CheckoutContentPadding(
    paddingValues: PaddingValues,
    onTenantSelected: (Tenant) -> Unit,
    disclaimer: Disclaimer,
    tenants: List<Tenant>,
) {
    val view = LocalView.current
    // Unlike CheckoutContentTenants, setupView gets no l10n argument here; keyed on the view, it
    // re-runs only when LocalView changes.
    LaunchedEffect(view) {
        view.setupView()
    }
    // Padding becomes a modifier on the list, and each selection goes straight to the caller's
    // callback.
    TenantSelectionUi(
        tenants = tenants,
        onTenantSelected = onTenantSelected,
        modifier = Modifier.padding(paddingValues = paddingValues),
        disclaimer = disclaimer,
    )
}
