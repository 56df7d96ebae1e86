/*
 * Starts a watchdog for the default coroutine dispatcher at app startup: a flow on
 * Dispatchers.Default emits, waits two seconds and warns when the measured wait overshoots by more
 * than one second. Lifecycle gating runs it only while the process is at least STARTED. It is
 * shared eagerly in the scope from getCoroutineScope and collected on a separate single-thread
 * dispatcher that logs each heartbeat.
 */
package com.ralnenix.ogkit.base

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.startup.Initializer
import com.ralnenix.ogkit.base.koin.KoinInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import timber.log.Timber
import java.util.concurrent.Executors
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource

class DefaultDispatcherHeartbeatInitializer : Initializer<Unit>, KoinComponent {
    companion object {
        private val heartbeatDelay = 2.seconds
    }

    override fun create(context: Context) {
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        // The collector gets its own thread, so its logging does not wait on the dispatcher being
        // watched.
        val heartbeatDispatcher = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
        val scope = getCoroutineScope()
        // emits only while the app is started and runs on the default dispatcher
        val heartbeatFlow = flow {
            while (true) {
                emit(Unit)
                val beforeDelay = TimeSource.Monotonic.markNow()
                delay(heartbeatDelay)
                val afterDelay = TimeSource.Monotonic.markNow()
                // Overshoot is elapsed time minus requested delay: a 3.4 s wait gives 1.4 s and
                // warns, while 2.8 s gives 0.8 s and does not.
                val overshoot = (afterDelay - beforeDelay) - heartbeatDelay
                if (overshoot > 1.seconds) {
                    Timber.w("Delay exceeded expectation by $overshoot. Default dispatcher seems blocked!")
                }
            }
        }
            .flowWithLifecycle(processLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly, 0)

        scope.launch(heartbeatDispatcher) {
            heartbeatFlow.collect {
                Timber.v("Heartbeat while ${processLifecycleOwner.lifecycle.currentState}")
            }
        }
    }

    /**
     * androidx.startup runs KoinInitializer before create().
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> =
        mutableListOf(KoinInitializer::class.java)
}
