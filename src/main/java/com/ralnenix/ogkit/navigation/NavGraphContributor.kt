package com.ralnenix.ogkit.navigation

import androidx.navigation.NavGraphBuilder

/** Adds a feature's destinations to the nav graph of every tab. */
interface NavGraphContributor {
    fun NavGraphBuilder.createNavGraphEntries()
}
