package com.ralnenix.blossom.search.repository

import com.ralnenix.blossom.search.repository.data.shortcuts.Shortcut
import kotlinx.coroutines.flow.Flow

/** Gives shortcuts for the search screen. */
interface SearchShortcutContributor {
    val shortcuts: Flow<List<Shortcut>>
}
