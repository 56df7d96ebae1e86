// Internal library members are reached the same way the compiled navigation code reaches them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy

/** Kind 0 picks the enter transition, any other kind the exit transition, depending on whether a pop is running. */
class NavHostLambda6(
    val composeNavigator: ComposeNavigator,
    val popTransition: Function1<*, *>,
    val forwardTransition: Function1<*, *>,
    val popState: MutableState<*>,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * The argument must be an AnimatedContentTransitionScopeImpl whose states are
     * NavBackStackEntry objects with ComposeNavigator destinations. Any other type throws
     * ClassCastException at the casts.
     */
    override fun invoke(o: Any?): Any? {
        val updateTransition = o as AnimatedContentTransitionScopeImpl<*>
        when (kind) {
            0 -> {
                // Enter transitions are resolved from the target entry's destination, and exit
                // transitions from the initial entry's destination.
                val destination = (updateTransition.targetState as NavBackStackEntry).destination
                        as ComposeNavigator.Destination
                val invoke: EnterTransition
                // The forward transition is used only when the navigator reports no pop and
                // popState is false. If either one is true, popTransition is picked.
                if (!composeNavigator.isPop.value && !(popState.value as Boolean)) {
                    // The hierarchy is walked, but its destinations add no transition of their own.
                    for (next in destination.hierarchy) {
                        if (next is ComposeNavigator.Destination) {
                            next.javaClass
                        }
                    }
                    // The chosen function receives the scope and must return an EnterTransition
                    // here, or the cast throws.
                    invoke = (forwardTransition as Function1<Any?, Any?>).invoke(updateTransition) as EnterTransition
                } else {
                    for (next in destination.hierarchy) {
                        if (next is ComposeNavigator.Destination) {
                            next.javaClass
                        }
                    }
                    invoke = (popTransition as Function1<Any?, Any?>).invoke(updateTransition) as EnterTransition
                }
                return invoke
            }
            else -> {
                // Every kind other than 0 lands here, so kinds 1 and above all produce exit
                // transitions.
                val destination = (updateTransition.initialState as NavBackStackEntry).destination
                        as ComposeNavigator.Destination
                val invoke: ExitTransition
                if (!composeNavigator.isPop.value && !(popState.value as Boolean)) {
                    for (next in destination.hierarchy) {
                        if (next is ComposeNavigator.Destination) {
                            next.javaClass
                        }
                    }
                    // The same selection rule as the enter branch applies. Here the supplied
                    // functions must return an ExitTransition, so an instance built for exits
                    // needs exit-producing functions.
                    invoke = (forwardTransition as Function1<Any?, Any?>).invoke(updateTransition) as ExitTransition
                } else {
                    for (next in destination.hierarchy) {
                        if (next is ComposeNavigator.Destination) {
                            next.javaClass
                        }
                    }
                    invoke = (popTransition as Function1<Any?, Any?>).invoke(updateTransition) as ExitTransition
                }
                return invoke
            }
        }
    }
}
