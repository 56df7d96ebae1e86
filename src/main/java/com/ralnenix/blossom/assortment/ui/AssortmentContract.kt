package com.ralnenix.blossom.assortment.ui

import com.ralnenix.blossom.assortment.data.Tab
import com.ralnenix.blossom.assortment.data.UIAssortmentEntry
import com.ralnenix.ogkit.base.util.LabelSource

/** The assortment screen's states and the events it sends to its view model. */
object AssortmentContract {

    sealed class AssortmentUiState {
        /** The top bar's title; null gives the app's assortment title. */
        open val title: LabelSource? = null

        /** Whether the top bar shows the search field in place of the title. */
        open val showSearch: Boolean = false

        data object Loading : AssortmentUiState()

        data object Error : AssortmentUiState()

        data object NoResult : AssortmentUiState()

        data class Content(
            val entryList: List<UIAssortmentEntry>,
            val navTitle: LabelSource?,
            val selectedTab: Tab?,
            val shoudShowTabs: Boolean,
        ) : AssortmentUiState() {
            override val title get() = navTitle
            override val showSearch get() = shoudShowTabs
        }
    }

    sealed class AssortmentEvent {
        data class Refresh(val fromError: Boolean) : AssortmentEvent()

        data class TabSelection(val tab: Tab) : AssortmentEvent()

        /** A tap on [uiAssortmentEntry]; [label] is its text for the tracking. */
        data class Click(val uiAssortmentEntry: UIAssortmentEntry, val label: String?) : AssortmentEvent()

        data class AnnounceForA11y(val message: String) : AssortmentEvent()
    }
}
