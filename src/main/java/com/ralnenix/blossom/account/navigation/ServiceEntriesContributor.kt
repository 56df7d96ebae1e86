package com.ralnenix.blossom.account.navigation

import kotlinx.coroutines.flow.Flow

/** Contributes entries to the account screen; a failure of [entries] fails the screen's entries. */
interface ServiceEntriesContributor {
    /** Orders the contributions: lower values come first. */
    val priority: Int get() = 0

    val entries: Flow<List<UIServiceEntry>>
}
