package com.ralnenix.blossom.search.ui

/**
 * The state of a search bar: whether it is active (focused, taking input), its [query] and, on the
 * store finder, whether the list replaces the map.
 */
data class SearchBarState(
    val isActive: Boolean = false,
    val query: String = "",
    val showListView: Boolean = false,
) {
    /** Whether the field takes input. */
    fun isEnabled(): Boolean = true

    /** Whether the field should hold the focus (and the keyboard). */
    fun isFocused(): Boolean = isActive
}
