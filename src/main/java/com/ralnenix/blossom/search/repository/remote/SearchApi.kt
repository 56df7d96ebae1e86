/*
 * Declares the single suggestion request for Retrofit.
 */
package com.ralnenix.blossom.search.repository.remote

import com.ralnenix.blossom.search.repository.data.suggestions.model.Suggestions
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** The suggestion API at the configured [url]. */
interface SearchApi {
    @GET
    suspend fun getSuggestions(@Url url: String, @Query("q") query: String): Suggestions
}
