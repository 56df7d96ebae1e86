/*
 * Small composable holders whose invoke renders one screen piece from constructor state: the web
 * view top app bar, a bottom navigation tab, the tenant selection screen and the app bar actions.
 * The bar reads its MutableState values during composition, so writes to those states recompose
 * it. Tab content is kept under a key in a SaveableStateHolder. Tenant selection also starts
 * account observation while composed. The actions holder falls back to a fixed spacer when the
 * list is empty.
 */
package com.ralnenix.ogkit.web.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivity
import com.ralnenix.ogkit.tenantselection.Disclaimer
import com.ralnenix.ogkit.tenantselection.Tenant
import com.ralnenix.ogkit.tenantselection.TenantSelectionScaffold
import com.ralnenix.ogkit.tenantselection.TenantSelectionViewModel
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarActions

import io.grpc.internal.CallTracer

/** Top app bar of the web view screen, fed from the screen's state holders. */
internal class WebViewScreenTopAppBar(
    private val scope: CatalogScope,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val hasWebHistory: MutableState<Boolean>,
    private val actions: MutableState<List<AppBarAction>>,
    private val title: MutableState<String?>,
) {

    @Composable
    operator fun invoke() {
        // Reading each .value inside composition subscribes this bar to those states.
        scope.TopAppBar(hasWebHistory.value, actions.value, title.value, scrollBehavior)
    }
}

/** Content of a bottom navigation tab, keeping its saveable state under [key]. */
internal class BottomNavigationTabContent(
    private val stateHolder: SaveableStateHolder,
    private val key: String,
    private val activity: BottomNavigationActivity,
    private val components: BottomNavigationActivity.TabComponents,
    private val tracer: CallTracer,
) {

    @Composable
    operator fun invoke() {
        // Saveable state written by the tab's content is stored under key, so composing the same
        // key again restores it.
        stateHolder.SaveableStateProvider(key) {
            activity.TabContent(components, tracer)
        }
    }
}

/**
 * Shows the tenant list from the tenants state, routes a chosen tenant through the view model, and
 * observes the account while shown.
 */
internal class TenantSelectionContent(
    private val viewModel: TenantSelectionViewModel,
    private val onTenantSelected: (Tenant) -> Unit,
    private val content: @Composable () -> Unit,
    private val disclaimer: Disclaimer,
    private val tenants: MutableState<List<Tenant>>,
) {

    @Composable
    operator fun invoke() {
        TenantSelectionScaffold(
            tenants.value,
            { tenant -> viewModel.selectTenant(tenant, onTenantSelected) },
            content,
            disclaimer = disclaimer,
        )
        // The constant key makes the effect start once on entering composition, not on each
        // recomposition; it is cancelled when this content leaves composition.
        LaunchedEffect("account") {
            viewModel.observeAccount()
        }
    }
}

/**
 * Renders the top app bar's actions, or just a spacer when there are none.
 */
internal class TopAppBarActionsContent(
    private val scope: CatalogScope,
    private val actions: List<AppBarAction>,
    private val selected: Set<String>,
    private val navigationIcon: (@Composable () -> Unit)?,
    private val scrollBehavior: TopAppBarScrollBehavior,
) {

    @Composable
    operator fun invoke() {
        if (actions.isEmpty()) {
            // Keeps the bar's end padding when there are no actions.
            Spacer(Modifier.size(16.dp))
        } else {
            // Only whether a navigation icon exists is passed on; the icon itself is not rendered
            // here.
            scope.TopAppBarActions(actions, selected, navigationIcon != null, scrollBehavior)
        }
    }
}
