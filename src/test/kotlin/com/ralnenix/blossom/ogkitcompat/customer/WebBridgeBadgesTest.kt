package com.ralnenix.blossom.ogkitcompat.customer

import com.ralnenix.blossom.web.OGWebBridge
import com.ralnenix.blossom.web.WebBridgeEvent
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.blossom.web.WebBridgeEventDispatcherImpl
import com.ralnenix.blossom.web.WebUIComponentsKoinModuleContributor
import com.ralnenix.blossom.web.parser.WebBridgeEventParser
import com.ralnenix.ogkit.customer.Badges
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A shop page's script posts to the bridge; the bottom navigation's badges read the repository. */
@RunWith(RobolectricTestRunner::class)
class WebBridgeBadgesTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val koin = startKoin { modules(WebUIComponentsKoinModuleContributor().modules()) }.koin
    // The web view model hands on to the implementation, the consumers read the interface.
    private val dispatcher = koin.get<WebBridgeEventDispatcher>()
    private val bridge = OGWebBridge(scope, MutableStateFlow(null))
    private val badges = mutableListOf<Badges>()
    private val events = mutableListOf<String>()

    init {
        koin.get<WebBridgeEventDispatcherImpl>().dispatchFrom(bridge, koin.get<WebBridgeEventParser>(), scope)
        dispatcher.bridgeEvents.onEach { events += it.eventKey() }.launchIn(scope)
        BlossomCustomerRepository(
            listOf(CartBadgeCountWebBridgeSource(dispatcher)),
            listOf(WishlistBadgeCountWebBridgeSource(dispatcher)),
        ).badges.onEach { badges += it }.launchIn(scope)
    }

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    @Test
    fun cartCountReachesTheCartBadge() {
        assertEquals(Badges(0, 0, 0), badges.last())

        bridge.postMessage("""{"event":"CartBadgeCount","params":{"count":3}}""")
        bridge.postMessage("""{"event":"WishlistBadgeCount","params":{"count":2}}""")

        assertEquals(Badges(cartBadgeCount = 3, wishlistCount = 2), badges.last())
    }

    @Test
    fun unreadableMessagesArePassedOver() {
        bridge.postMessage("not json")
        bridge.postMessage("""{"params":{"count":5}}""")
        bridge.postMessage("""{"event":"CartBadgeCount","params":{}}""")
        bridge.postMessage("""{"event":"Login","params":{}}""")
        bridge.postMessage("""{"event":"CartBadgeCount","params":{"count":4}}""")

        // Only the readable ones reach the consumers, and the bridge keeps reading after the others.
        assertEquals(listOf("Login", "CartBadgeCount"), events)
        assertEquals(listOf(0, 4), badges.map { it.cartBadgeCount })
    }
}
