/*
 * Merges the entry lists of every contributor into one section labelled by the "tabBar.account"
 * resource.
 */
package com.ralnenix.blossom.account.navigation

import com.ralnenix.ogkit.base.util.LabelSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The account screen's entries: one root whose children are every contributor's entries. */
interface AccountNavigationEntryRepository {
    val entries: Flow<UIServiceEntry>
}

class AccountNavigationEntryRepositoryImpl(
    private val contributors: List<ServiceEntriesContributor>,
) : AccountNavigationEntryRepository {

    /**
     * combine emits only after each contributor has emitted, then again whenever any of them does.
     * Sorting by priority puts lower values first, e.g. remote (0) before static (1).
     */
    override val entries: Flow<UIServiceEntry> =
        combine(contributors.sortedBy { it.priority }.map { it.entries }) { contributions ->
            UIServiceEntry.Section(LabelSource.ResourceName("tabBar.account"), contributions.flatMap { it })
        }
}
