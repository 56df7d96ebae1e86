/*
 * Puts the assortment screen into a navigation graph as a composable destination keyed by
 * AssortmentRoute.
 */
package com.ralnenix.blossom.assortment

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.ralnenix.blossom.assortment.ui.AssortmentScreen
import com.ralnenix.ogkit.navigation.NavGraphContributor

/** The assortment screen of [AssortmentRoute], in every tab. */
class AssortmentNavGraphContributor : NavGraphContributor {
    override fun NavGraphBuilder.createNavGraphEntries() {
        // toRoute decodes the back stack entry's arguments into an AssortmentRoute, so
        // assortmentKey reaches the screen.
        composable<AssortmentRoute> { AssortmentScreen(it.toRoute()) }
    }
}
