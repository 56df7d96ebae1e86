/*
 * Wraps a Kotlin ArrayDeque of arbitrary items with a change callback. The list constructor copies
 * the items and calls the callback immediately, while the empty constructor does not.
 */
package com.ralnenix.ogkit.bottomNavigation.navigation

import kotlin.collections.ArrayDeque

class ObservableArrayDeque {
    private val wrapped: ArrayDeque<Any>
    private val onChanged: (ObservableArrayDeque) -> Unit

    constructor(onChanged: (ObservableArrayDeque) -> Unit) {
        // Starts with room for five items.
        wrapped = ArrayDeque(5)
        this.onChanged = onChanged
    }

    constructor(list: List<Any>, onChanged: (ObservableArrayDeque) -> Unit) {
        wrapped = ArrayDeque(list)
        this.onChanged = onChanged
        onChanged(this)
    }

    override fun toString(): String {
        return wrapped.joinToString()
    }
}
