package com.ralnenix.ogkit.navigation

import kotlinx.coroutines.flow.Flow

/** Asks the tab with the given id to reload its content. */
interface TabInvalidator {
    val invalidateTabEvents: Flow<String>

    fun invalidateTab(id: String)
}
