package com.ralnenix.ogkit.ui.catalog.elements

import androidx.compose.runtime.Composable

import com.ralnenix.ogkit.ui.catalog.CatalogScope

/** Composable lambda used to render a list-item catalog entry. */
internal val listItemLambda: @Composable CatalogScope.(ListItemSpec) -> Unit = {
    ClickableListItem(it)
}
