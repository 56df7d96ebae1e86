/*
 * Drives the store finder screen by publishing Loading, Success or Error through BaseViewModel and
 * a separate camera-position flow for the map. loadStores fetches the store list once, caches it
 * and sorts it by distance to the last known location. A debounced query pipeline in init fetches
 * address suggestions only while the state is Success, and discards results whose query no longer
 * matches the current text. onEvent turns each screen interaction into a state update, a camera
 * move, navigation, tracking or an accessibility announcement, and choosing a suggestion re-sorts
 * the cached stores around that address.
 */
package com.ralnenix.blossom.storefinder.ui.overview

import android.content.res.Resources
import android.location.Address
import android.location.Location
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.error
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.blossom.base.util.toBlossomErrorType
import com.ralnenix.blossom.storefinder.R
import com.ralnenix.blossom.storefinder.data.AddressRepository
import com.ralnenix.blossom.storefinder.data.LocationRepository
import com.ralnenix.blossom.storefinder.data.StoreFinderBounds
import com.ralnenix.blossom.storefinder.data.StoreFinderRepository
import com.ralnenix.blossom.storefinder.data.StoresModel
import com.ralnenix.blossom.storefinder.navigation.StoreDetailRoute
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderContract.State.Error
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderContract.State.Loading
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderContract.State.Success
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import timber.log.Timber

internal class StoreFinderViewModel(
    private val storeFinderRepository: StoreFinderRepository,
    private val coroutineScope: CoroutineScope,
    private val addressRepository: AddressRepository,
    private val locationRepository: LocationRepository,
    private val resources: Resources,
    private val navigation: Navigator,
    private val storeFinderBounds: StoreFinderBounds,
    private val ogTracking: OGTracking,
    private val accessibilityAnnouncer: AccessibilityAnnouncer,
    private val l10n: OGL10n
) : BaseViewModel<StoreFinderContract.State, StoreFinderContract.Event, StoreFinderContract.Effect>(Loading) {
    /**
     * Latest search text: Event.Query writes it, and the suggestion pipeline compares each
     * result's query against its current value to drop stale results.
     */
    private val query = MutableStateFlow("")
    /**
     * Filled by the first successful fetch; afterwards loadStores and suggestion clicks reuse it
     * instead of calling the repository. It keeps fetch order, because sortByDistance returns a
     * new list.
     */
    private val cache = mutableListOf<StoresModel.Entry>()
    /**
     * Null until the map reports a position or an event sets one; FocusUserOnMap reads its zoom
     * from here.
     */
    private val _currentCameraPosition = MutableStateFlow<CameraPosition?>(null)
    val currentCameraPosition: StateFlow<CameraPosition?> = _currentCameraPosition

    init {
        // Starts the first fetch; fromError is false, so a successful load makes no "reloaded"
        // announcement.
        loadStores(false)
        // observe the query and offer address suggestions while stores are shown
        query.debounce(resources.getInteger(R.integer.search_reload_time).toLong())
            .filter { state.value is Success }
            .mapLatest { query ->
                if (state.value is Success) {
                    // A blank query gives an empty list without asking the repository.
                    if (query.isBlank()) {
                        SuggestionData(listOf(), query)
                    } else {
                        val suggestions = addressRepository.suggest(query)
                        // A failed lookup becomes null, which orEmpty later turns into the "no
                        // results" announcement.
                        SuggestionData(if (suggestions is Either.Success) suggestions.value else null, query)
                    }
                } else {
                    // Reached only when the state left Success after the filter check; the
                    // flatMapMerge step then ignores it.
                    SuggestionData()
                }
            }
            .flatMapMerge {
                // The inner flow emits nothing and only runs side effects. The state and query are
                // checked again because either may have changed while the lookup was running.
                flow<Unit> {
                    // if we have ui results to show update the state
                    if (state.value is Success && this@StoreFinderViewModel.query.value == it.query) {
                        updateState { state -> (state as Success).copy(suggestions = it.suggestions.orEmpty()) }
                        announceSearchSuggestions(it.suggestions.orEmpty())
                    }
                }
            }.launchIn(coroutineScope)
    }

    /**
     * Announces the suggestion count, or a separate message when the list is empty, so screen
     * readers hear the outcome of every applied lookup.
     */
    private fun announceSearchSuggestions(list: List<Address>) {
        if (list.isNotEmpty()) {
            accessibilityAnnouncer.announceForAccessibility(
                getString("search.suggestions.results.accessibility", "%{value}" to list.size.toString())
            )
            return
        }
        accessibilityAnnouncer.announceForAccessibility(getString("search.suggestions.noResults.accessibility"))
    }

    // the map bounds span the given location and the closest store
    private fun createSuccessState(
        list: List<StoresModel.Entry>,
        userLocation: Location?,
        addressLocation: Location? = userLocation,
        activeView: StoreFinderPages = StoreFinderPages.LIST,
    ): Success {
        // The bounds span the location and the first entry, which is the closest store because
        // both callers pass a list already sorted by distance.
        val latLngBounds = addressLocation?.let { location ->
            if (list.isNotEmpty()) {
                val closestStore = list.first()
                LatLngBounds.Builder().apply {
                    include(LatLng(location.latitude, location.longitude))
                    include(LatLng(closestStore.locationLat, closestStore.locationLon))
                }.build()
            } else {
                // With no stores, and below with no location, the configured default bounds are
                // used.
                storeFinderBounds.configBounds()
            }
        } ?: storeFinderBounds.configBounds()

        // Suggestions are always reset here, so any rebuilt Success state also closes the
        // suggestion dropdown.
        return Success(
            list,
            suggestions = listOf(),
            userLocation,
            latLngBounds,
            activeView
        )
    }

    // handling of all user interactions in shop finder screen
    fun onEvent(event: StoreFinderContract.Event) {
        when (event) {
            is StoreFinderContract.Event.Query -> {
                query.value = event.query
                // Clearing the text empties the suggestions at once instead of waiting for the
                // debounce; outside Success the state is left unchanged.
                if (query.value == "") {
                    updateState {
                        if (it is Success) {
                            it.copy(suggestions = listOf())
                        } else {
                            it
                        }
                    }
                }
            }

            is StoreFinderContract.Event.EntryClick -> {
                // Records the selection before navigating to the detail route that carries the
                // chosen entry.
                ogTracking.track(Interaction.StoreLocatorSelectStore)
                navigation.navigate(
                    Navigation.JetpackNavigation(
                        "shopfinder://show/",
                        StoreDetailRoute(event.entry)
                    )
                )
            }

            is StoreFinderContract.Event.SuggestionClick -> updateState {
                // A Location is built only so the address can be used for distance sorting and
                // bounds.
                val suggestionLocation = Location("static").apply {
                    latitude = event.address.latitude
                    longitude = event.address.longitude
                }

                // Centres the map on the chosen address at zoom 14, with no tilt or bearing.
                _currentCameraPosition.value = CameraPosition(
                    LatLng(suggestionLocation.latitude, suggestionLocation.longitude),
                    14f,
                    0f,
                    0f,
                )

                // Re-sorts the cached stores around the address, so the store closest to it comes
                // first. The list or map page stays as it was.
                createSuccessState(
                    list = cache.sortByDistance(location = suggestionLocation),
                    userLocation = suggestionLocation,
                    addressLocation = suggestionLocation,
                    activeView = (it as Success).activeView
                )
            }

            StoreFinderContract.Event.SortShopsByUserLocation -> {
                // When the cache is filled, this only re-sorts it by the newest last location,
                // with no new fetch.
                loadStores(false)
            }

            StoreFinderContract.Event.NavigateBack -> {
                triggerEffect(StoreFinderContract.Effect.NavigateBack)
            }

            is StoreFinderContract.Event.Retry -> {
                // Runs on viewModelScope, not the injected scope. Loading is shown first and an
                // optional one-second pause follows. fromError is true, so a fresh fetch announces
                // the reload.
                viewModelScope.launch {
                    updateState { Loading }
                    if (event.shouldDelayLoading) delay(1000)
                    loadStores(true)
                }
            }

            StoreFinderContract.Event.FocusUserOnMap -> {
                // Without a last known location nothing happens.
                val userLocation = locationRepository.lastLocation

                userLocation?.let {
                    // The bounds hold one point, so the centre is that point. The current zoom is
                    // kept, or 5 if no camera position is known yet.
                    _currentCameraPosition.value = CameraPosition(
                        LatLngBounds.Builder()
                            .include(LatLng(userLocation.latitude, userLocation.longitude))
                            .build().center,
                        _currentCameraPosition.value?.zoom ?: 5f,
                        0f,
                        0f,
                    )
                }
            }

            is StoreFinderContract.Event.CurrentCameraPosition -> {
                // Stores the map's own reported position so later focus moves keep the user's
                // zoom.
                _currentCameraPosition.value = event.cameraPosition
            }

            is StoreFinderContract.Event.AnnounceForA11y -> {
                accessibilityAnnouncer.announceForAccessibility(event.message)
            }

            is StoreFinderContract.Event.ZoomLevelChange -> {
                // The zoom value is put into the localized message unchanged.
                accessibilityAnnouncer.announceForAccessibility(
                    getString(
                        "shopFinder.map.zoomLevel.accessibility",
                        "%{amount}" to "${event.zoomLevel}"
                    )
                )
            }

            is StoreFinderContract.Event.ChangeView -> updateState {
                // Page changes are ignored while loading or showing an error.
                when (it) {
                    is Success -> {
                        it.copy(activeView = event.activeView)
                    }

                    else -> {
                        it
                    }
                }
            }

        }
    }

    /**
     * Sets each entry's distance in place, then returns a new list sorted by it. For example,
     * distances 3, 1, 2 give the order 1, 2, 3, while the receiver keeps its order.
     */
    private fun List<StoresModel.Entry>.sortByDistance(location: Location?) = apply { forEach { it.setDistance(location) } }.sortedBy { it.distance() }

    fun loadStores(fromError: Boolean) {
        coroutineScope.launch {

            // The cache path never reaches the repository, so it can't produce Error and never
            // announces.
            if (cache.isNotEmpty()) {
                val userLocation = locationRepository.lastLocation
                updateState { createSuccessState(cache.sortByDistance(userLocation), userLocation) }

            } else {
                val either = storeFinderRepository.getStoreList()
                updateState {
                    when (either) {
                        is Either.Success -> {
                            val userLocation = locationRepository.lastLocation
                            val sortedStores = either.value.sortByDistance(userLocation)
                            // The cache holds the entries in fetch order. Their distances were
                            // already set by the sort just above.
                            cache.clear()
                            cache += either.value

                            if (fromError) {
                                // Only a retry announces that the data was reloaded.
                                accessibilityAnnouncer.announceForAccessibility(l10n.error.reloaded.accessibility)
                            }

                            createSuccessState(sortedStores, userLocation)
                        }

                        is Either.Error -> {
                            // Logs the cause, announces a general error and maps the failure to
                            // the screen's error type.
                            Timber.e(either.value.throwable)
                            accessibilityAnnouncer.announceForAccessibility(l10n.error.general.accessibility)
                            Error(either.value.toBlossomErrorType())
                        }
                    }
                }
            }
        }
    }
}

/**
 * Null suggestions mean the lookup failed. The defaults stand for "nothing to show" when the state
 * isn't Success.
 */
internal data class SuggestionData(val suggestions: List<Address>? = listOf(), val query: String = "")
