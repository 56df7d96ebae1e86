/*
 * Base ViewModel for a bottom navigation host that delegates controller calls to the given
 * BottomNavigationController, derives display entries from its current tab and menu, and holds a
 * show/hide flag for the bar. Its init registers saved-state providers for invalidated tab ids and
 * the tab back stack, then restores any bundles already in SavedStateHandle. Subclasses supply the
 * start destination for each tab.
 */
package com.ralnenix.ogkit.bottomNavigation.navigation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

abstract class BottomNavigationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val bottomNavigationController: BottomNavigationController,
) : ViewModel(),
    BottomNavigationController by bottomNavigationController {

    /**
     * Each subclass maps a tab id to the Jetpack destination that the tab starts on.
     */
    abstract fun getStartDestination(tabId: String): Navigation.JetpackNavigation

    private val _showBottomNavigation = MutableStateFlow(true)
    val showBottomNavigation = _showBottomNavigation

    /**
     * Rebuilt whenever the current tab or the menu changes, and a null menu gives an empty list.
     * Eagerly starts collecting at creation, so the value can hold entries before any UI
     * subscribes. With current tab shop and entries shop and account, only shop is selected.
     */
    val bottomNavigationViewEntries: StateFlow<List<BottomNavigationViewEntry>> =
        combine(currentTabId, bottomNavigationMenu) { currentTabId, menu ->
            menu?.entries?.map { entry ->
                BottomNavigationViewEntry(
                    id = entry.id,
                    selected = currentTabId == entry.id,
                    badgeCount = entry.badgeCount,
                    icon = entry.icon,
                    title = entry.title,
                    contentDescription = entry.contentDescription,
                    testTag = entry.testTag,
                )
            } ?: emptyList()
        }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        // Persist and restore the tab state across process death
        savedStateHandle.setSavedStateProvider(INVALIDATED_TAB_IDS_SAVED_SATE_PROVIDER_KEY) {
            // Runs at save time, so it captures the controller's state at that moment, not at
            // init.
            invalidatedTabIdsBundle(this)
        }
        savedStateHandle.setSavedStateProvider(TAB_ID_BACK_STACK_SAVED_SATE_PROVIDER_KEY) {
            tabIdBackStackBundle(this)
        }
        // A missing bundle or list leaves the controller's state untouched.
        savedStateHandle.get<Bundle>(INVALIDATED_TAB_IDS_SAVED_SATE_PROVIDER_KEY)?.let { bundle ->
            restoreInvalidatedTabIds(bundle.getStringArrayList(INVALIDATED_TAB_IDS_KEY) ?: return@let)
        }
        savedStateHandle.get<Bundle>(TAB_ID_BACK_STACK_SAVED_SATE_PROVIDER_KEY)?.let { bundle ->
            restoreTabBackStack(bundle.getStringArrayList(TAB_IDS_KEY) ?: return@let)
        }
    }

    fun showBottomNavigationBar(show: Boolean) {
        _showBottomNavigation.value = show
    }

    companion object {
        /**
         * Each key pairs a provider with its restored bundle, so renaming one drops state saved
         * under the old key.
         */
        private const val INVALIDATED_TAB_IDS_KEY = "invalidatedTabIds"
        private const val INVALIDATED_TAB_IDS_SAVED_SATE_PROVIDER_KEY = "invalidatedTabIdsSavedState"
        private const val TAB_IDS_KEY = "tabIds"
        private const val TAB_ID_BACK_STACK_SAVED_SATE_PROVIDER_KEY = "tabIdBackStackSavedState"

        private fun invalidatedTabIdsBundle(
            model: BottomNavigationViewModel,
        ): Bundle = Bundle().apply {
            // Copied into an ArrayList because putStringArrayList accepts only ArrayList<String>.
            putStringArrayList(INVALIDATED_TAB_IDS_KEY, ArrayList(model.bottomNavigationController.invalidatedTabIds))
        }

        private fun tabIdBackStackBundle(
            model: BottomNavigationViewModel,
        ): Bundle = Bundle().apply {
            putStringArrayList(TAB_IDS_KEY, ArrayList(model.bottomNavigationController.tabIdBackStack))
        }
    }
}
