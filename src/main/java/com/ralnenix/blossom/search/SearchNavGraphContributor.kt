/*
 * Registers the search destination in a navigation graph: the typed SearchRoute maps to the
 * SearchScreen composable, with no arguments passed.
 */
package com.ralnenix.blossom.search

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.ralnenix.blossom.search.ui.SearchScreen
import com.ralnenix.ogkit.navigation.NavGraphContributor

/** The search screen of [SearchRoute], in every tab. */
class SearchNavGraphContributor : NavGraphContributor {
    override fun NavGraphBuilder.createNavGraphEntries() {
        composable<SearchRoute> { SearchScreen() }
    }
}
