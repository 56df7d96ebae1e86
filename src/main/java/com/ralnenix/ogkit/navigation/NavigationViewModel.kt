/*
 * Connects the UI to the Navigator. It turns app links into a tracking event and a navigation
 * request. It also holds back a tenant change's target URI until the base URL changes. Every
 * navigation goes through navigator.navigate and comes back on navigationEvents.
 */
package com.ralnenix.ogkit.navigation

import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnenix.ogkit.base.ActivityListener
import com.ralnenix.ogkit.base.Event
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.tenant.AssetsFilesTenantsProvider
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.network.SessionRepository
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.removeQueryParams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

import timber.log.Timber

public class NavigationViewModel(
    public val navigator: Navigator,
    public val sessionRepository: SessionRepository,
    public val tenantsProvider: AssetsFilesTenantsProvider,
    public val tenantRepository: TenantRepository,
    public val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
    public val trackingDealer: TrackingDealer,
    public val activityListener: ActivityListener,
    public val deeplinkListener: DeeplinkListener,
) : ViewModel() {

    public val navigationEvents: Flow<Event<Navigation>> = navigator.navigationEvents

    public var appLinkUri: Uri? = null

    public fun changeTenantAndLoadUri(tenantChangeData: TenantChangeData) {
        // Each call starts its own collector. onBaseUrlChanged gets this launch scope, navigates
        // once and cancels the scope, so only the first base-URL change after the call leads to
        // navigation.
        viewModelScope.launch {
            // The current base URL is emitted first, only the following changes are handled
            baseUrl.drop(1).collect {
                onBaseUrlChanged(tenantChangeData, this)
            }
        }
    }

    public fun onAppLinkFound(deepLink: Uri, referrer: String? = null) {
        Timber.d("Open App-Link: $deepLink")
        // Query parameters are removed only from the tracked uri value; the navigation below still
        // uses the full link.
        val deepLinkUrl = deepLink.removeQueryParams().toString()
        // A null referrer is tracked as the text "null".
        trackingDealer.trackEvent(
            GenericTrackingEvent(
                event = "open_app_link",
                parameters = mapOf(
                    "uri" to deepLinkUrl,
                    "referrer" to referrer.toString(),
                    "reset" to false.toString()
                )
            )
        )
        val deepLinkHost = deepLink.toString().substringAfter("://")

        if (deepLinkHost.isNotBlank()) {
            // handle for in-app navigation
            deeplinkListener.link(deepLink)
            // This is set before navigate is called, so it holds the link that is being opened.
            appLinkUri = deepLink
            navigator.navigate(deepLink.toString(), referrer)
        }
    }

}
