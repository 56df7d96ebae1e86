/*
 * Fetches the store list once per call and wraps the stores or the failure in an Either.
 */
package com.ralnenix.blossom.storefinder.data

import com.ralnenix.blossom.storefinder.StoreFinderFeatureConfiguration
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError
import com.ralnenix.ogkit.network.SessionRepository
import kotlinx.coroutines.flow.StateFlow

/** Asks the configured shop-finder API for the stores through the session's Retrofit. */
class StoreFinderRepository(
    private val sessionRepository: SessionRepository,
    private val config: StateFlow<StoreFinderFeatureConfiguration>,
) {
    suspend fun getStoreList(): Either<List<StoresModel.Entry>> = try {
        // The configured URL goes through @Url, so it is the full address of the request, and the
        // API is obtained from the session on each call.
        Either.Success(sessionRepository.getApi<StoreFinderApi>().getStores(config.value.url).stores)
    } catch (e: Exception) {
        // Network, HTTP and parsing failures all end up here as an Error instead of propagating.
        Either.Error(e.toOGKitError())
    }
}
