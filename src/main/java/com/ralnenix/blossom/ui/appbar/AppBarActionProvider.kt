package com.ralnenix.blossom.ui.appbar

import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import kotlinx.coroutines.flow.StateFlow

/** Gives the top app bar's action of its [type]; a null [action] shows none. */
interface AppBarActionProvider {
    val action: StateFlow<AppBarAction?>
    val type: AppBarActionType
}
