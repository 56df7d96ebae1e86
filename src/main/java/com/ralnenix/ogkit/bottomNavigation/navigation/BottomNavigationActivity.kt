/*
 * Hosts a separate Jetpack Navigation back stack for each bottom-navigation tab inside one Compose
 * screen, with the tabs and their selection owned by a view model. Navigation requests enter
 * through handleNavigation and become view model calls; the view model answers with open-tab
 * events, which NavigationContent collects while the screen is started and applies through
 * handleOpenTabEvent, resetNavGraph and safeNavigate. Each tab's controller state is saved to a
 * Bundle under its tab id and rebuilt from it. A per-tab isResetting flag is set by resetNavGraph
 * and cleared by NavHost, which turns off transitions in between. Every navigation waits until the
 * target controller has a back stack entry, for at most ten seconds.
 */
package com.ralnenix.ogkit.bottomNavigation.navigation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.NavHost as JetpackNavHost
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import com.ralnenix.ogkit.navigation.ExternalNavigation
import com.ralnenix.ogkit.navigation.LocalNavController
import com.ralnenix.ogkit.navigation.LocalTabContext
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation
import com.ralnenix.ogkit.navigation.Navigation.ResetDestination
import com.ralnenix.ogkit.navigation.Navigation.ResetEverything
import com.ralnenix.ogkit.navigation.NavigationActivity
import com.ralnenix.ogkit.navigation.SafeLocalNavController
import com.ralnenix.ogkit.navigation.SafeLocalTabContext
import com.ralnenix.ogkit.ui.ComposeThemeProvider
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.web.WebRoute
import com.ralnenix.ogkit.web.hasEqualBaseAs
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.compose.koinInject

/**
 * Base activity for apps using the bottom navigation component.
 */
abstract class BottomNavigationActivity : NavigationActivity() {

    /**
     * Resolved through Koin's viewModel delegate, so it is created on first access. It supplies
     * tab ids, the current tab, start destinations and tab contexts, and it emits the open-tab
     * events.
     */
    val bottomNavViewModel: BottomNavigationViewModel by viewModel()

    /**
     * Kept so the ResetTabOrGoBackIfAlreadyReset branch can switch it off for one dispatch; it
     * stays null until onCreate runs.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Per-tab bundle. resetNavGraph writes isResetting = true and NavHost reads it and sets it
     * back to false, so both must get the same MutableState from here.
     */
    class TabComponents(
        val tabId: String,
        val controller: NavHostController,
        val graph: NavGraph,
        val isResetting: MutableState<Boolean>,
    )

    /**
     * Read-only map keyed by tab id that delegates to the given map; it is the value held by
     * rememberSaveable in NavigationContent.
     */
    class Tabs(tabs: Map<String, TabComponents>) : Map<String, TabComponents> by tabs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No lifecycle owner is passed, so the callback stays registered for the activity's
        // lifetime. While it is enabled, back presses go to the view model and not to callbacks
        // added earlier or the default finish.
        backPressedCallback = onBackPressedDispatcher.addCallback {
            bottomNavViewModel.onBackPressed()
        }
    }

    override fun handleNavigation(navigation: Navigation) {
        // A back press is dispatched before the new navigation is applied, so with popPredecessor
        // the current screen is first popped through the view model's back handling; the same
        // applies to external navigation below.
        if (navigation is JetpackNavigation && navigation.popPredecessor) {
            onBackPressedDispatcher.onBackPressed()
        }
        if (navigation is ExternalNavigation && navigation.popPredecessor) {
            onBackPressedDispatcher.onBackPressed()
        }
        when (navigation) {
            is JetpackNavigation -> {
                bottomNavViewModel.openTab(navigation, reset = false)
            }

            is ResetDestination -> {
                // Drops the intent's data URI before the tab is reset to its start destination.
                intent.data = null
                bottomNavViewModel.openTab(navigation.startDestination, reset = true)
            }

            is ResetEverything -> {
                intent.data = null
                bottomNavViewModel.reset()
                // The optional follow-up navigation is handled recursively after the view model
                // reset, so for example a JetpackNavigation inside it opens its tab on the freshly
                // reset state.
                navigation.navigation?.let { handleNavigation(it) }
            }

            else -> {
                super.handleNavigation(navigation)
            }
        }
    }

    /** A tab chosen in the bottom navigation bar. */
    fun onNavigationItemClicked(entry: BottomNavigationViewEntry) {
        // Only informs the view model; the visible tab changes when currentTabId emits the new id.
        bottomNavViewModel.selectTab(entry.id)
    }

    @Composable
    fun NavigationContent(
        modifier: Modifier = Modifier,
        transitions: NavHostTransitions,
        navigators: Map<String, List<Navigator<*>>>,
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current
        val catalog = koinInject<MutableElementCatalog>()
        val tabIds = bottomNavViewModel.tabIds
        val context = LocalContext.current
        // Keyed by tabIds, so a new set of tab ids builds new controllers. Saving stores each
        // controller's state under its tab id. Restoring rebuilds exactly the keys found in the
        // bundle: with "home" and "search" saved, two TabComponents are created, each restoring
        // its own bundle.
        val tabs = rememberSaveable(
            tabIds,
            saver = Saver(
                save = { tabs ->
                    Bundle().apply {
                        tabs.forEach { (tabId, tab) -> putBundle(tabId, tab.controller.saveState()) }
                    }
                },
                restore = { bundle ->
                    Tabs(
                        bundle.keySet().associateWith { tabId ->
                            createTabComponents(tabId, context, navigators, bundle.getBundle(tabId))
                        }
                    )
                },
            ),
        ) {
            // First creation, with nothing to restore, so every controller starts empty.
            Tabs(tabIds.associateWith { tabId -> createTabComponents(tabId, context, navigators, null) })
        }

        // Launched once for this composition. The events are only collected while the lifecycle is
        // at least STARTED, and collection starts again each time it returns to STARTED.
        LaunchedEffect(Unit) {
            bottomNavViewModel.openTabEvents
                .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event -> handleOpenTabEvent(tabs, event) }
        }

        val currentTabId by bottomNavViewModel.currentTabId.collectAsState()
        val scope = LocalLifecycleOwner.current.lifecycleScope
        // On each resume or tab change, a wait for the current tab's controller is started on the
        // lifecycle scope. Its result is not used, and the job is cancelled on the next pause or
        // dispose.
        LifecycleResumeEffect(currentTabId) {
            val job = scope.launch {
                tabs[currentTabId]?.controller?.waitUntilReady()
            }
            onPauseOrDispose { job.cancel() }
        }

        // Keyed by tab id, it keeps a tab's saveable UI state while AnimatedContent removes that
        // tab from composition.
        val stateHolder = rememberSaveableStateHolder()
        koinInject<ComposeThemeProvider>().ComposeTheme {
            val catalogScope = remember { CatalogScope(catalog) }
            // Animates between tabs whenever currentTabId changes. A tab id with no entry in tabs
            // renders nothing.
            AnimatedContent(
                targetState = currentTabId,
                modifier = modifier,
                label = "NavHostAnimation",
            ) { tabId ->
                val tab = tabs[tabId]
                if (tab != null) {
                    // The same controller is offered under both locals, together with the shared
                    // catalog scope.
                    CompositionLocalProvider(
                        LocalCatalogScope provides catalogScope,
                        LocalNavController provides tab.controller,
                        SafeLocalNavController provides tab.controller,
                    ) {
                        stateHolder.SaveableStateProvider(tabId) {
                            NavHost(tab, transitions)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun NavHost(tab: TabComponents, transitions: NavHostTransitions) {
        val controller = tab.controller
        var isResetting by tab.isResetting
        // Restarts only if the controller instance changes. Every emission of visibleEntries sets
        // isResetting to false, so transitions stay off only until the navigator publishes its
        // next set of visible entries.
        LaunchedEffect(controller) {
            // Re-enable transitions once the back stack has produced new visible entries
            controller.visibleEntries.collect { isResetting = false }
        }
        // Looked up once per tab id and handed to every screen in this tab's graph.
        val tabContext = remember(tab.tabId) { bottomNavViewModel.getTabContext(tab.tabId) }
        CompositionLocalProvider(
            LocalTabContext provides tabContext,
            SafeLocalTabContext provides tabContext,
        ) {
            // Transitions are disabled while a tab is being reset
            JetpackNavHost(
                navController = controller,
                graph = tab.graph,
                enterTransition = {
                    val transition = transitions.enterTransition(this)
                    if (isResetting) EnterTransition.None else transition
                },
                exitTransition = {
                    val transition = transitions.exitTransition(this)
                    if (isResetting) ExitTransition.None else transition
                },
                popEnterTransition = {
                    val transition = transitions.popEnterTransition(this)
                    if (isResetting) EnterTransition.None else transition
                },
                popExitTransition = {
                    val transition = transitions.popExitTransition(this)
                    if (isResetting) ExitTransition.None else transition
                },
            )
        }
    }

    /**
     * The tab's extra navigators are looked up by its id, or none. Saved state is restored before
     * the graph is built and handed to the NavHost, because a controller rebuilds a restored back
     * stack only when its graph is set after restoreState.
     */
    private fun createTabComponents(
        tabId: String,
        context: Context,
        navigators: Map<String, List<Navigator<*>>>,
        savedState: Bundle?,
    ): TabComponents {
        val controller = createNavController(context, navigators[tabId].orEmpty())
        savedState?.let { controller.restoreState(it) }
        val graph = createNavGraph(controller, tabId)
        return TabComponents(tabId, controller, graph, mutableStateOf(false))
    }

    fun createNavGraph(
        navController: NavHostController,
        route: String
    ): NavGraph {
        // Every NavGraphContributor in Koin's root scope adds its entries to a graph that starts
        // at the tab's start destination. distinctBy keeps only the first instance of each
        // contributor class.
        val rootScope = getKoin().scopeRegistry.rootScope
        val startDest = bottomNavViewModel.getStartDestination(route)
        return navController.createGraph(startDest.route) {
            rootScope.getAll<NavGraphContributor>()
                .distinctBy { it::class }
                .forEach { contributor -> with(contributor) { createNavGraphEntries() } }
        }
    }

    /**
     * Each branch ignores a tab id that has no entry in tabs. SwitchTab needs nothing here because
     * the visible tab follows currentTabId.
     */
    private suspend fun handleOpenTabEvent(tabs: Tabs, event: OpenTabEvent) {
        when (event) {
            is OpenTabEvent.SwitchTab -> Unit

            is OpenTabEvent.ResetTab -> {
                tabs[event.tabId]?.let { tab ->
                    resetNavGraph(tab, bottomNavViewModel.getStartDestination(tab.tabId))
                }
            }

            is OpenTabEvent.NavigateInCurrentTab -> {
                val route = event.jetpackNavigation.route
                tabs[event.tabId]?.controller?.let { safeNavigate(navController = it, route = route) }
            }

            is OpenTabEvent.NavigateAndResetTargetTabBackstack -> {
                tabs[event.tabId]?.let { tab -> resetNavGraph(tab, event.jetpackNavigation) }
            }

            is OpenTabEvent.NavigateAndResetCompleteBackStack -> {
                navigateAndResetCompleteBackStack(tabs, event)
            }

            is OpenTabEvent.ResetTabOrGoBackIfAlreadyReset -> {
                val startDestination = bottomNavViewModel.getStartDestination(event.tabId)
                // toRoute throws when the current entry's route is not a WebRoute; that case, like
                // a missing tab or entry, is treated as null.
                val currentRoute = try {
                    tabs[event.tabId]?.controller?.currentBackStackEntry?.toRoute<WebRoute>()
                } catch (e: Exception) {
                    null
                }
                // Null when the start destination is not a WebRoute. The check below then compares
                // the start URL with the current entry's URL using hasEqualBaseAs.
                val startUrl = (startDestination.route as? WebRoute)?.url
                // The tab already shows its start page, so leave it via the default back handling
                if (Uri.parse(startUrl ?: "").hasEqualBaseAs(Uri.parse(currentRoute?.url ?: ""))) {
                    // The callback is disabled during dispatch so the back press reaches the
                    // remaining handlers instead of looping back into the view model.
                    backPressedCallback?.isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    backPressedCallback?.isEnabled = true
                } else {
                    // Otherwise the tab is reset to its start destination.
                    tabs[event.tabId]?.let { tab -> resetNavGraph(tab, startDestination) }
                }
            }

            is OpenTabEvent.NavigateAndKeepTargetTabBackstack -> {
                val route = event.jetpackNavigation.route
                tabs[event.tabId]?.controller?.let { safeNavigate(navController = it, route = route) }
            }
        }
    }

    /**
     * Resets the back stack of all tabs to their start destination and then
     * navigates to the event's route in its tab.
     */
    suspend fun navigateAndResetCompleteBackStack(
        tabs: Tabs,
        event: OpenTabEvent.NavigateAndResetCompleteBackStack,
    ) {
        // Tabs are reset one after another. Each reset suspends in safeNavigate, so a tab whose
        // controller never becomes ready holds up the rest for up to ten seconds.
        tabs.forEach { (_, tabComponents) ->
            resetNavGraph(tabComponents, bottomNavViewModel.getStartDestination(tabComponents.tabId))
        }
        // Runs after every reset, so the target tab ends up with the new route on top of its
        // freshly reset back stack.
        tabs[event.tabId]?.controller?.run {
            val route = event.jetpackNavigation.route
            safeNavigate(navController = this, route = route)
        }
    }

    suspend fun resetNavGraph(
        tab: TabComponents,
        navigation: JetpackNavigation,
    ) {
        val controller = tab.controller
        // A controller without an entry has never shown its graph, so there is nothing to reset: its
        // graph starts at the start destination, and another route opens over it once it is ready.
        // Returning here also keeps isResetting false, which matters because only visibleEntries
        // emissions clear it.
        if (controller.currentBackStackEntry == null) {
            if (navigation.route != bottomNavViewModel.getStartDestination(tab.tabId).route) {
                safeNavigate(navController = controller, route = navigation.route)
                // The view model is told only when a route was actually opened over the untouched
                // start destination.
                bottomNavViewModel.onTabRecreated(tab.tabId)
            }
            return
        }

        // Disable the NavHost transitions while the tab is being reset
        tab.isResetting.value = true

        // Pop up to 100 entries to clear the back stack, including the start destination
        repeat(100) {
            // Once the stack is empty, further calls pop nothing. A stack deeper than 100 entries
            // keeps its lowest entries.
            controller.popBackStack()
        }

        // The graph itself is not rebuilt; only the requested route is opened on the emptied back
        // stack.
        safeNavigate(navController = controller, route = navigation.route)
        bottomNavViewModel.onTabRecreated(tab.tabId)
    }

    /**
     * If the controller is not ready within the timeout, the navigation is dropped without an
     * error.
     */
    suspend fun safeNavigate(navController: NavController, route: JetpackNavigation.Route) {
        if (!navController.waitUntilReady()) {
            return
        }
        navController.navigate(route)
    }

    /**
     * Waits up to ten seconds for the controller to have a back stack entry.
     */
    @OptIn(FlowPreview::class)
    suspend fun NavController.waitUntilReady(): Boolean {
        // The entry flow only emits non-null entries. If none arrives within ten seconds, timeout
        // throws, catch swallows the exception, the flow ends empty, firstOrNull gives null and
        // the result is false.
        return currentBackStackEntryFlow
            .timeout(10.seconds)
            .catch { }
            .firstOrNull() != null
    }

    companion object {
        /**
         * Lets Java callers call it as a static method on the activity class.
         */
        @JvmStatic
        fun createNavController(context: Context, navigators: List<Navigator<*>>): NavHostController {
            return NavHostController(context).apply {
                // The Compose and dialog navigators are added first, so an extra navigator with
                // the same name replaces them, because the provider keeps one navigator per name.
                navigatorProvider.addNavigator(ComposeNavigator())
                navigatorProvider.addNavigator(DialogNavigator())
                navigators.forEach { navigator -> navigatorProvider.addNavigator(navigator) }
            }
        }
    }
}
