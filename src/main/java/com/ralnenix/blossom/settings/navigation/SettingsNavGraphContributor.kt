package com.ralnenix.blossom.settings.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.activity
import androidx.navigation.compose.composable
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.ralnenix.blossom.settings.ui.SettingsScreen
import com.ralnenix.ogkit.navigation.NavGraphContributor

/** The settings page in every tab, and the open source licences it links to (Play services' licence list). */
class SettingsNavGraphContributor : NavGraphContributor {
    override fun NavGraphBuilder.createNavGraphEntries() {
        composable<SettingsRoute> { SettingsScreen() }
        activity<OssLicencesRoute> { activityClass = OssLicensesMenuActivity::class }
    }
}
