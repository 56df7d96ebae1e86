/*
 * Starts from the default OGL10nConfig; code in this module sets _configState, and others read or
 * collect the same flow through configState.
 */
package com.ralnenix.appkit.l10n.config

import com.ralnenix.appkit.l10n.OGL10nConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the current localization settings.
 */
class OGL10nConfigProvider {
    internal val _configState = MutableStateFlow(OGL10nConfig())
    val configState: StateFlow<OGL10nConfig> = _configState
}
