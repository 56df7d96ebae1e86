package com.ralnenix.blossom.search.ui

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.flow.FlowCollector

/** Carries out the search screen's effects: hides the keyboard, and on back also leaves through [onBack]. */
internal fun handleEffect(keyboardController: SoftwareKeyboardController?, onBack: () -> Unit) =
    FlowCollector<SearchContract.Effect> { effect ->
        keyboardController?.hide()
        if (effect == SearchContract.Effect.NavigateBack) onBack()
    }
