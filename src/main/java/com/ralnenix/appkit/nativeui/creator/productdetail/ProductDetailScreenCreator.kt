package com.ralnenix.appkit.nativeui.creator.productdetail

import com.ralnenix.appkit.base.Operation
import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.nativeui.ProductDetailScreenRequestContext
import com.ralnenix.appkit.nativeui.api.RecommendationsRepositoryImpl
import com.ralnenix.appkit.nativeui.api.WishlistRepositoryImpl
import com.ralnenix.appkit.nativeui.api.dynamicyield.DynamicYieldRepository
import com.ralnenix.appkit.nativeui.model.domain.Price
import com.ralnenix.appkit.nativeui.model.domain.Product
import com.ralnenix.appkit.nativeui.model.domain.Rating
import com.ralnenix.appkit.nativeui.model.domain.Reviews
import com.ralnenix.appkit.nativeui.model.ui.ComponentConfigs
import com.ralnenix.appkit.nativeui.model.ui.ProductDetailComponentConfig
import com.ralnenix.appkit.nativeui.model.ui.ProductDetailScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * Builds the product detail screen from the screen's product loads (ModuleKtLambda3 case 22 names
 * its repositories; the native tracking provider, its fourth argument there, joins with the
 * tracking).
 */
internal class ProductDetailScreenCreator(
    val wishlistRepository: WishlistRepositoryImpl,
    val recommendationsRepository: RecommendationsRepositoryImpl,
    val dynamicYieldRepository: DynamicYieldRepository,
) {
    /** The rating component's part of the product. */
    data class ProductRatingLens(val rating: Rating?, val id: String)

    /** The price component's part of the product. */
    data class ProductPriceLens(val price: Price)

    /** The reviews teaser's part of the product. */
    data class ProductReviewsLens(val reviews: Reviews, val id: String)

    fun createScreen(
        products: Flow<Pair<Operation<Product>, ProductDetailScreenRequestContext>>,
        componentConfigs: ComponentConfigs<ProductDetailComponentConfig>,
        screenId: String?,
    ): Flow<Result<ProductDetailScreen>> = channelFlow {
        productScreenFlow(this, products, componentConfigs, screenId)
    }
}
