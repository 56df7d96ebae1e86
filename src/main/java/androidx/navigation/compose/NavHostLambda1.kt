/*
 * Defers a call to one of two composables so Compose can run it again on recomposition. One call
 * is NavHost with a controller, a graph, an alignment and four transition functions. The other is
 * the search bar with text field, with a scope, a state, callbacks and a placeholder. Each
 * constructor fills the same shared fields with its own arguments, and the kind field tells invoke
 * how to cast them back. The search constructor always sets kind 3.
 */
package androidx.navigation.compose

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import coil3.util.FileSystemsKt
import com.ralnenix.blossom.search.ui.SearchBarState
import com.ralnenix.blossom.search.ui.components.SearchBarKt
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/**
 * Recompose callback: kinds 0 to 2 call NavHost again, any other kind calls the search bar with text field.
 */
class NavHostLambda1 : Function2<Composer, Int, Unit> {

    val kind: Int
    /**
     * Each of these fields holds either a NavHost argument or a search bar argument, never both.
     * Its name lists the two meanings in that order.
     */
    val controllerOrScope: Any?
    val graphOrSearchBarState: Any?
    val modifier: Modifier.Companion
    val alignmentOrBackPressed: Any?
    val enterOrSearchTermChanged: Function1<*, *>
    /**
     * Typed as the Function base so it can hold either a one-argument transition or a no-argument
     * callback. Invoke narrows it to Function1 or Function0.
     */
    val exitOrSearchTriggered: Function<*>
    val popEnterOrClearClick: Function<*>
    /**
     * Holds either a pop-exit transition or the nullable placeholder string, so it is typed Any?.
     */
    val popExitOrPlaceholder: Any?

    // NavHost 复合函数内部
    constructor(
        navController: NavHostController,
        graph: NavGraph,
        modifier: Modifier.Companion,
        contentAlignment: BiasAlignment,
        enterTransition: Function1<*, *>,
        exitTransition: Function1<*, *>,
        popEnterTransition: Function1<*, *>,
        popExitTransition: Function1<*, *>,
        dirty: Int,
        kind: Int
    ) {
        // The caller must pass 0, 1 or 2 here. Any other value sends invoke down the search
        // branch, where casting the NavHostController to CatalogScope throws ClassCastException.
        this.kind = kind
        this.controllerOrScope = navController
        this.graphOrSearchBarState = graph
        this.modifier = modifier
        this.alignmentOrBackPressed = contentAlignment
        this.enterOrSearchTermChanged = enterTransition
        this.exitOrSearchTriggered = exitTransition
        this.popEnterOrClearClick = popEnterTransition
        this.popExitOrPlaceholder = popExitTransition
    }

    // 搜索框
    constructor(
        viewModel: CatalogScope,
        searchBarState: SearchBarState,
        onBackPressed: Function0<*>,
        onSearchTermChanged: Function1<*, *>,
        onSearchTriggered: Function0<*>,
        onClearClick: Function0<*>,
        modifier: Modifier.Companion,
        searchBarPlaceholderState: String?,
        changed: Int
    ) {
        kind = 3
        controllerOrScope = viewModel
        graphOrSearchBarState = searchBarState
        alignmentOrBackPressed = onBackPressed
        enterOrSearchTermChanged = onSearchTermChanged
        exitOrSearchTriggered = onSearchTriggered
        popEnterOrClearClick = onClearClick
        this.modifier = modifier
        popExitOrPlaceholder = searchBarPlaceholderState
    }

    /**
     * Each branch hands its composable changed flags computed by updateChangedFlags from that
     * branch's own fixed constant, not from the changed argument.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0, 1, 2 -> {
                val dirty = AnchoredGroupPath.updateChangedFlags(3073)
                val navController = controllerOrScope as NavHostController
                val graph = graphOrSearchBarState as NavGraph
                val contentAlignment = alignmentOrBackPressed as BiasAlignment
                val exitTransition = exitOrSearchTriggered as Function1<*, *>
                val popEnterTransition = popEnterOrClearClick as Function1<*, *>
                val popExitTransition = popExitOrPlaceholder as Function1<*, *>
                // The enter transition is passed straight from its field without a cast, because
                // that field is already declared as Function1.
                FileSystemsKt.NavHost(navController, graph, modifier, contentAlignment, enterOrSearchTermChanged,
                        exitTransition, popEnterTransition, popExitTransition, composer, dirty)
            }
            else -> {
                // 搜索框
                val dirty = AnchoredGroupPath.updateChangedFlags(9)

                val viewModel = controllerOrScope as CatalogScope
                val searchBarState = graphOrSearchBarState as SearchBarState
                val onBackPressed = alignmentOrBackPressed as Function0<*>
                val onSearchTriggered = exitOrSearchTriggered as Function0<*>
                val onClearClick = popEnterOrClearClick as Function0<*>
                // A null placeholder passes through unchanged, because the cast to String? accepts
                // null.
                val searchBarPlaceholderState = popExitOrPlaceholder as String?

                SearchBarKt.SearchBarWithTextField(viewModel, searchBarState,
                        onBackPressed, enterOrSearchTermChanged, onSearchTriggered,
                        onClearClick, modifier, searchBarPlaceholderState,
                        composer, dirty)
            }
        }
    }
}
