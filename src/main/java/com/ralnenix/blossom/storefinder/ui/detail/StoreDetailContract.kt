package com.ralnenix.blossom.storefinder.ui.detail

import com.ralnenix.blossom.storefinder.data.StoresModel

/** What a store's page shows and what it is told. */
object StoreDetailContract {
    sealed interface State {
        data object Loading : State
        data class Success(val store: StoresModel.Entry) : State
    }

    sealed interface Event {
        data class AnnounceForA11y(val message: String) : Event
    }
}
