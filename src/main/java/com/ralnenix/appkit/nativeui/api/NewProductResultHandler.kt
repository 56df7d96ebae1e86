/*
 * Handles the result of a product request for one screen. On success it records the product's id
 * as the screen's original product and adds its safeParentId to the recently viewed list. On
 * failure it only logs both ids.
 */
package com.ralnenix.appkit.nativeui.api

import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.nativeui.model.domain.Product
import com.ralnenix.appkit.nativeui.util.NativeLogger

internal class NewProductResultHandler(
    private val screenState: ProductScreensRepository.ScreenState,
    private val repository: ProductScreensRepository,
    private val id: String,
    private val secondaryId: String?
) {
    suspend operator fun invoke(result: Result<Product>) {
        when (result) {
            is Result.Success -> {
                val product = result.value
                NativeLogger.v { "ProductScreensRepository New product result ${product.id}. Success: ${result is Result.Success}" }
                // Later load calls compare the requested id with this value to decide whether to
                // re-request the cached original.
                screenState.originalProductId = product.id
                repository.localRecentlyViewedRepository.addToRecentlyViewed(product.safeParentId)
            }
            is Result.Failure -> {
                NativeLogger.e { "Failed to get product with both primary id ($id) and secondary id ($secondaryId): ${result.failure.message}" }
            }
        }
    }
}
