/*
 * Runs one of five callback behaviours chosen by index, each reading the shared MutableState as a
 * different type: tab selection, flat or nested product dimension lists, variant selection, or a
 * store finder search query. The argument and the state value are cast with as, so a mismatch
 * between index and their types throws ClassCastException.
 */
package com.ralnenix.blossom.assortment.ui.components

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions.ProductDimension.VariantLink
import com.ralnenix.blossom.assortment.data.Tab
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.CategorizedDimensionItem
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.FlatDimensionContentItem
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.FlatDimensionItem
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.VariantSelectionSheetFooter
import com.ralnenix.blossom.search.ui.SearchBarState
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderContract

class AssortmentListSelectionAction(
    private var callback: (Any?) -> Unit,
    private var state: MutableState<Any?>,
    private var index: Int
) : (Any?) -> Unit {

    /** Runs the action selected by [index] with the given argument. */
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val tab = p1 as Tab
                callback.invoke(tab)
                state.value = tab
            }

            // Adds a header item, then one row per variant of the dimension held in state, then a
            // footer, in that order.
            1 -> {
                val content = p1 as LazyListIntervalContent
                val wrapper = state.value as ProductDimensions.ProductDimension
                val variants = wrapper.variants
                content.item { FlatDimensionContentItem(state) }
                // Item indices are ignored. Each row receives its own variant together
                // with the shared state.
                content.itemsIndexed(variants) { _, variant ->
                    FlatDimensionItem(variant, callback, state)
                }

                content.item {
                    VariantSelectionSheetFooter()
                }
            }

            // One item per nested dimension entry, each getting the callback and the shared state.
            2 -> {
                val content = p1 as LazyListIntervalContent
                val wrapper = state.value as ProductDimensions.NestedDimensions
                val entries = wrapper.entries
                content.items(entries) { entry ->
                    CategorizedDimensionItem(
                        entry,
                        callback,
                        state
                    )
                }
            }

            // Rebuilds the variant list so only variants equal to the chosen one are selected,
            // e.g. picking the second of three gives false, true, false; the new dimension is
            // stored before the callback runs.
            3 -> {
                val variant = p1 as VariantLink
                val wrapper = state.value as ProductDimensions.ProductDimension
                val variants = wrapper.variants
                    .map { it.copy(selected = it == variant) }
                state.value = wrapper.copy(variants = variants)
                callback(variant)
            }

            else -> {
                // Any other index treats the argument as a query string: it is sent as a Query
                // event and the search bar collapses while holding that query.
                val string = p1 as String
                callback(StoreFinderContract.Event.Query(string))
                val wrapper = state.value as SearchBarState
                state.value = wrapper.copy(expanded = false, query = string)
            }
        }
    }

}
