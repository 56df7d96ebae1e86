package com.ralnenix.ogkit.tenantselection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.compose.LargeScreenDialog

/**
 * Dialog for tenant selection. Hosts the [TenantSelection] UI inside a [LargeScreenDialog].
 *
 * @param scope the catalog scope the dialog is registered in
 */
object TenantSelectionDialog {

    @Composable
    operator fun invoke(scope: CatalogScope, spec: TenantSelectionDialogSpec) {
        // remember(spec) keeps one dismiss lambda across recompositions until spec changes, so the
        // dialog is not handed a new callback each time.
        LargeScreenDialog(
            onDismiss = remember(spec) {
                { spec.onAbort() }
            },
            0f,
            null,
        ) {
            TenantSelection(scope, spec)
        }
    }
}
