/*
 * Adds the deals screen to the navigation graph; each entry's arguments are decoded back into a
 * DealsRoute and handed to DealsScreen.
 */
package com.ralnenix.blossom.deals.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.ralnenix.blossom.deals.ui.DealsScreen
import com.ralnenix.ogkit.navigation.NavGraphContributor

class DealsNavGraphContributor : NavGraphContributor {
    override fun NavGraphBuilder.createNavGraphEntries() {
        composable<DealsRoute> { DealsScreen(it.toRoute()) }
    }
}
