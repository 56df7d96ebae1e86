package com.ralnenix.appkit.tracking.overlays

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Hands the overlays' shows and dismissals on to whoever follows [events]; with nobody following,
 * an event is dropped.
 */
class OverlayHandler(private val scope: CoroutineScope) {
    private val mutableEvents = MutableSharedFlow<OverlayEvent>()

    val events: SharedFlow<OverlayEvent> = mutableEvents.asSharedFlow()

    fun handle(event: OverlayEvent) {
        // Started at once, so the events queue up in the order they were handed in.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { mutableEvents.emit(event) }
    }
}
