/*
 * Adapts the data sources for the search screen. Remote suggestion sections become flat SearchItem
 * lists with formatted prices, history calls pass straight to the local source, and the
 * contributors' shortcut flows merge into one list.
 */
package com.ralnenix.blossom.search.repository

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.blossom.search.repository.data.shortcuts.Shortcut
import com.ralnenix.blossom.search.repository.data.suggestions.model.Item
import com.ralnenix.blossom.search.ui.Price
import com.ralnenix.blossom.search.ui.SearchItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/** Joins the suggestion API, the stored history and the shortcut contributors. */
class SearchRepositoryImpl(
    private val remoteDataSource: SearchRemoteDataSource,
    private val priceFormatter: PriceFormatter,
    private val localDataSource: SearchLocalDataSource,
    shortcutContributors: List<SearchShortcutContributor>,
    l10n: OGL10n,
) : SearchRepository {

    override val history: Flow<List<SearchItem>> = localDataSource.history

    /**
     * combine over no flows finishes without emitting, which would stall any consumer, hence the
     * separate empty case. Otherwise the lists join in contributor order once each contributor has
     * emitted; for example, [A, B] and [C] give [A, B, C].
     */
    override val shortcuts: Flow<List<Shortcut>> =
        if (shortcutContributors.isEmpty()) flowOf(emptyList())
        else combine(shortcutContributors.map { it.shortcuts }) { lists -> lists.toList().flatten() }

    /**
     * Sections keep the API's order and unknown entries vanish; remote failures propagate to the
     * caller.
     */
    override suspend fun getSuggestions(query: String): List<SearchItem> =
        remoteDataSource.getSuggestions(query).flatMap { section -> section.items.mapNotNull(::toSearchItem) }

    override suspend fun addToHistory(item: SearchItem) = localDataSource.addToHistory(item)

    override suspend fun clearHistory() = localDataSource.clearHistory()

    /**
     * oldPrice only sets the discount flag; for example, price 19.99 with oldPrice 29.99 shows the
     * formatted 19.99 as discounted.
     */
    private fun toSearchItem(item: Item): SearchItem? = when (item) {
        is Item.Category -> SearchItem.Category(item.name, item.parent, item.url)
        is Item.Keyword -> SearchItem.Keyword(item.label, item.category, item.url)
        is Item.Product -> SearchItem.Product(
            name = item.name,
            brand = item.brand,
            price = item.price?.let { Price(priceFormatter.format(it), discounted = item.oldPrice != null) },
            url = item.url,
            imageUrl = item.imageUrl,
        )
        Item.Unknown -> null
    }
}
