package com.ralnenix.blossom.web

import com.ralnenix.blossom.web.parser.WebBridgeEventParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/** The events of every shop page's bridge, for the app's consumers. */
interface WebBridgeEventDispatcher {
    val bridgeEvents: Flow<WebBridgeEvent>
}

class WebBridgeEventDispatcherImpl : WebBridgeEventDispatcher {
    // No replay: an event reaches the consumers that collect when it is dispatched.
    private val events = MutableSharedFlow<WebBridgeEvent>()
    override val bridgeEvents: Flow<WebBridgeEvent> = events.asSharedFlow()

    suspend fun dispatch(event: WebBridgeEvent) = events.emit(event)

    /**
     * Joins a page's [bridge] to the consumers while [scope] lives: each message that [parser]
     * reads is dispatched; one it can't read is passed over and the next is read as before.
     */
    fun dispatchFrom(bridge: OGWebBridge, parser: WebBridgeEventParser, scope: CoroutineScope): Job =
        bridge.messages.mapNotNull(parser::parse).onEach(::dispatch).launchIn(scope)
}
