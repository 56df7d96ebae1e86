/*
 * Runs one state operation on a shared MutableState, chosen by classId, as a no-argument function.
 * The id either reads the value (a null check or a list copy) or writes it (a fixed Boolean, a
 * toggle, or a SearchBarState activation). Writes return Unit.
 */
package com.ralnenix.ogkit.web.ui

import androidx.compose.runtime.MutableState

import com.ralnenix.blossom.search.ui.SearchBarState

class WebScreenStateAction(private val state: MutableState<Any?>, private val classId: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (this.classId) {
            // The result is true when the value is a non-null String.
            0 -> (state.value as String?) != null
            // The cast throws when the value is not an Iterable.
            1 -> (state.value as Iterable<*>).toList()
            2 -> { state.value = false; Unit }
            3 -> { state.value = false; Unit }
            4 -> { state.value = true; Unit }
            5 -> { state.value = false; Unit }
            6 -> { state.value = true; Unit }
            7 -> { state.value = false; Unit }
            8 -> { state.value = true; Unit }
            9 -> { state.value = false; Unit }
            10 -> { state.value = true; Unit }
            11 -> { state.value = false; Unit }
            // The toggle casts to Boolean, so it throws when the value is null or not a Boolean.
            // For example, true becomes false.
            12 -> { state.value = !(state.value as Boolean); Unit }
            13 -> { state.value = false; Unit }
            14 -> { state.value = true; Unit }
            15 -> { state.value = true; Unit }
            // Any id not listed above sets the value to true.
            16 -> { state.value = (state.value as SearchBarState).copy(isActive = true); Unit }
            else -> { state.value = true; Unit }
        }
    }
}
