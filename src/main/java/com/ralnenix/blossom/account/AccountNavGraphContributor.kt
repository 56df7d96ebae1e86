package com.ralnenix.blossom.account

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.ralnenix.blossom.account.ui.AccountScreen
import com.ralnenix.blossom.account.ui.TenantSelectionScreenKt
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.NavGraphContributor
import kotlinx.serialization.Serializable

/** The country (tenant) selection of the account tab. */
@Serializable
data object TenantSelectionRoute : Navigation.JetpackNavigation.Route

/**
 * The account's destinations: its screen of [AccountRoute] (ModuleDefinition case 22) and the
 * country selection of [TenantSelectionRoute] (case 24).
 */
class AccountNavGraphContributor : NavGraphContributor {
    override fun NavGraphBuilder.createNavGraphEntries() {
        composable<AccountRoute> { AccountScreen() }
        composable<TenantSelectionRoute> { TenantSelectionScreenKt.TenantSelectionScreen(0, currentComposer) }
    }
}
