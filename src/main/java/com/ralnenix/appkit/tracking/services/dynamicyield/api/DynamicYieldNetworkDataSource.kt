package com.ralnenix.appkit.tracking.services.dynamicyield.api

import com.ralnenix.appkit.tracking.services.dynamicyield.DynamicYieldConfig
import com.ralnenix.appkit.tracking.services.dynamicyield.DynamicYieldEvent.PageView
import com.ralnenix.appkit.tracking.services.dynamicyield.api.response.Choice
import kotlinx.coroutines.flow.Flow

/** Dynamic Yield's server: page views, and the variations (recommendations) chosen for a page. */
interface DynamicYieldNetworkDataSource {
    val configFlow: Flow<DynamicYieldConfig>

    suspend fun chooseVariations(event: PageView, selectorNames: List<String>, selectorGroups: List<String>): List<Choice>

    suspend fun trackPageView(event: PageView)
}
