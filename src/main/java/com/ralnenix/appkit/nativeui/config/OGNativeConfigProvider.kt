package com.ralnenix.appkit.nativeui.config

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the current [OGNativeConfig]; OGNative.configure publishes a new one. Until then the
 * default config (no tenant) applies. Written from its callers.
 */
class OGNativeConfigProvider {
    internal val _configState = MutableStateFlow(OGNativeConfig())
    val configState: StateFlow<OGNativeConfig> = _configState.asStateFlow()
}
