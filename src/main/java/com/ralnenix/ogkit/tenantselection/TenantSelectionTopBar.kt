/*
 * Draws the top app bar for tenant selection, with the localized country selection title and a
 * navigation icon supplied by the dialog spec. The invoke function stacks padding: first the
 * caller's content padding, then an extra 8 dp at the top in popup mode, then status bar insets
 * only when shown full-screen.
 */
package com.ralnenix.ogkit.tenantselection

import android.os.Build
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.ui.TopAppBarContent
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.theme.LocalL10n
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBar
import com.ralnenix.appkit.l10n.countrySelection

/**
 * Top bar for the tenant selection screen.
 */
internal class TenantSelectionTopBar(
    private val contentPadding: PaddingValues,
    private val isShownAsPopup: Boolean,
    private val scope: CatalogScope,
    private val spec: TenantSelectionDialogSpec,
) {
    @Composable
    operator fun invoke() {
        val l10n = LocalL10n.current
        val title = l10n.countrySelection.title
        scope.TopAppBar(
            modifier = Modifier
                .padding(contentPadding)
                .padding(top = if (isShownAsPopup) 8.dp else 0.dp)
                .run {
                    // Padding modifiers add up, so on API 35 or newer in full-screen mode the
                    // status bar height goes on top of contentPadding; below 35, or as a popup,
                    // the modifier chain passes through unchanged.
                    if (!isShownAsPopup && Build.VERSION.SDK_INT >= 35)
                        padding(WindowInsets.statusBars.asPaddingValues())
                    else
                        this
                },
            title = TopAppBarTitle.Text(title),
            navigationIcon = { spec.TopAppBarContent(scope) },
        )
    }
}
