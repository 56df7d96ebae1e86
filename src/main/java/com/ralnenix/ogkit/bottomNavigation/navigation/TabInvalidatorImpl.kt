/*
 * Publishes tab invalidation ids as a shared flow. Each invalidateTab launches an emit in the
 * given scope so that callers never suspend, and new collectors replay the last five ids.
 */
package com.ralnenix.ogkit.bottomNavigation.navigation

import com.ralnenix.ogkit.navigation.TabInvalidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class TabInvalidatorImpl(private val coroutineScope: CoroutineScope) : TabInvalidator {

    override val invalidateTabEvents = MutableSharedFlow<String>(replay = 5)

    override fun invalidateTab(id: String) {
        coroutineScope.launch {
            invalidateTabEvents.emit(id)
        }
    }
}
