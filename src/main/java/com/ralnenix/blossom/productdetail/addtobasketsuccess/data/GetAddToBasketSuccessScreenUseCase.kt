/*
 * Turns each emitted feature configuration into a request for one product's add-to-basket success
 * screen and relays that request's results. The configured components are serialized into a JSON
 * array and wrapped in a small JSON object that is passed as the screen properties. Each result is
 * converted with toEither before it reaches collectors.
 */
package com.ralnenix.blossom.productdetail.addtobasketsuccess.data

import com.ralnenix.appkit.base.toEither
import com.ralnenix.appkit.nativeui.OGNative
import com.ralnenix.blossom.productdetail.ProductDetailFeatureConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.serialization.json.JsonArray

/**
 * Use case that loads the Add To Basket Success screen for the given product,
 * built from the configured components.
 */
class GetAddToBasketSuccessScreenUseCase(
    private val ogNative: OGNative,
    private val configFlow: Flow<ProductDetailFeatureConfiguration>,
) {
    /**
     * Invoking returns a cold flow, so nothing is requested until it is collected, and
     * transformLatest cancels the running screen request whenever a newer configuration arrives.
     */
    operator fun invoke(productId: String) = configFlow
        .transformLatest { config ->
            val componentProperties =
                JsonArray(config.addToBasketSuccessComponents).toString()
            // The array text is spliced in unquoted, so it stays a JSON array; for example, two
            // configured components give an object whose "components" value is a two-element
            // array.
            val screenProperties = """
            {
                "components": $componentProperties
            }
            """
            // emitAll keeps relaying screen results until that flow completes or a newer
            // configuration cancels this block.
            emitAll(
                ogNative.getAddToBasketSuccessScreen(productId, screenProperties).map { it.toEither() }
            )
        }
}
