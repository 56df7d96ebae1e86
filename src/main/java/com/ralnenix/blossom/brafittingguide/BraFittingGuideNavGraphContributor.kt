package com.ralnenix.blossom.brafittingguide

import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.dialog
import com.ralnenix.ogkit.navigation.NavGraphContributor

/** The bra fitting guide, as a dialog over the whole screen in every tab. */
class BraFittingGuideNavGraphContributor : NavGraphContributor {
    override fun NavGraphBuilder.createNavGraphEntries() {
        dialog<BraFittingGuideRoute>(dialogProperties = DialogProperties(usePlatformDefaultWidth = false)) {
            BraFittingGuideDialogContent(it)
        }
    }
}
