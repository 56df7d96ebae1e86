package com.ralnenix.ogkit.search.api

/** Opens the app's search. */
interface SearchNavigator {
    fun openSearch()
}
