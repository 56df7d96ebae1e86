/*
 * Joins the triggers from both handlers in one shared flow and shows a localized long toast,
 * throttled so bursts do not stack messages. onPostCreate must run before triggers arrive. With no
 * collector, emitted events are dropped. With a collector and no buffer, emit suspends until it
 * takes the event.
 */
package com.ralnenix.blossom.promobanner

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.ogkit.base.ActivityListener
import com.ralnenix.ogkit.base.util.throttleFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class HandlePromoTriggerEvents(
    private val activityListener: ActivityListener,
    private val coroutineScope: CoroutineScope,
    private val toastProvider: ToastProvider,
    private val l10n: OGL10n
) : PostCreate {

    private val sharedFlow = MutableSharedFlow<TriggerEvent>()

    // Only the first trigger within the throttle window shows a message
    override fun onPostCreate() {
        sharedFlow
            .throttleFirst(THROTTLE_WINDOW_DURATION_MILLIS)
            .onEach { trigger -> showPromoMessage(trigger) }
            .flowOn(Dispatchers.Main)
            .launchIn(coroutineScope)
    }

    private fun showPromoMessage(event: TriggerEvent) {
        // Returns with no toast when no activity is current or its reference has been cleared.
        val activity = activityListener.currentActivity?.get() ?: return
        // The trigger's success flag picks between the valid and invalid code message keys.
        val message = if (event.success) {
            l10n.resolve("shakeADeal.inAppMessage.validCode")
        } else {
            l10n.resolve("shakeADeal.inAppMessage.invalidCode")
        }
        toastProvider.showToast(activity, message, ToastProvider.ToastLength.LONG)
    }

    suspend fun onTriggerEvent(event: TriggerEvent) {
        sharedFlow.emit(event)
    }

    companion object {
        @Deprecated("in tests We use virtual time, real delay is not needed")
        internal const val THROTTLE_WINDOW_DURATION_MILLIS = 5000L
    }
}
