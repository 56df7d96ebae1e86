package com.ralnenix.appkit.nativeui.model.ui

/** What a native screen shows: its components in the configured order. */
abstract class UiProjection {
    abstract val components: List<*>
}
