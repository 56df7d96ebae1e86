/*
 * Bridges app startup to the coordinator by resolving its dispatcher from Koin, signalling app
 * start, then launching three coroutines on the shared scope. Each coroutine forwards one event
 * source to a matching dispatcher collector: shop Finished events, navigator events and web-bridge
 * events. Shop events are reduced to their page URL without query or fragment, and repeats in a
 * row are dropped, so reloads of the same page reach the collector once.
 */
package com.ralnenix.blossom.coordinator

import android.content.Context
import android.net.Uri
import androidx.startup.Initializer
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.blossom.web.ShopEvent
import com.ralnenix.blossom.web.ShopEventDispatcher
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.ogkit.base.koin.KoinInitializer
import com.ralnenix.ogkit.navigation.Navigator
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class CoordinatorInitializer : Initializer<Unit>, KoinComponent {
    override fun create(context: Context) {
        val coordinatorEventDispatcher: CoordinatorEventDispatcher = get<CoordinatorEventDispatcher>()
        // This call is synchronous and comes before any launch, so the app-start signal is issued
        // before any collector is started.
        coordinatorEventDispatcher.onAppStart()

        val scope = getCoroutineScope()

        scope.launch {
            get<ShopEventDispatcher>()
                .shopEvents
                .filterIsInstance<ShopEvent.Finished>()
                .map { event ->
                    // Finished page URL without query and fragment
                    event.url?.let { Uri.parse(it) }?.let { uri ->
                        uri.buildUpon()
                            .clearQuery()
                            .fragment("")
                            .build()
                            .cleanUpSlashes()
                            .toString()
                    }
                }
                .distinctUntilChanged()
                .collect(coordinatorEventDispatcher.shopEventCollector)
        }

        scope.launch {
            get<Navigator>()
                .navigationEvents
                .collect(coordinatorEventDispatcher.navigationProcessor)
        }

        scope.launch {
            get<WebBridgeEventDispatcher>()
                .bridgeEvents
                .collect(coordinatorEventDispatcher.bridgeEventProcessor)
        }
    }

    /**
     * Koin must be started first, because create() resolves every dependency through get().
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf(KoinInitializer::class.java)

}
