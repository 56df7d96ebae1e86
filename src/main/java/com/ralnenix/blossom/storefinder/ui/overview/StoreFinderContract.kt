package com.ralnenix.blossom.storefinder.ui.overview

import android.location.Address
import android.location.Location
import androidx.activity.OnBackPressedDispatcher
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.ralnenix.blossom.storefinder.data.StoresModel
import com.ralnenix.blossom.ui.components.error.ErrorType

/** The store finder's two views. */
enum class StoreFinderPages { LIST, MAP }

/** What the store finder shows, what it is told and what it asks of its host. */
object StoreFinderContract {

    sealed interface State {
        data object Loading : State

        data class Error(val type: ErrorType) : State

        /** The stores by distance, the address suggestions, the searched place and the map's area. */
        data class Success(
            val stores: List<StoresModel.Entry>,
            val suggestions: List<Address>,
            val searchedLocation: Location?,
            val mapCameraBounds: LatLngBounds,
            val activeView: StoreFinderPages,
        ) : State
    }

    sealed interface Event {
        data class Query(val query: String) : Event
        data class EntryClick(val entry: StoresModel.Entry) : Event
        data class SuggestionClick(val address: Address) : Event
        data object SortShopsByUserLocation : Event
        data object NavigateBack : Event
        data class Retry(val shouldDelayLoading: Boolean) : Event
        data object FocusUserOnMap : Event
        data class CurrentCameraPosition(val cameraPosition: CameraPosition) : Event
        data class AnnounceForA11y(val message: String) : Event
        data class ZoomLevelChange(val zoomLevel: Int) : Event
        data class ChangeView(val activeView: StoreFinderPages) : Event
    }

    sealed interface Effect {
        data object NavigateBack : Effect
    }
}

/** Carries out the view model's effects: going back through [backDispatcher]. */
internal suspend fun StoreFinderViewModel.storeFinderScreenEffect(backDispatcher: OnBackPressedDispatcher?) {
    effect.collect {
        when (it) {
            StoreFinderContract.Effect.NavigateBack -> backDispatcher?.onBackPressed()
        }
    }
}
