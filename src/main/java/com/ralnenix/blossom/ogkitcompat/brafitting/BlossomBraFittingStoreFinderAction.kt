package com.ralnenix.blossom.ogkitcompat.brafitting

import com.ralnenix.blossom.brafittingguide.data.BraFittingStoreFinderAction
import com.ralnenix.blossom.storefinder.StoreFinderFeatureConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The recommendation's store button opens the app's store finder while it is enabled. */
class BlossomBraFittingStoreFinderAction(
    private val storeFinderFeatureConfig: Flow<StoreFinderFeatureConfiguration>,
) : BraFittingStoreFinderAction {
    override suspend fun storeFinderUrl(): String? =
        if (storeFinderFeatureConfig.first().isEnabled) "app://openShopFinder" else null
}
