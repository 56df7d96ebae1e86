package com.ralnenix.blossom.coordinator

import com.ralnenix.ogkit.navigation.Navigator
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Runs the behaviors handed to it one after another: a behavior opens its URL through the
 * [navigator] while it has invocations left and its pause since the last run is over.
 */
class BehaviorQueue(
    private val configuration: StateFlow<CoordinatorFeatureConfiguration>,
    scope: CoroutineScope,
    private val navigator: Navigator,
    private val invocationsCounter: BehaviorInvocationsCounter,
) {
    private val queue = Channel<CoordinatorFeatureConfiguration.Behavior>(Channel.UNLIMITED)

    init {
        scope.launch { for (behavior in queue) run(behavior) }
    }

    fun enqueue(behavior: CoordinatorFeatureConfiguration.Behavior) {
        queue.trySend(behavior)
    }

    private suspend fun run(behavior: CoordinatorFeatureConfiguration.Behavior) {
        if (!configuration.value.isEnabled) return
        val invocations = invocationsCounter.invocations(behavior.id).first()
        val now = System.currentTimeMillis()
        if (invocations.count >= behavior.maxInvocations) return
        if (now - invocations.lastInvocation < TimeUnit.HOURS.toMillis(behavior.minHoursBetween.toLong())) return
        val navigation = navigator.getWebNavigation(behavior.url, null, false, false, emptyMap()) ?: return
        navigator.navigate(navigation)
        invocationsCounter.increment(behavior.id, now)
    }
}
