package com.ralnenix.ogkit.download.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.ralnenix.ogkit.navigation.NavGraphContributor

/** The download screen in every tab: the destination of [DownloadRoute]. */
class DownloadNavGraphContributor : NavGraphContributor {
    override fun NavGraphBuilder.createNavGraphEntries() {
        composable<DownloadRoute> { DownloadScreen(it.toRoute()) }
    }
}
