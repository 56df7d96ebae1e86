/*
 * Loads the product reviews screen through OGNative for one product, building the request JSON
 * from the configured review components and restarting the load each time the configuration flow
 * emits.
 */
package com.ralnenix.blossom.productdetail.productreviewspage.data

import com.ralnenix.blossom.productdetail.ProductDetailFeatureConfiguration
import com.ralnenix.appkit.base.toEither
import com.ralnenix.appkit.nativeui.OGNative

import kotlinx.serialization.json.JsonArray

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal class GetProductReviewsUseCase(
    private val ogNative: OGNative,
    private val configFlow: Flow<ProductDetailFeatureConfiguration>,
) {

    // Reloads the reviews screen whenever the configuration changes.
    operator fun invoke(productId: String) = configFlow.transformLatest { config ->
        val reviewsConfig = """
            {
                "components": ${JsonArray(config.reviewComponents)}
            }
            """
        // transformLatest cancels this collection when a newer configuration arrives, so
        // collectors only receive results of the latest request, each converted by toEither.
        emitAll(ogNative.getProductReviewsScreen(productId, reviewsConfig).map { it.toEither() })
    }
}
