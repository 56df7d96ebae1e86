/*
 * Builds the checkout top app bar with a title from string resources, a close icon that calls
 * onClose, and no actions.
 */
package com.ralnenix.ogkit.checkout.web

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIcon
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import de.otto.lascana.R
import kotlin.collections.emptyList

@Composable
internal fun CheckoutContentTopBar(
    scope: CatalogScope,
    onClose: () -> Unit,
) {
    scope.TopAppBar(
        title = TopAppBarTitle.fromString(stringResource(id = R.string.checkout_title)),
        navigationIcon = {
            val icon = LocalOGAssets.current.icons.close
            scope.TopAppBarNavigationIcon(null, icon.getPainter(), onClose)
        },
        actions = emptyList(),
    )
}
