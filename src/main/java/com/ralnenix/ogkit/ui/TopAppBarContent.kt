package com.ralnenix.ogkit.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.tenantselection.TenantSelectionDialogSpec
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGAssets

/** The close icon at the start of the tenant selection dialog's top app bar: it dismisses the dialog. */
@Composable
fun TenantSelectionDialogSpec.TopAppBarContent(scope: CatalogScope) {
    IconButton(onClick = onDialogDismissed) {
        Icon(LocalOGAssets.current.icons.close.getPainter(), getString("general.close"))
    }
}
