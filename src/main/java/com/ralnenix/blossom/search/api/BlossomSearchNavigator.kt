package com.ralnenix.blossom.search.api

import com.ralnenix.blossom.search.SearchRoute
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.search.api.SearchNavigator

/** Opens the search screen ([SearchRoute]) in the current tab through the [navigator]. */
class BlossomSearchNavigator(private val navigator: Navigator) : SearchNavigator {
    override fun openSearch() {
        navigator.navigate(Navigation.JetpackNavigation(route = SearchRoute))
    }
}
