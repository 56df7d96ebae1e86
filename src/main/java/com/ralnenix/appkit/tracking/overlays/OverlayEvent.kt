package com.ralnenix.appkit.tracking.overlays

/**
 * An overlay (a dialog over the screen) shown or dismissed; [overlayId] tells the overlays apart.
 */
sealed class OverlayEvent {
    data class Show(val overlayId: Int) : OverlayEvent()

    data class Dismiss(val overlayId: Int) : OverlayEvent()
}
