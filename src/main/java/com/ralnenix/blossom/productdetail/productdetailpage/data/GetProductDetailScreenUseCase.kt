package com.ralnenix.blossom.productdetail.productdetailpage.data

import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.nativeui.OGNative
import com.ralnenix.appkit.nativeui.ProductDetailScreenRequestContext
import com.ralnenix.appkit.nativeui.model.ui.ProductDetailScreen
import com.ralnenix.blossom.productdetail.ProductDetailFeatureConfiguration
import com.ralnenix.ogkit.base.resilience.Either
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

/**
 * The product page's screens from the native API, built from the components of the product detail
 * configuration; a new configuration builds the screen again.
 */
class GetProductDetailScreenUseCase(
    private val ogNative: OGNative,
    private val config: Flow<ProductDetailFeatureConfiguration>,
) {
    /** The screen of the product [id], [secondaryId] being the variant's id if one was asked for. */
    fun loadById(id: String, secondaryId: String?): Flow<Either<ProductDetailScreen>> =
        loadScreen { configJson -> ogNative.getProductDetailScreen(id, secondaryId, configJson) }

    /** The screen of the product that the product link [url] names. */
    fun loadByUrl(url: String): Flow<Either<ProductDetailScreen>> =
        loadScreen { configJson -> ogNative.getProductDetailScreenByUrl(url, configJson) }

    /** Shows the product [productId] on the already loaded screen [screenId]. */
    fun updateById(screenId: String, productId: String, context: ProductDetailScreenRequestContext?) {
        ogNative.updateProductDetailScreen(screenId, productId, context)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun loadScreen(
        block: (configJson: String) -> Flow<Result<ProductDetailScreen>>,
    ): Flow<Either<ProductDetailScreen>> = config.transformLatest { emitConfigFlatMapLatest(it, block) }
}
