package com.ralnenix.blossom.storefinder.ui.detail

import android.net.Uri
import com.ralnenix.blossom.storefinder.data.StoresModel
import com.ralnenix.ogkit.navigation.ExternalNavigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer

/** A store's page: the store of its route; calls the store and shows the way to it outside the app. */
internal class StoreDetailViewModel(
    private val navigation: Navigator,
    private val entry: StoresModel.Entry,
    private val accessibilityAnnouncer: AccessibilityAnnouncer,
) : BaseViewModel<StoreDetailContract.State, StoreDetailContract.Event, Unit>(StoreDetailContract.State.Success(entry)) {

    fun onEvent(event: StoreDetailContract.Event) {
        when (event) {
            is StoreDetailContract.Event.AnnounceForA11y -> accessibilityAnnouncer.announceForAccessibility(event.message)
        }
    }

    fun announceForAccessibility(message: String) = onEvent(StoreDetailContract.Event.AnnounceForA11y(message))

    /** Opens the dialler with the store's number. */
    fun onCallShop() {
        entry.contactPhone?.let { navigation.navigate(ExternalNavigation(Uri.parse("tel:$it"), false, false)) }
    }

    /** Opens a maps app at the store's position. */
    fun onShowDirection() {
        val position = "${entry.locationLat},${entry.locationLon}"
        navigation.navigate(ExternalNavigation(Uri.parse("geo:$position?q=$position(${Uri.encode(entry.name.orEmpty())})"), false, false))
    }
}
