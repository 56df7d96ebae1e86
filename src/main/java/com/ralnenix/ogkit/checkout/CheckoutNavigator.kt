package com.ralnenix.ogkit.checkout

import android.net.Uri
import com.ralnenix.ogkit.base.Event
import com.ralnenix.ogkit.base.configuration.anyMatch
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull

/** Where the checkout's web page leads: leaving the checkout, or the placed order. */
sealed interface CheckoutNavigation {

    /** Leaves the checkout for [uri], which the app's navigator opens; [isBaseUrl] for the shop's start page. */
    data class Close(
        val uri: Uri,
        val referrer: Uri?,
        val isBaseUrl: Boolean,
        val trackingParameters: Map<String, Any>,
    ) : CheckoutNavigation

    /** The order is placed. */
    data object Success : CheckoutNavigation
}

/**
 * Tells the checkout screen where its web page leads. The checkout's own pages and pages of other
 * hosts (payment providers) stay in the checkout; the shop's other pages close it.
 */
class CheckoutNavigator(
    private val checkoutConfig: StateFlow<CheckoutFeatureConfig>,
    private val tenantHostAssociationProvider: TenantHostAssociationProvider,
    val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
) {

    /** One buffered slot, so that a page's navigation is not lost before the screen collects. */
    val _navigationEvents = MutableSharedFlow<Event<CheckoutNavigation>>(extraBufferCapacity = 1)

    /** Each navigation once. */
    val navigationEvents: Flow<CheckoutNavigation> =
        _navigationEvents.mapNotNull { it.contentOrNullIfEventHasBeenHandled }

    /** Whether [url] is a page of the order's completion. */
    fun isSuccessUrl(url: String): Boolean = url.anyMatch(checkoutConfig.value.successUrls)

    /** Whether [url] stays in the checkout's web view. */
    fun staysInCheckout(url: String): Boolean {
        val host = Uri.parse(url).host ?: return true
        return url.anyMatch(checkoutConfig.value.checkoutUrls) || isSuccessUrl(url) ||
            !tenantHostAssociationProvider.hostMatchesCurrentConfiguration(host)
    }

    /** Leaves the checkout for [url]. */
    suspend fun close(url: String, referrer: String?) {
        val uri = Uri.parse(url)
        val base = Uri.parse(baseUrl.value.web)
        // http and https count alike, and so do the start page with or without its slash.
        val isBaseUrl = uri.host == base.host && uri.path.orEmpty().trimEnd('/') == base.path.orEmpty().trimEnd('/')
        _navigationEvents.emit(Event(CheckoutNavigation.Close(uri, referrer?.let(Uri::parse), isBaseUrl, emptyMap())))
    }

    suspend fun onSuccess() {
        _navigationEvents.emit(Event(CheckoutNavigation.Success))
    }
}
