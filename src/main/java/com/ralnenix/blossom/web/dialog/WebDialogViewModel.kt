package com.ralnenix.blossom.web.dialog

import com.ralnenix.ogkit.base.util.LabelSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

/** What a web dialog shows above its page, and when it closes: with its first [modalResult] of type [T]. */
interface WebDialogViewModel<T> {
    val title: StateFlow<LabelSource?>
    val closeDialogEffect: SharedFlow<Unit>

    /** The dialog's result; the screen closes on the first non-null one. None by default. */
    val modalResult: Flow<T?>
        get() = emptyFlow()

    /** The dismiss still pending for the dialog; cleared when a result closes it. */
    var modalDismiss: (() -> Unit)?
}
