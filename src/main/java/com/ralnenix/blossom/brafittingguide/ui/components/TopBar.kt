/*
 * Builds the screen's top app bar from a TopAppBarSpec with an empty title, a single close action
 * and an optional back icon, then passes that spec to the CatalogScope receiver's retrieve.
 * DetailsTopBar reuses TopBar with the back icon turned off.
 */
package com.ralnenix.blossom.brafittingguide.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import com.ralnenix.appkit.l10n.general
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIcon
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.catalog.elements.appbar.toComposableAction
import com.ralnenix.ogkit.ui.theme.AssetDefinition
import com.ralnenix.ogkit.ui.theme.LocalOGAssets

/**
 * The back icon is drawn only when showBackIcon is true, so onBack can only fire in that case;
 * onClose is wired to the close action.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun CatalogScope.TopBar(
    showBackIcon: Boolean,
    onBack: () -> Unit,
    onClose: () -> Unit,
) {
    // The localized close text becomes the action's label.
    val close = l10n.general.close
    val closeAction =
        AppBarAction(
            AssetDefinition.Painter { rememberVectorPainter(Icons.Filled.Close) },
            LabelSource.String(close),
            null,
            "actionClose",
            onClose,
        )
    // The title is an empty text, so the bar shows only its navigation icon and actions.
    retrieve(TopAppBarSpec(
        title = TopAppBarTitle.Text(""),
        modifier =
            Modifier.semantics {
                // Sets the bar's semantics so it does not form a separate accessibility traversal
                // group.
                isTraversalGroup = false
            },
        actions = listOf(closeAction.toComposableAction()),
        navigationIcon = {
            if (showBackIcon) {
                // The back arrow's painter comes from the current theme assets.
                TopAppBarNavigationIcon(
                    null,
                    LocalOGAssets.current.icons.homeAsUpIndicator.getPainter(),
                    onBack,
                )
            }
        },
    ))
}

/** The fit explanations' top bar: only the close action, which calls [onClose]. */
@Composable
internal fun CatalogScope.DetailsTopBar(onClose: () -> Unit) = TopBar(showBackIcon = false, onBack = {}, onClose = onClose)
