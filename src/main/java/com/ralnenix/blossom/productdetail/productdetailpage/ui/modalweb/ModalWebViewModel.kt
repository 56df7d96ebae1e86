/*
 * Backs the modal web dialog, which has no title and takes its result from the web bridge's
 * events. Only events keyed "SelectProduct" pass. Each becomes a SelectProduct result carrying the
 * productId from its params, or null when that id is absent.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui.modalweb

import androidx.lifecycle.ViewModel
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.blossom.web.dialog.WebDialogViewModel
import com.ralnenix.ogkit.base.util.LabelSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The modal web dialog of the product page (size advisor, notify me): a shop page without a title,
 * closed with the product that its script selects.
 */
class ModalWebViewModel(
    webBridgeEventDispatcher: WebBridgeEventDispatcher,
) : ViewModel(), WebDialogViewModel<ModalWebResult> {
    private val _closeDialogEffect = MutableSharedFlow<Unit>()
    override val closeDialogEffect: SharedFlow<Unit> = _closeDialogEffect.asSharedFlow()
    override var modalDismiss: (() -> Unit)? = null

    /**
     * The title is a constant null, so the dialog never shows a title.
     */
    override val title: StateFlow<LabelSource?> = MutableStateFlow<LabelSource?>(null).asStateFlow()

    /** The page's "SelectProduct" message, `{"event":"SelectProduct","params":{"productId":...}}`. */
    override val modalResult: Flow<ModalWebResult?> = webBridgeEventDispatcher.bridgeEvents
        .filter { it.eventKey() == "SelectProduct" }
        .map { event ->
            event.eventData()["params"]?.jsonObject?.get("productId")?.jsonPrimitive?.content
                ?.let { ModalWebResult.SelectProduct(it) }
        }
}
