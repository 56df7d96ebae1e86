/*
 * Wraps one MutableState and, depending on the kind, either reads it into a value or writes it and
 * returns Unit. Kind 0 keeps the back stack entries whose navigator name is composable. Kind 1
 * copies an iterable into a list. Any unlisted kind reports whether the string value is non-null.
 */
@file:Suppress("UNCHECKED_CAST")

package androidx.navigation.compose

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import com.ralnenix.blossom.search.ui.SearchBarState

/** Reads or updates a single state; the kind selects the action. */
class NavHostLambda5(
    val state: MutableState<*>,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        val target = state as MutableState<Any?>
        when (kind) {
            0 -> {
                val entries = state.value as List<*>
                val destination = ArrayList<Any?>()
                for (element in entries) {
                    if ((element as NavBackStackEntry).destination.navigatorName == "composable") {
                        destination.add(element)
                    }
                }
                return destination
            }
            1 -> {
                return (state.value as Iterable<*>).toList()
            }
            // These kinds write a fixed value that depends only on the kind, so repeated calls
            // leave the same result.
            4, 8, 10, 17 -> {
                target.value = true
                return Unit
            }
            2, 5, 9, 11, 13 -> {
                target.value = false
                return Unit
            }
            3 -> {
                target.value = false
                return Unit
            }
            6 -> {
                target.value = true
                return Unit
            }
            7 -> {
                target.value = false
                return Unit
            }
            14 -> {
                target.value = true
                return Unit
            }
            15 -> {
                target.value = true
                return Unit
            }
            16 -> {
                // Replaces the search bar state with a copy whose first copy parameter is true.
                target.value = (state.value as SearchBarState).copy(true)
                return Unit
            }
            12 -> {
                // Flips the Boolean, so two calls restore the original value.
                target.value = !(state.value as Boolean)
                return Unit
            }
            else -> {
                return state.value as String? != null
            }
        }
    }
}
