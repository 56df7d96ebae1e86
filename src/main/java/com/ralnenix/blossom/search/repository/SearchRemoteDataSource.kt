package com.ralnenix.blossom.search.repository

import com.ralnenix.blossom.search.repository.data.suggestions.model.Section

/** The suggestion API. */
interface SearchRemoteDataSource {
    /** The sections of suggestions for [query]. */
    suspend fun getSuggestions(query: String): List<Section>
}
