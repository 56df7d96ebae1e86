/*
 * Maps a product reviews URL to a ProductReviewsRoute navigation. Each call reads the current
 * configuration from the StateFlow to accept or reject the URL, then the companion regex extracts
 * the product id, review index and expanded flag.
 */
package com.ralnenix.blossom.productdetail.productreviewspage

import com.ralnenix.ogkit.base.configuration.noneMatch

import com.ralnenix.blossom.productdetail.ProductDetailFeatureConfiguration
import com.ralnenix.blossom.productdetail.ProductReviewsRoute
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler

import kotlinx.coroutines.flow.StateFlow

internal class ProductReviewsPageUrlHandler(
    private val config: StateFlow<ProductDetailFeatureConfiguration>,
) : UrlHandler {
    override fun handleUrl(parameter: Map<String, String>, url: String, extra: String?): Navigation? {
        // Returns null, producing no navigation, when noneMatch holds against the configured
        // reviews URLs.
        if (url.noneMatch(config.value.supportedReviewsUrls)) {
            return null
        }

        val matchResult = regexPattern.matchEntire(url)
        val productId = matchResult?.groups?.get("productId")?.value ?: ""
        val reviewIndex = matchResult?.groups?.get("index")?.value?.toIntOrNull()
        // Only an exact true or false parses, anything else gives null; the group is looked up by
        // this constant, so it must equal the regex group name.
        val isExpanded = matchResult?.groups?.get(REVIEW_EXPANDED_URL_STRING)?.value?.toBooleanStrictOrNull()

        return Navigation.JetpackNavigation(
            url,
            ProductReviewsRoute(
                productId = productId,
                reviewIndex = reviewIndex,
                isExpanded = isExpanded,
            ),
        )
    }

    companion object {
        const val REVIEW_INDEX_URL_STRING = "reviewIndex"
        const val REVIEW_EXPANDED_URL_STRING = "expanded"

        // <prefix>/<productId>, optionally followed by /reviewIndex/<index>/expanded/<expanded>
        private val regexPattern = Regex(
            ".+?/" +
                "(?<productId>[^/]+)" +
                "(?:" +
                "/$REVIEW_INDEX_URL_STRING/(?<index>[^/]+)" +
                "(?:/$REVIEW_EXPANDED_URL_STRING/(?<expanded>[^/]+))" +
                ")?",
        )
    }
}
