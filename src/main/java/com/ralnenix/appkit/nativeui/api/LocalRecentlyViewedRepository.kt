/*
 * Holds recently viewed ids in memory, newest first.
 */
package com.ralnenix.appkit.nativeui.api

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LocalRecentlyViewedRepository {
    private val _recentlyViewed = MutableStateFlow<List<String>>(emptyList())
    val recentlyViewed: StateFlow<List<String>> = _recentlyViewed.asStateFlow()

    fun addToRecentlyViewed(id: String) {
        // Moves id to the front without duplicates, so adding b to [a, b, c] gives [b, a, c].
        _recentlyViewed.update { listOf(id) + (it.filter { it != id }) }
    }
}
