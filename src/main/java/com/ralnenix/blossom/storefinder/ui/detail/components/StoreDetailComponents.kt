/*
 * Draws the parts of a store's detail page: a small map with a marker at the store, the name with
 * its address and phone, the opening hours as day and time rows, and a titled description.
 * StoreInfo and AdditionalInfo share the private Section layout of a title over text lines. The
 * address line comes from the overview's addressLine.
 */
package com.ralnenix.blossom.storefinder.ui.detail.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.storefinder.data.StoresModel
import com.ralnenix.blossom.storefinder.ui.overview.components.addressLine
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.LocalOGTypography

/** The store on a small map, centred at zoom 10. */
@Composable
fun Map(store: StoresModel.Entry) {
    val position = LatLng(store.locationLat, store.locationLon)
    val cameraPositionState = rememberCameraPositionState()
    // The camera state starts at its default position. This effect moves it to the store at zoom
    // 10 with no tilt or bearing, and moves it again whenever the position changes.
    LaunchedEffect(position) { cameraPositionState.position = CameraPosition(position, 10f, 0f, 0f) }
    GoogleMap(
        modifier = Modifier.fillMaxWidth().height(200.dp).semantics { contentDescription = store.name.orEmpty() },
        cameraPositionState = cameraPositionState,
    ) {
        // The marker state is remembered under the store's id, with the store's position as its
        // starting point.
        Marker(state = rememberMarkerState(store.id, position), title = store.name)
    }
}

/** The store's name and address. */
@Composable
fun StoreInfo(store: StoresModel.Entry) {
    // The address line is always present, while listOfNotNull leaves out the phone line when the
    // store has none.
    Section(store.name.orEmpty(), listOf(store.addressLine()) + listOfNotNull(store.contactPhone))
}

/** The store's opening hours, a day a line. */
@Composable
fun OpeningHours(openingHours: List<StoresModel.OpeningHours>) {
    Column(Modifier.padding(16.dp)) {
        // The heading uses the same style and colour as the Section titles, so all blocks of the
        // page look alike.
        Text(getString("shopFinder.openingHours"), style = LocalOGTypography.current.title.small, color = LocalOGColors.current.text.primary)
        openingHours.forEach {
            Row(Modifier.fillMaxWidth()) {
                // weight(1f) lets the day take the spare width, which pushes the hours to the end
                // of the row.
                Text(it.day, Modifier.weight(1f), color = LocalOGColors.current.text.primary)
                Text(it.hours, color = LocalOGColors.current.text.primary)
            }
        }
    }
}

/** The store's description. */
@Composable
fun AdditionalInfo(description: String) {
    Section(getString("shopFinder.additionalInfo"), listOf(description))
}

@Composable
private fun Section(title: String, lines: List<String>) {
    Column(Modifier.padding(16.dp)) {
        Text(title, style = LocalOGTypography.current.title.small, color = LocalOGColors.current.text.primary)
        // Each line is its own Text, so the lines stack under the title in list order; an empty
        // list leaves only the title.
        lines.forEach { Text(it, style = LocalOGTypography.current.copy.medium, color = LocalOGColors.current.text.primary) }
    }
}
