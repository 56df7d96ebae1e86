package com.ralnenix.blossom.search.api

import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.ui.theme.AssetDefinition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** A button of the search screen besides the field (such as the catalog scanner) that opens [destinationUrl]. */
data class SearchCustomActionData(
    val icon: AssetDefinition,
    val label: LabelSource,
    val destinationUrl: String,
)

/** Gives the search screen's custom action; null shows none. */
interface SearchCustomActionProvider {
    val searchCustomActionFlow: Flow<SearchCustomActionData?>
}

/** No custom action. */
class DefaultEmptyCustomAction : SearchCustomActionProvider {
    override val searchCustomActionFlow: Flow<SearchCustomActionData?> = flowOf(null)
}
