package com.ralnenix.blossom.ui.bettertoast

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.base.util.resolve
import com.ralnenix.ogkit.ui.theme.AssetDefinition
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** A toast that [BetterToastHost] shows until it runs out or is cancelled. */
class BetterToast(val id: Long, val message: LabelSource, val iconSource: AssetDefinition?, val status: Status)

/** Shows the app's toasts above the bottom navigation bar, the newest last, and reads each one out. */
class BetterToastController(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val accessibilityAnnouncer: AccessibilityAnnouncer,
    private val l10n: OGL10n,
) {
    private val nextId = AtomicLong()

    /** The toasts on screen. */
    val toasts = mutableStateListOf<BetterToast>()

    /** Shows [message]; an infinite [duration] keeps it until [cancel] is called with the returned id. */
    fun show(
        message: LabelSource,
        iconSource: AssetDefinition? = null,
        duration: Duration = 4.seconds,
        status: Status = Status.SUCCESS,
    ): Long {
        val toast = BetterToast(nextId.incrementAndGet(), message, iconSource, status)
        toasts.add(toast)
        accessibilityAnnouncer.announceForAccessibility(message.resolve(context, l10n))
        if (duration.isFinite()) {
            coroutineScope.launch {
                delay(duration)
                cancel(toast.id)
            }
        }
        return toast.id
    }

    fun cancel(id: Long) {
        toasts.removeAll { it.id == id }
    }
}
