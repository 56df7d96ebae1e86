package com.ralnenix.blossom.storefinder.ui.overview.components

import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.ui.theme.Theme

/** Sorts the list by the user's position, or on the map centres the user. */
@Composable
fun StoreFinderFab(onClick: () -> Unit, isMap: Boolean) {
    FloatingActionButton(onClick = onClick) {
        Icon(
            Theme.assets.__24x24.location.getPainter(),
            getString(if (isMap) "shopFinder.map.myLocation.accessibility" else "shopFinder.list.sortByLocation.accessibility"),
        )
    }
}
