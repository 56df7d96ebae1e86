/*
 * Copies the stored Adjust, advertising and Android IDs into WebView cookies for the current base
 * URL. onPostCreate combines the config, the IDs and the URL, and skips emissions while the config
 * is null. It rewrites all three cookies on each change, and updateCookie builds each Cookie and
 * passes it to the WebView CookieManager.
 */
package com.ralnenix.blossom.adjust

import android.webkit.CookieManager
import com.ralnenix.blossom.base.OptCookieManager
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.base.network.Cookie
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class SetTrackingCookies(
    private val adjustTrackingIdsRepository: AdjustTrackingIdsRepository,
    private val baseUrl: StateFlow<String?>,
    private val config: StateFlow<AdjustTrackingFeatureConfiguration?>,
    private val optCookieManager: OptCookieManager,
    private val coroutineScope: CoroutineScope
) : PostCreate {
    override fun onPostCreate() {
        // combine emits only after each of the three flows has produced a value, then again
        // whenever any of them changes.
        combine(config, adjustTrackingIdsRepository.getTrackingIds(), baseUrl) { config, trackingIds, url ->
            Triple(config, trackingIds, url)
        }
            .filter {
                it.first != null
            }
            .onEach { (_, trackingIds, url) ->
                updateCookie(url, "adjust-id", trackingIds.adjustId)
                updateCookie(url, "gps-id", trackingIds.gpsId)
                updateCookie(url, "android-id", trackingIds.androidId)
            }
            .catch { Timber.e(it, "Make sure adjust ids are being set") }
            .launchIn(coroutineScope)
    }

    // Cookies are only set once a base URL is known.
    private fun updateCookie(url: String?, name: String, value: String?) {
        if (url == null) {
            return
        }
        val cookie = Cookie(name, value, url)
        val expires = cookie.expires
        // A zero expiry only triggers a warning; the cookie is still written.
        if (expires != null && expires == 0L) {
            Timber.w("Set cookie with lifetime of zero - for session cookie don't provide any expiration.")
        }
        Timber.v("Setting Cookie (%s) for %s ", cookie.toString(), cookie.domain)
        CookieManager.getInstance().setCookie(cookie.domain, cookie.toString())
    }
}
