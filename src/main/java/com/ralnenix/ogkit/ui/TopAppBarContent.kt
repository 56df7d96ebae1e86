package com.ralnenix.ogkit.ui

import androidx.compose.runtime.Composable
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.tenantselection.TenantSelectionDialogSpec
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIcon
import com.ralnenix.ogkit.ui.theme.LocalOGAssets

/** The close icon at the start of the tenant selection dialog's top app bar: it dismisses the dialog. */
@Composable
fun TenantSelectionDialogSpec.TopAppBarContent(scope: CatalogScope) {
    scope.TopAppBarNavigationIcon(getString("general.close"), LocalOGAssets.current.icons.close.getPainter(), onDialogDismissed)
}
