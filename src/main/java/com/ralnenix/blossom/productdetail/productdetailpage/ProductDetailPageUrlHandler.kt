/*
 * Lets the navigation chain open product pages in the app. A URL that matches one of the
 * configured supported URLs becomes a Jetpack navigation to ProductDetailRoute with the URL
 * unchanged. Any other URL gets null, so later handlers are asked.
 */
package com.ralnenix.blossom.productdetail.productdetailpage

import com.ralnenix.blossom.productdetail.ProductDetailFeatureConfiguration
import com.ralnenix.blossom.productdetail.ProductDetailRoute
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.base.configuration.noneMatch
import kotlinx.coroutines.flow.StateFlow

/** Opens the product page for the URLs that the product detail configuration supports. */
internal class ProductDetailPageUrlHandler(
    private val config: StateFlow<ProductDetailFeatureConfiguration>,
) : UrlHandler {
    override fun handleUrl(parameter: Map<String, String>, url: String, extra: String?): Navigation? {
        // The configuration's value is read on every call, so a change to the supported URLs
        // applies from the next link on.
        if (url.noneMatch(config.value.supportedUrls)) {
            return null
        }
        return Navigation.JetpackNavigation(url, ProductDetailRoute(url))
    }
}
