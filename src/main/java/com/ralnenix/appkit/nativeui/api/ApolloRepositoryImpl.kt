/*
 * Runs Apollo queries through the normalized cache and exposes them as flows of AppkitResult. Each
 * call records a timestamp for the query in the rate limiter and logs a summary of the cache. It
 * then builds a watching query on the client supplied by ApolloProviderImpl, so it follows
 * whichever client the current config selects.
 */
package com.ralnenix.appkit.nativeui.api

import com.apollographql.apollo.api.Query
import com.apollographql.apollo.cache.normalized.ApolloStore
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.api.MemoryCache
import com.apollographql.apollo.cache.normalized.api.NormalizedCache
import com.apollographql.apollo.cache.normalized.apolloStore
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.storePartialResponses
import com.apollographql.apollo.cache.normalized.watch
import com.ralnenix.appkit.nativeui.util.NativeLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class ApolloRepositoryImpl(
    private val apolloProvider: ApolloProviderImpl,
    private val rateLimiter: RateLimiter,
) {

    fun <D : Query.Data> queryWithCache(query: Query<D>, fetchPolicy: FetchPolicy): Flow<AppkitResult<D>> {
        // The stamp is taken when the flow is built, not when it is collected.
        rateLimiter.timeStamps[query] = rateLimiter.clock.now()

        NativeLogger.d {
            val apolloClient = apolloProvider.getApolloClient()
            val apolloDump = apolloClient.run { apolloStore.dump() }
            // Only the in-memory cache entries are listed
            val contents = apolloDump
                .filter { it.key.simpleName.orEmpty().contains("Memory") }
                .map { it.value.keys.toList() }
            "ApolloCacheDebugInfos(" +
                "recordCount=${apolloDump.map { it.value.count() }.sum()}, " +
                "sizeInBytes=${apolloClient.run { apolloStore.getSize() }}, " +
                "contents=$contents)"
        }

        // watch keeps emitting as the cached data changes. Null emissions are dropped before
        // mapping, and partial responses are also stored in the cache.
        return apolloProvider.getApolloClient()
            .query(query)
            .storePartialResponses(true)
            .fetchPolicy(fetchPolicy)
            .watch().filterNotNull().map { it.toAppkitResult() }
    }
}

/**
 * The number of records in the first in-memory cache of the store's cache chain; -1 if the chain
 * holds none.
 */
private fun ApolloStore.getSize(): Int = accessCache { first ->
    var cache: NormalizedCache? = first
    // A chain with no MemoryCache runs out to null, which gives -1.
    while (cache != null && cache !is MemoryCache) {
        cache = cache.nextCache
    }
    (cache as MemoryCache?)?.size ?: -1
}
