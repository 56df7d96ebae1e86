// Stand-in for the material3 bottom-sheet navigation library (com.galtaza.material3.navigation), which
// the registry does not serve: a Navigator whose destinations open in a material3 ModalBottomSheet,
// with only the members this app calls.
package com.galtaza.material3.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.Navigator
import androidx.navigation.compose.LocalOwnersProvider
import androidx.navigation.get
import kotlin.reflect.KClass
import kotlin.reflect.KType

/** Shows the topmost of its destinations in a bottom sheet over the NavHost; closing the sheet pops it. */
@OptIn(ExperimentalMaterial3Api::class)
@Navigator.Name("bottomSheet")
class BottomSheetNavigator(val sheetState: SheetState) : Navigator<BottomSheetNavigator.Destination>() {

    class Destination(
        navigator: BottomSheetNavigator,
        internal val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
    ) : NavDestination(navigator), FloatingWindow

    override fun createDestination(): Destination = Destination(this) {}

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
        entries.forEach { state.push(it) }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.popWithTransition(popUpTo, savedState)
    }

    /** The entry the sheet shows, or null while the sheet is closed. */
    internal val currentEntry: NavBackStackEntry?
        @Composable get() {
            if (!isAttached) return null
            val backStack by state.backStack.collectAsState()
            return backStack.lastOrNull()
        }

    internal fun dismiss(entry: NavBackStackEntry) = state.popWithTransition(entry, false)

    internal fun transitionDone(entry: NavBackStackEntry) = state.markTransitionComplete(entry)

    /** The content of the open sheet: the current destination's content with its entry's owners. */
    val sheetContent: @Composable ColumnScope.() -> Unit = {
        val entry = currentEntry
        if (entry != null) {
            val holder = rememberSaveableStateHolder()
            entry.LocalOwnersProvider(holder) {
                (entry.destination as Destination).content(this, entry)
            }
            LaunchedEffect(entry) { transitionDone(entry) }
            DisposableEffect(entry) { onDispose { transitionDone(entry) } }
        }
    }
}

/** Draws [content], and over it the bottom sheet of [bottomSheetNavigator] while one of its destinations is open. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheetLayout(
    bottomSheetNavigator: BottomSheetNavigator,
    modifier: Modifier = Modifier,
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    content: @Composable () -> Unit,
) {
    content()
    val entry = bottomSheetNavigator.currentEntry ?: return
    ModalBottomSheet(
        onDismissRequest = { bottomSheetNavigator.dismiss(entry) },
        modifier = modifier,
        sheetState = bottomSheetNavigator.sheetState,
        containerColor = containerColor,
        dragHandle = dragHandle,
        content = bottomSheetNavigator.sheetContent,
    )
}

/** Builds a [BottomSheetNavigator.Destination] for a type-safe route. */
class BottomSheetNavigatorDestinationBuilder(
    private val sheetNavigator: BottomSheetNavigator,
    route: KClass<*>,
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>>,
    private val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
) : NavDestinationBuilder<BottomSheetNavigator.Destination>(sheetNavigator, route, typeMap) {
    override fun instantiateDestination(): BottomSheetNavigator.Destination =
        BottomSheetNavigator.Destination(sheetNavigator, content)
}

/** Adds the route [T] to the graph as a destination that opens in a bottom sheet. */
inline fun <reified T : Any> NavGraphBuilder.bottomSheet(
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
    deepLinks: List<NavDeepLink> = emptyList(),
    noinline content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
) {
    destination(
        BottomSheetNavigatorDestinationBuilder(provider[BottomSheetNavigator::class], T::class, typeMap, content)
            .apply { deepLinks.forEach { deepLink(it) } }
    )
}
