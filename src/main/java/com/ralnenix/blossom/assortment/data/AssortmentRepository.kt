package com.ralnenix.blossom.assortment.data

import androidx.datastore.core.DataStore
import com.ralnenix.blossom.assortment.api.AssortmentContributor
import com.ralnenix.blossom.assortment.api.AssortmentPostProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

/** The assortment's entries, the tab selected last, and the entries whose children a nested screen shows. */
interface AssortmentRepository {

    /** The entries of all contributors with the selected tab; a failing contributor fails the flow. */
    fun getAssortment(): Flow<Pair<List<UIAssortmentEntry>, Tab?>>

    suspend fun selectTab(tab: Tab)

    /** Keeps [entry] for a nested screen; the key finds it again. */
    suspend fun store(entry: UIAssortmentEntry): String

    suspend fun <T : UIAssortmentEntry> getStoredEntryBy(key: String): T?
}

class AssortmentRepositoryImpl(
    private val contributors: List<AssortmentContributor>,
    private val converter: ApiAssortmentEntryToUiEntryConverter,
    private val postProcessor: AssortmentPostProcessor,
    private val lastSelectedTab: DataStore<Tab?>,
    private val entryStorage: DataStore<Map<String, UIAssortmentEntry>>,
) : AssortmentRepository {

    override fun getAssortment(): Flow<Pair<List<UIAssortmentEntry>, Tab?>> {
        val entries = combine(contributors.sortedBy { it.position }.map { it.entries }) { lists ->
            converter.convert(postProcessor.process(lists.flatMap { it }))
        }
        return combine(entries, lastSelectedTab.data) { list, lastTab ->
            // The tab selected last while the API still has it, else the one marked default.
            val tabs = list.filterIsInstance<UIAssortmentEntry.TabContainer>().flatMap { it.tabs }
            list to (tabs.firstOrNull { it == lastTab } ?: tabs.firstOrNull { it.default })
        }
    }

    override suspend fun selectTab(tab: Tab) {
        lastSelectedTab.updateData { tab }
    }

    override suspend fun store(entry: UIAssortmentEntry): String {
        val key = entry.hashCode().toString()
        entryStorage.updateData { it + (key to entry) }
        return key
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <T : UIAssortmentEntry> getStoredEntryBy(key: String): T? =
        entryStorage.data.first()[key] as T?
}
