/*
 * Holds checkout state and side effects for CheckoutActivity. Destinations from CheckoutNavigator
 * are paired with the first feature config value and shared eagerly with a replay of one. As a
 * result, an activity that subscribes later still gets the latest destination. Close and
 * custom-tab requests are state flows of Event, which their collector reads only once each.
 * handleUrlLink posts a fresh close event and hands the URL to Navigator. Tracking goes to
 * TrackingDealer on creation, on exit and on the dialog buttons.
 */
package com.ralnenix.ogkit.checkout

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.Event
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedCoordinator
import com.ralnenix.ogkit.checkout.web.CheckoutWebArgs
import com.ralnenix.ogkit.customer.CustomerRepository
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.ViewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withTimeoutOrNull

class CheckoutActivityViewModel(
    handle: SavedStateHandle,
    checkoutNavigator: CheckoutNavigator,
    private val checkoutCompletedCoordinator: CheckoutCompletedCoordinator,
    private val navigator: Navigator,
    val customerRepository: CustomerRepository,
    val trackingDealer: TrackingDealer,
    private val checkoutFeatureConfig: Flow<CheckoutFeatureConfig>,
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
) : ViewModel() {

    /**
     * Restored from the saved-state key "was_successful"; the value is false when the key is
     * absent.
     */
    private val _isSuccessful = MutableStateFlow(handle.get<Boolean>("was_successful") ?: false)
    val isSuccessful = _isSuccessful
    /**
     * first() suspends until the config flow emits for each destination. The Event wrapper lets
     * the activity act once on a destination even though it is replayed.
     */
    val navigationEvents = checkoutNavigator.navigationEvents
        .map { destination -> destination to checkoutFeatureConfig.first() }
        .map { Event(it) }
        .shareIn(viewModelScope, started = SharingStarted.Eagerly, replay = 1)

    // The initial values are marked as handled so they are not delivered to collectors
    private val _closeCheckout = MutableStateFlow(Event(Unit).apply { contentOrNullIfEventHasBeenHandled })
    val closeCheckout: StateFlow<Event<Unit>> get() = _closeCheckout
    private val _openCustomTab = MutableStateFlow(Event(Uri.EMPTY).apply { contentOrNullIfEventHasBeenHandled })
    val openCustomTab: StateFlow<Event<Uri>> get() = _openCustomTab

    /**
     * Tracked once per view model instance, so a configuration change that keeps the view model
     * does not repeat it.
     */
    init {
        trackingDealer.trackEvent(
            ViewEvent(
                "checkout",
                mapOf(),
            )
        )
    }

    /**
     * Suspends until checkoutFeatureConfig emits its first value.
     */
    suspend fun initNavigationArgs(args: CheckoutWebArgs) {
        checkoutFeatureConfig.first()
    }

    suspend fun onCloseCheckoutAfterSuccess() {
        checkoutCompletedCoordinator.onCheckoutComplete()
        // Waits at most 5000 ms for a referrer; on timeout the referrer is null and navigation
        // continues without one.
        val referrer = withTimeoutOrNull(5000) {
            checkoutCompletedCoordinator.referrer.first()
        }
        // Sends the user to the configured web base URL and asks Navigator to refresh the device
        // id.
        handleUrlLink(
            url = baseUrl.value.web.toUri(),
            referrerOrNull = referrer,
            refreshDeviceId = true,
            trackingParameters = mapOf()
        )
        trackingDealer.trackEvent(
            ViewEvent(
                "checkout_exit",
                mapOf("reason" to "button"),
            )
        )
    }

    fun handleUrlLink(
        url: Uri,
        referrerOrNull: Uri?,
        refreshDeviceId: Boolean,
        trackingParameters: Map<String, String>,
    ) {
        // The activity's collector finishes on this event, so the checkout closes while Navigator
        // opens the URL.
        _closeCheckout.value = Event(Unit)
        navigator.navigate(
            url.toString(),
            referrerOrNull?.toString(),
            refreshDeviceId,
            parameters = trackingParameters
        )
    }

    /**
     * confirm=true tracks the confirm click plus an exit view with reason "button"; confirm=false
     * tracks only the cancel click.
     */
    fun trackCloseDialogButton(confirm: Boolean) {
        val trackingParameters = mapOf<String, String>()
        if (confirm) {
            trackingDealer.trackEvent(
                ClickEvent(
                    "checkout_confirmExit",
                    trackingParameters,
                )
            )
            trackingDealer.trackEvent(
                ViewEvent(
                    "checkout_exit",
                    mapOf("reason" to "button"),
                )
            )
        } else {
            trackingDealer.trackEvent(
                ClickEvent(
                    "checkout_cancelExit",
                    trackingParameters,
                )
            )
        }
    }
}
