/*
 * Turns checkout links into navigation. When the checkout is enabled and the URL matches a
 * configured checkout URL, it returns a route carrying the URL and its referrer; otherwise it
 * returns null.
 */
package com.ralnenix.ogkit.checkout

import com.ralnenix.ogkit.base.configuration.anyMatch
import com.ralnenix.ogkit.checkout.web.CheckoutWebArgs
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow

/** Opens the configured checkout pages in [CheckoutActivity] (the destination of [CheckoutNavGraphContributor]). */
class CheckoutUrlHandler(private val config: StateFlow<CheckoutFeatureConfig>) : UrlHandler {

    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? {
        val checkout = config.value
        // The configuration's current value is read once per call.
        if (!checkout.isEnabled || !url.anyMatch(checkout.checkoutUrls)) return null
        return Navigation.JetpackNavigation(url, CheckoutWebArgs(url, referrer))
    }
}
