/*
 * Fetches suggestion sections from the configured endpoint and hands back only the sections.
 */
package com.ralnenix.blossom.search.repository.remote

import com.ralnenix.blossom.search.repository.SearchRemoteDataSource
import com.ralnenix.blossom.search.repository.config.SearchFeatureConfig
import com.ralnenix.blossom.search.repository.data.suggestions.model.Section
import com.ralnenix.ogkit.network.SessionRepository
import kotlinx.coroutines.flow.StateFlow

/** Asks the suggestion API of the configuration through the session's Retrofit. */
class SearchRemoteDataSourceImpl(
    private val sessionRepository: SessionRepository,
    private val config: StateFlow<SearchFeatureConfig>,
) : SearchRemoteDataSource {

    /**
     * The URL is read from the configuration on each call; network and parsing failures propagate
     * to the caller, and SearchViewModel turns them into an empty list.
     */
    override suspend fun getSuggestions(query: String): List<Section> =
        sessionRepository.getApi<SearchApi>().getSuggestions(config.value.suggestionsUrl, query).sections
}
