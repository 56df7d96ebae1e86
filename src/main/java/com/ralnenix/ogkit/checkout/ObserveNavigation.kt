package com.ralnenix.ogkit.checkout

import androidx.navigation.fragment.NavHostFragment
import com.ralnenix.ogkit.base.Event
import kotlinx.coroutines.flow.Flow

/**
 * Carries out the checkout page's navigations in the [CheckoutActivity] that hosts this nav host: a
 * close hands the link to the app's navigator and finishes the checkout; success marks the order as
 * placed, so that leaving no longer asks.
 */
suspend fun NavHostFragment.observeNavigation(events: Flow<Event<Pair<CheckoutNavigation, CheckoutFeatureConfig>>>) {
    events.collect { event ->
        val (navigation, _) = event.contentOrNullIfEventHasBeenHandled ?: return@collect
        val viewModel = (requireActivity() as CheckoutActivity).viewModel
        when (navigation) {
            is CheckoutNavigation.Close -> viewModel.handleUrlLink(
                url = navigation.uri,
                referrerOrNull = navigation.referrer,
                refreshDeviceId = navigation.isBaseUrl,
                trackingParameters = navigation.trackingParameters.mapValues { it.value.toString() },
            )
            CheckoutNavigation.Success -> viewModel.isSuccessful.value = true
        }
    }
}
