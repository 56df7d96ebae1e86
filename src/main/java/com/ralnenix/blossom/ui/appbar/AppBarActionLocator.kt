package com.ralnenix.blossom.ui.appbar

import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Finds the top app bar's actions among the registered [providers], by their type. */
class AppBarActionLocator(private val providers: List<AppBarActionProvider>) {

    /** The action of the first provider of [type]; null when no provider gives one. */
    fun getAction(type: AppBarActionType): StateFlow<AppBarAction?> =
        providers.firstOrNull { it.type == type }?.action ?: MutableStateFlow(null)
}
