package com.ralnenix.appkit.nativeui.api.dynamicyield

import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.nativeui.model.ui.DynamicYieldRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendations
import com.ralnenix.appkit.tracking.services.dynamicyield.api.response.Choice
import kotlinx.coroutines.flow.Flow

/**
 * Dynamic Yield's choices for a product page. Written from the recommendations' calls; its
 * implementation asks Dynamic Yield through the tracking's Dynamic Yield network source.
 */
internal interface DynamicYieldRepository {
    /** The choices of the selectors [selectorNames] and [selectorGroups] for the product [sku]'s page. */
    suspend fun chooseVariations(
        sku: String,
        selectorNames: List<String>,
        selectorGroups: List<String>,
    ): Result<List<Choice>>

    /** The products that the recommendation [choices] name, as the carousel of [config] shows them. */
    fun getRecommendations(
        choices: List<Choice>,
        config: DynamicYieldRecommendations.Config,
    ): Flow<Result<ProductRecommendations.Content>>
}
