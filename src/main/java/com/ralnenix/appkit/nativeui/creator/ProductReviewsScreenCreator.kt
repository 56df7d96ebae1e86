package com.ralnenix.appkit.nativeui.creator

import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.nativeui.api.ProductReviewsRepository
import com.ralnenix.appkit.nativeui.model.ui.ComponentConfigs
import com.ralnenix.appkit.nativeui.model.ui.ProductReviewsComponentConfig
import com.ralnenix.appkit.nativeui.model.ui.ProductReviewsScreen
import com.ralnenix.appkit.nativeui.model.ui.ReviewsList
import com.ralnenix.appkit.nativeui.model.ui.ReviewsSortingOptions
import com.ralnenix.appkit.nativeui.model.ui.WriteReviewButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Builds the reviews screen from its component configs, in config order, anew each time the
 * repository's shown reviews change (sorting, next page). Written from OGNativeImpl's call.
 */
internal class ProductReviewsScreenCreator {
    fun createProductReviewsScreen(
        componentConfigs: ComponentConfigs<ProductReviewsComponentConfig>,
        productReviewsRepository: ProductReviewsRepository,
        screenId: String,
    ): Flow<Result<ProductReviewsScreen>> =
        productReviewsRepository.shownReviews.map { reviews ->
            val components = componentConfigs.components.mapNotNull { config ->
                when (config) {
                    is ReviewsList.Config -> ReviewsList(
                        reviews = reviews,
                        totalReviewsCount = productReviewsRepository._productReviews.value.size,
                        screenId = screenId,
                    )
                    ReviewsSortingOptions.Config ->
                        ReviewsSortingOptions(ReviewsSortingOptions.SortingOption.entries, screenId)
                    // The domain reviews carry no write-review URL yet, so the button is left out.
                    WriteReviewButton.Config -> null
                }
            }
            Result.Success(ProductReviewsScreen(ArrayList(components)))
        }
}
