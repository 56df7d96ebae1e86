package com.ralnenix.blossom.coordinator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Counts app starts and screen views from the [dispatcher]'s events; on each shop page and bridge
 * event it hands the configured behaviors whose thresholds are reached to the [behaviorQueue].
 */
class Coordinator(
    private val dispatcher: CoordinatorEventDispatcher,
    private val configuration: StateFlow<CoordinatorFeatureConfiguration>,
    scope: CoroutineScope,
    private val appStartCounter: AppStartCounter,
    private val screenViewCounter: ScreenViewCounter,
    private val behaviorQueue: BehaviorQueue,
) {
    init {
        scope.launch { dispatcher.events.collect(::handle) }
    }

    private suspend fun handle(event: CoordinatorEvent) {
        when (event) {
            CoordinatorEvent.AppStart -> appStartCounter.increment()
            is CoordinatorEvent.ScreenView -> screenViewCounter.increment(event.screen)
            is CoordinatorEvent.ShopPage, is CoordinatorEvent.Bridge -> offerBehaviors()
        }
    }

    private suspend fun offerBehaviors() {
        val configuration = configuration.value
        if (!configuration.isEnabled) return
        val appStarts = appStartCounter.count.first()
        val screenViews = screenViewCounter.total.first()
        configuration.behaviors
            .filter { appStarts >= it.minAppStarts && screenViews >= it.minScreenViews }
            .forEach(behaviorQueue::enqueue)
    }
}
