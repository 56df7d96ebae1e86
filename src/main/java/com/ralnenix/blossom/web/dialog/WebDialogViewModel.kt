package com.ralnenix.blossom.web.dialog

import com.ralnenix.ogkit.base.util.LabelSource
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** What a web dialog shows above its page, and when it closes. */
interface WebDialogViewModel {
    val title: StateFlow<LabelSource?>
    val closeDialogEffect: SharedFlow<Unit>
}
