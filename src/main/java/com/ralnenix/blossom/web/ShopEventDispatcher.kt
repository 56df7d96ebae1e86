package com.ralnenix.blossom.web

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** What the shop's web view does: pages loaded and the like. */
interface ShopEvent {
    /** A page finished loading; [url] is null when the web view had none. */
    data class Finished(val url: String?) : ShopEvent
}

interface ShopEventDispatcher {
    val shopEvents: Flow<ShopEvent>
}

class ShopEventDispatcherImpl : ShopEventDispatcher {
    private val events = MutableSharedFlow<ShopEvent>()
    override val shopEvents: Flow<ShopEvent> = events.asSharedFlow()

    suspend fun dispatch(event: ShopEvent) = events.emit(event)
}
