package com.ralnenix.blossom.coordinator

import com.ralnenix.blossom.web.WebBridgeEvent
import com.ralnenix.ogkit.base.Event
import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.job

/** What the coordinator reacts to: the app's start, screens shown, shop pages loaded, bridge events. */
sealed interface CoordinatorEvent {
    data object AppStart : CoordinatorEvent
    data class ScreenView(val screen: String) : CoordinatorEvent
    data class ShopPage(val url: String?) : CoordinatorEvent
    data class Bridge(val event: WebBridgeEvent) : CoordinatorEvent
}

/**
 * Gathers the app's events for the [Coordinator] in the order they happen. The queue is unbounded,
 * so an event sent before the coordinator collects is kept for it.
 */
class CoordinatorEventDispatcher(scope: CoroutineScope) {
    private val queue = Channel<CoordinatorEvent>(Channel.UNLIMITED)
    val events: Flow<CoordinatorEvent> = queue.receiveAsFlow()

    init {
        // The queue ends with the application's scope, and so does the coordinator's collection.
        scope.coroutineContext.job.invokeOnCompletion { queue.close() }
    }

    fun onAppStart() {
        queue.trySend(CoordinatorEvent.AppStart)
    }

    /** Takes the finished shop pages' URLs (without query and fragment). */
    val shopEventCollector = FlowCollector<String?> { queue.send(CoordinatorEvent.ShopPage(it)) }

    /** A navigation to a destination is a screen view of its URL (or, without one, its route). */
    val navigationProcessor = FlowCollector<Event<Navigation>> { event ->
        event.peekContent().screenName()?.let { queue.send(CoordinatorEvent.ScreenView(it)) }
    }

    val bridgeEventProcessor = FlowCollector<WebBridgeEvent> { event ->
        queue.send(CoordinatorEvent.Bridge(event))
    }
}

private fun Navigation.screenName(): String? = when (this) {
    is Navigation.JetpackNavigation -> url ?: route::class.qualifiedName
    is Navigation.ResetDestination -> startDestination.screenName()
    is Navigation.ResetEverything -> navigation?.screenName()
    is Navigation.CompositeNavigation -> navigations.lastOrNull()?.screenName()
    else -> null
}
