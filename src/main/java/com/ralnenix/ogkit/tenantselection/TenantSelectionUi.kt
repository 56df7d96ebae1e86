package com.ralnenix.ogkit.tenantselection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.base.tenant.Tenant
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.ComposableSpec
import com.ralnenix.ogkit.ui.layout.LargeScreenContainer
import com.ralnenix.ogkit.ui.scaffold.OGKitScaffold
import com.ralnenix.ogkit.ui.theme.LocalOGTypography
import org.koin.compose.viewmodel.koinViewModel

/** A hint under the tenants, in [style]. */
class Disclaimer(val text: String, val style: TextStyle)

/** A tenant of the selection; [isSelected] marks the current one. */
class TenantSelectionItem(val tenant: Tenant, val isSelected: Boolean)

/** The tenant selection as a dialog: [onAbort] when it is dismissed, [onDialogDismissed] from its close icon. */
class TenantSelectionDialogSpec(
    val tenants: List<TenantSelectionItem>,
    val onTenantSelected: (Tenant) -> Unit,
    val onAbort: () -> Unit,
    val onDialogDismissed: () -> Unit,
) : ComposableSpec

/**
 * The tenant selection screen below [topBar]: the user-facing tenants, the current one selected.
 * A choice switches the tenant, then goes to [onTenantSelected].
 */
@Composable
fun TenantSelectionScreen(
    onTenantSelected: ((Tenant) -> Unit)?,
    topBar: @Composable () -> Unit,
    disclaimer: Disclaimer?,
) {
    val viewModel = koinViewModel<TenantSelectionViewModel>()
    val tenants by viewModel.tenantInfo.collectAsState()
    TenantSelectionScaffold(
        tenants,
        { tenant ->
            viewModel.onTenantSelected(tenant)
            onTenantSelected?.invoke(tenant)
        },
        topBar,
        disclaimer = disclaimer,
    )
}

/** The tenant selection dialog's content, with its top bar. */
@Composable
fun TenantSelection(scope: CatalogScope, spec: TenantSelectionDialogSpec) {
    TenantSelectionScaffold(spec.tenants, spec.onTenantSelected, { TenantSelectionTopBar(PaddingValues(), true, scope, spec)() })
}

@Composable
fun TenantSelectionScaffold(
    tenants: List<TenantSelectionItem>,
    onTenantSelected: (Tenant) -> Unit,
    topBar: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    disclaimer: Disclaimer? = null,
) {
    OGKitScaffold(modifier = modifier, topBar = topBar) { padding ->
        TenantSelectionUi(tenants, onTenantSelected, Modifier.padding(padding), disclaimer)
    }
}

/** One row per tenant, named by its display name; a tap on a row hands its tenant to [onTenantSelected]. */
@Composable
fun TenantSelectionUi(
    tenants: List<TenantSelectionItem>,
    onTenantSelected: (Tenant) -> Unit,
    modifier: Modifier = Modifier,
    disclaimer: Disclaimer? = null,
) {
    LargeScreenContainer(modifier) {
        Column {
            tenants.forEach { item ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .selectable(item.isSelected, role = Role.RadioButton) { onTenantSelected(item.tenant) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(item.tenant.displayName, Modifier.weight(1f), style = LocalOGTypography.current.copy.medium)
                    RadioButton(item.isSelected, onClick = null)
                }
            }
            disclaimer?.let { Text(it.text, Modifier.padding(16.dp), style = it.style) }
        }
    }
}
