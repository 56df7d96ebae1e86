package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGAssets

/**
 * The back arrow of a web page's top app bar (a tab's or a web dialog's), shown only while the web
 * view has a history to go back in: it goes back the way the system back does, through the back
 * dispatcher.
 */
@Composable
fun CatalogScope.TopAppBarNavigationIcon(hasWebHistory: Boolean) {
    if (hasWebHistory) {
        val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        IconButton(onClick = { dispatcher?.onBackPressed() }) {
            Icon(LocalOGAssets.current.icons.homeAsUpIndicator.getPainter(), getString("general.back"))
        }
    }
}

/** A navigation icon of [painter], described by [contentDescription], that calls [onClick]. */
@Composable
fun CatalogScope.TopAppBarNavigationIcon(contentDescription: String?, painter: Painter, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(painter, contentDescription)
    }
}
