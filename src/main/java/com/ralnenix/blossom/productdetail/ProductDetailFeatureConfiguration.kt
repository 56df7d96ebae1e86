/*
 * Describes the product detail feature's settings as a serializable data class that fits the
 * FeatureConfiguration contract.
 */
package com.ralnenix.blossom.productdetail

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every property has a default, so JSON missing a key still decodes: lists become empty, isEnabled
 * true, identifier productDetail.
 */
@Serializable
data class ProductDetailFeatureConfiguration(
    val components: List<JsonObject> = emptyList(),
    val reviewComponents: List<JsonObject> = emptyList(),
    val addToBasketSuccessComponents: List<JsonObject> = emptyList(),
    val supportedUrls: List<UrlMatcher> = emptyList(),
    val supportedReviewsUrls: List<UrlMatcher> = emptyList(),
    override val isEnabled: Boolean = true,
    override val identifier: String = "productDetail",
) : FeatureConfiguration
