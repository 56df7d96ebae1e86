package com.ralnenix.ogkit.checkout

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * The checkout's pages. Every property has a default, so a partial or empty payload still decodes;
 * with no URLs listed no link opens the checkout. The identifier defaults to "checkout".
 */
@Serializable
data class CheckoutFeatureConfig(

    /** Pages that open in the checkout instead of a tab. */
    val checkoutUrls: List<UrlMatcher> = emptyList(),

    /** Pages shown once the order is placed: from then on the checkout closes without asking. */
    val successUrls: List<UrlMatcher> = emptyList(),

    override val isEnabled: Boolean = true,

    override val identifier: String = "checkout",
) : FeatureConfiguration
