package com.ralnenix.appkit.tracking.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.ralnenix.appkit.tracking.OGTrackingDealer
import com.ralnenix.appkit.tracking.event.OGEvent
import org.koin.compose.getKoin

/**
 * Tracks [event] once when the calling screen enters the composition, through the app's
 * [OGTrackingDealer] (none until the tracking hub is set up, and then nothing is tracked).
 */
@Composable
fun TrackEvent(event: OGEvent) {
    val dealer = getKoin().getOrNull<OGTrackingDealer>()
    LaunchedEffect(event) { dealer?.trackEvent(event) }
}
