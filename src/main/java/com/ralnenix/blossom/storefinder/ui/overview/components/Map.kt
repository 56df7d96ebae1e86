/*
 * Draws the store finder's map with one marker per store, one for the searched place and its own
 * zoom buttons over the bottom-end corner. The map's CameraPositionState holds the live camera,
 * while every settled position and every zoom step also goes out through onEvent, so the view
 * model keeps its own copy. ZoomButton writes to that same camera state and then reports the new
 * zoom.
 */
package com.ralnenix.blossom.storefinder.ui.overview.components

import android.location.Location
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.l10n.shopFinder
import com.ralnenix.blossom.storefinder.data.StoresModel
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderContract
import com.ralnenix.blossom.ui.theme.l10n

/**
 * The stores as markers on the map (a marker's tap opens the store), the searched place as a marker,
 * and zoom buttons. The markers' titles are the map's state for accessibility services.
 */
@Composable
fun Map(
    storeEntries: List<StoresModel.Entry>,
    searchedLocation: Location?,
    cameraPositionState: CameraPositionState,
    onEvent: (StoreFinderContract.Event) -> Unit,
    zoomInButtonFocusRequester: FocusRequester,
) {
    // The settled camera is kept by the view model, so it survives switching between list and map.
    LaunchedEffect(cameraPositionState.isMoving) {
        // The effect runs on first composition and on every change of isMoving, and only the
        // not-moving runs report. A drag therefore sends its position once, when it settles, and
        // the first composition sends the starting position.
        if (!cameraPositionState.isMoving) onEvent(StoreFinderContract.Event.CurrentCameraPosition(cameraPositionState.position))
    }
    // Gives one store name per line, and a store without a name gives an empty line, e.g. names A,
    // null, B give "A\n\nB".
    val markers = storeEntries.joinToString("\n") { it.name.orEmpty() }
    val mapDescription = l10n.shopFinder.mapView.accessibility
    Box(Modifier.fillMaxSize()) {
        GoogleMap(
            modifier = Modifier.fillMaxSize().semantics {
                contentDescription = mapDescription
                stateDescription = markers
            },
            cameraPositionState = cameraPositionState,
            uiSettings = MapUiSettings(zoomControlsEnabled = false),
        ) {
            // key(entry.id) ties each marker's remembered state to its store, so reordering or
            // filtering the list moves no marker onto another store.
            storeEntries.forEach { entry -> key(entry.id) {
                // Returning true from onClick consumes the tap, so the map shows no info window of
                // its own and the store opens through EntryClick.
                Marker(
                    state = rememberMarkerState(entry.id, LatLng(entry.locationLat, entry.locationLon)),
                    title = entry.name,
                    onClick = {
                        onEvent(StoreFinderContract.Event.EntryClick(entry))
                        true
                    },
                )
            } }
            // The marker is keyed by the coordinates, so a new search builds a fresh marker state
            // at the new place. No searched location means no marker.
            searchedLocation?.let { key(it.latitude, it.longitude) { Marker(state = rememberMarkerState(position = LatLng(it.latitude, it.longitude))) } }
        }
        Column(Modifier.align(Alignment.BottomEnd).padding(16.dp)) {
            ZoomButton("+", 1, cameraPositionState, onEvent, Modifier.focusRequester(zoomInButtonFocusRequester))
            ZoomButton("-", -1, cameraPositionState, onEvent, Modifier.padding(top = 8.dp))
        }
    }
}

/**
 * Replaces the camera position with one that keeps the same target, tilt and bearing, then reports
 * the zoom truncated to an Int, e.g. 12.6 + 1 gives 13.6 and reports 13.
 */
@Composable
private fun ZoomButton(
    label: String,
    step: Int,
    cameraPositionState: CameraPositionState,
    onEvent: (StoreFinderContract.Event) -> Unit,
    modifier: Modifier,
) {
    SmallFloatingActionButton(
        onClick = {
            val position = cameraPositionState.position
            val zoom = position.zoom + step
            cameraPositionState.position = CameraPosition(position.target, zoom, position.tilt, position.bearing)
            onEvent(StoreFinderContract.Event.ZoomLevelChange(zoom.toInt()))
        },
        modifier = modifier.semantics {
            // Only the sign of step picks the description: a positive step reads as zoom in, and
            // zero or negative reads as zoom out.
            contentDescription = getString(if (step > 0) "shopFinder.map.zoomIn.accessibility" else "shopFinder.map.zoomOut.accessibility")
        },
    ) { Text(label) }
}
