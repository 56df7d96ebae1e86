/*
 * Backs the modal login web dialog by giving it a fixed title and a close-dialog stream. On every
 * login event from the web bridge, it marks all bottom-navigation tabs invalid and then reloads
 * the current one. The collection runs in viewModelScope, so it stops when the view model is
 * cleared.
 */
package com.ralnenix.blossom.modallogin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.blossom.web.WebBridgeEvent
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.blossom.web.dialog.WebDialogViewModel
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationController
import com.ralnenix.ogkit.navigation.TabInvalidator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ModalLoginViewModel(
    webBridgeEventDispatcher: WebBridgeEventDispatcher,
    bottomNavigationController: BottomNavigationController,
    tabInvalidator: TabInvalidator,
) : ViewModel(), WebDialogViewModel<Nothing> {
    /**
     * With default settings this flow keeps no replay, so collectors only see emissions made while
     * they are subscribed.
     */
    private val _closeDialogEffect = MutableSharedFlow<Unit>()
    override val closeDialogEffect: SharedFlow<Unit> = _closeDialogEffect.asSharedFlow()
    override var modalDismiss: (() -> Unit)? = null

    init {
        // React to login bridge events by refreshing the tabs
        webBridgeEventDispatcher.bridgeEvents
            .filterIsInstance<WebBridgeEvent.Login>()
            .onEach {
                // Each tab id is invalidated before the reload below, so every tab is marked stale
                // but only the visible tab reloads right away.
                bottomNavigationController.tabIds.forEach(tabInvalidator::invalidateTab)
                bottomNavigationController.reloadCurrentTab()
            }
            .launchIn(viewModelScope)
    }

    override val title: StateFlow<LabelSource> = MutableStateFlow(
        value = LabelSource.Resource(R.string.modal_login_title),
    ).asStateFlow()
}
