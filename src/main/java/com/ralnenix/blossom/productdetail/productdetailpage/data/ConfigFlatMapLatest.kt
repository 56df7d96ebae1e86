package com.ralnenix.blossom.productdetail.productdetailpage.data

import com.ralnenix.appkit.base.Result
import com.ralnenix.blossom.productdetail.ProductDetailFeatureConfiguration
import com.ralnenix.ogkit.base.resilience.Either

import kotlinx.serialization.json.JsonArray

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Builds the config Json from the components of [config], passes it to [block]
 * and emits the resulting flow with every result mapped to an [Either].
 */
internal suspend fun <R> FlowCollector<Either<R>>.emitConfigFlatMapLatest(
    config: ProductDetailFeatureConfiguration,
    block: (config: String) -> Flow<Result<R>>,
) {
    // The raw string keeps its line breaks and indentation, so block receives the JSON untrimmed.
    val configJson = """
            {
                "components": ${JsonArray(config.components)}
            }
            """
    val flow = block(configJson)
    // Results are converted one at a time as the flow emits them, with nothing buffered, so
    // emission stays in the collecting coroutine.
    emitAll(object : Flow<Either<R>> {
        override suspend fun collect(collector: FlowCollector<Either<R>>) {
            flow.collect(EitherCollector(collector))
        }
    })
}
