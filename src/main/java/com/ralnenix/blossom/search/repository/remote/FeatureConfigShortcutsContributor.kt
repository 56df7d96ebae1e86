/*
 * Feeds the shortcuts listed in the search configuration into the search screen's shortcuts.
 */
package com.ralnenix.blossom.search.repository.remote

import com.ralnenix.blossom.search.repository.SearchShortcutContributor
import com.ralnenix.blossom.search.repository.config.SearchFeatureConfig
import com.ralnenix.blossom.search.repository.data.shortcuts.Shortcut
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The shortcuts of the search configuration. */
class FeatureConfigShortcutsContributor(config: Flow<SearchFeatureConfig>) : SearchShortcutContributor {
    /**
     * Emits again on every configuration value, and gives an empty list by default.
     */
    override val shortcuts: Flow<List<Shortcut>> = config.map { it.shortcuts }
}
