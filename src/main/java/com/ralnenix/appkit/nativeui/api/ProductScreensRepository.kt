/*
 * Tracks per-screen product state and builds the flow each screen observes. load merges a
 * cache-only read of the screen's original product with a request for the new id, then pushes the
 * merged flow into the screen's ScreenState. ScreenState.flow follows only the newest pushed flow.
 */
package com.ralnenix.appkit.nativeui.api

import com.ralnenix.appkit.base.Operation
import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.base.asOperation
import com.ralnenix.appkit.nativeui.ProductDetailScreenRequestContext
import com.ralnenix.appkit.nativeui.model.domain.Product
import com.ralnenix.appkit.nativeui.util.NativeLogger
import java.util.LinkedHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class ProductScreensRepository(
    val nativeApiProvider: NativeApiProviderImpl,
    val localRecentlyViewedRepository: LocalRecentlyViewedRepository
) {
    /**
     * Entries are removed by screenId when a screen's flow completes, so they must be stored under
     * that same key for cleanup to work.
     */
    val states = LinkedHashMap<String?, ScreenState>()

    fun load(
        screenState: ScreenState,
        id: String,
        secondaryId: String?,
        screenContext: ProductDetailScreenRequestContext
    ) {
        val originalProductFlow: Flow<Result<Product>>? =
            if (id == screenState.originalProductId) {
                null
            } else {
                NativeLogger.v { "ProductScreensRepository Re-requesting origin product ${screenState.originalProductId}" }
                // Successes are flagged as the origin product; failures pass through unchanged.
                nativeApiProvider.nativeApi.getProduct(
                    id = screenState.originalProductId,
                    includeShopTheLook = screenState.includeShopTheLook,
                    cachePolicy = NativeApi.CachePolicy.CacheOnly,
                    queryName = id
                ).map { result ->
                    when (result) {
                        is Result.Success -> Result.Success(OriginalProductMapper(result.value))
                        is Result.Failure -> result
                    }
                }
            }

        // Each result runs through NewProductResultHandler before it is emitted. With
        // transformLatest, a newer result cancels a handler run still in progress, and the older
        // result is then never emitted.
        val newProductFlow = nativeApiProvider.nativeApi
            .getProduct(id = id, includeShopTheLook = screenState.includeShopTheLook)
            .transformLatest { result ->
                NewProductResultHandler(screenState, this@ProductScreensRepository, id, secondaryId)(result)
                emit(result)
            }

        // With replay 1 and DROP_OLDEST, tryEmit never fails, so each load replaces the previously
        // pushed flow.
        screenState.upstreamFlowProvider.tryEmit(channelFlow {
            // The cached original product is only forwarded until the requested product arrives.
            val originalProductJob = originalProductFlow?.let { flow ->
                launch {
                    flow.collect { send(it) }
                }
            }

            newProductFlow.collect {
                // The first new result stops the cached stream. Later cancel calls on the finished
                // job do nothing.
                originalProductJob?.cancel()
                send(it)
            }
        }.asOperation().map { operation -> operation to screenContext })
    }

    inner class ScreenState(
        originalProductId: String,
        val includeShopTheLook: Boolean,
        val screenId: String?
    ) {
        var originalProductId: String = originalProductId

        /**
         * Replay 1 lets a collector that starts after load still receive the latest flow.
         */
        val upstreamFlowProvider =
            MutableSharedFlow<Flow<Pair<Operation<Product>, ProductDetailScreenRequestContext>>>(
                replay = 1,
                onBufferOverflow = BufferOverflow.DROP_OLDEST
            )

        /**
         * When load pushes a replacement, transformLatest cancels collection of the older flow.
         */
        val flow = upstreamFlowProvider
            .transformLatest { emitAll(it) }
            .onCompletion {
                states.remove(screenId)
            }
    }
}
