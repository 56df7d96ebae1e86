package com.ralnenix.ogkit.web

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.web.ui.WebScreen

/** The web screen in every tab: the destination of [WebRoute], which [WebFragmentUrlHandler] opens. */
class WebNavGraphContributor : NavGraphContributor {
    override fun NavGraphBuilder.createNavGraphEntries() {
        composable<WebRoute> { WebScreen(it.toRoute()) }
    }
}
