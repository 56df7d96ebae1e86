/*
 * Runs the main activity on top of a bottom-navigation base activity. onCreate enables
 * edge-to-edge drawing and sets Compose content wrapped in the injected theme. Navigation events
 * arrive through handleNavigation, which sends detours to the injected navigator, applies
 * visibility events to the bottom-nav view model and passes anything else to the base class. The
 * composables read that view model's state, so the bar's visibility and the active tab's bottom
 * sheet follow it. ConfigureSystemBars makes both system bars transparent and picks icon contrast
 * from the theme colors.
 */
package com.ralnenix.blossom.ogkitcompat

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralnenix.blossom.base.BottomNavVisibilityNavigation
import com.ralnenix.blossom.ogkitcompat.navigation.DetourNavigation
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivity
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.ComposeThemeProvider
import com.galtaza.material3.navigation.BottomSheetNavigator
import com.galtaza.material3.navigation.ModalBottomSheetLayout
import org.koin.android.ext.android.inject

class MainActivity : BottomNavigationActivity() {
    /**
     * Koin resolves both dependencies lazily on first access, so a matching definition must be
     * registered before handleNavigation or onCreate uses them.
     */
    private val navigator: Navigator by inject()
    private val composeThemeProvider: ComposeThemeProvider by inject()

    @Composable
    fun BottomNavigation() {
        // collectAsState recomposes this function whenever the flag changes, which restarts the
        // enter or exit animation below.
        val visible = bottomNavViewModel.showBottomNavigation.collectAsState().value

        // The bar slides in and out by its full height while expanding or shrinking.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(initialOffsetY = { it }) + expandVertically(),
            exit = slideOutVertically(targetOffsetY = { it }) + shrinkVertically()
        ) {
            // BottomNavigationContent is built from the activity, and its result is invoked with
            // the AnimatedVisibilityScope as receiver.
            BottomNavigationContent(this@MainActivity)(this)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun BottomSheetNavigationHost(
        bottomSheetNavigatorsPerTab: Map<String, BottomSheetNavigator>, content: @Composable (() -> Unit)
    ) {

        // The current tab id picks which BottomSheetNavigator the sheet layout uses, so switching
        // tabs swaps the sheet host.
        val currentHashValue =
            bottomNavViewModel.currentTabId.collectAsState().value
        // Each tab id needs an entry in bottomSheetNavigatorsPerTab, because a missing one makes the !!
        // throw a NullPointerException during composition.
        val navigator = bottomSheetNavigatorsPerTab[currentHashValue]!!

        ModalBottomSheetLayout(
            bottomSheetNavigator = navigator,
            containerColor = Theme.colors.background.primary,
            dragHandle = { BottomSheetDefaults.DragHandle() },
            content = { content() }
        )
    }

    @Composable
    fun ConfigureSystemBars() {
        val systemUiController = rememberSystemUiController()
        // Icons turn dark only when luminance exceeds 0.5. For example, a white bar (luminance
        // 1.0) gets dark icons and a black bar (0.0) gets light ones.
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = Theme.colors.background.bar.topAppBar.luminance() > .5f
        )

        systemUiController.setNavigationBarColor(
            color = Color.Transparent,
            darkIcons = Theme.colors.background.bar.navigationBar.luminance() > .5f
        )
    }

    override fun handleNavigation(navigation: Navigation) {
        // The branches are checked in order, so a navigation object matching both types is treated
        // as a detour.
        when (navigation) {
            is DetourNavigation -> {
                navigator.navigate(navigation.newUrl, navigation.referer)
            }
            is BottomNavVisibilityNavigation -> {
                bottomNavViewModel.showBottomNavigationBar(navigation.visible)
            }
            else -> super.handleNavigation(navigation)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // the options menu must be invalidated so it reflects the new configuration
        delegate.invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContent so the content draws behind the system bars, which
        // ConfigureSystemBars leaves transparent.
        enableEdgeToEdge()
        setContent {
            composeThemeProvider.ComposeTheme {
                CatalogContent(this@MainActivity)
            }
        }

    }

}
