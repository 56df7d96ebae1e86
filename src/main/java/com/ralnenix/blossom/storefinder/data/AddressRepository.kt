/*
 * Turns a typed query into at most five geocoder addresses within the configured map area,
 * returning them or the failure as an Either instead of throwing.
 */
package com.ralnenix.blossom.storefinder.data

import android.location.Address
import android.location.Geocoder
import com.ralnenix.blossom.storefinder.StoreFinderFeatureConfiguration
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/** Address suggestions for a typed query, from the device's geocoder, inside the configured area. */
class AddressRepository(
    private val geocoder: Geocoder,
    private val config: StateFlow<StoreFinderFeatureConfiguration>,
) {
    /**
     * The bounded getFromLocationName overload is deprecated, hence the suppression. It blocks, so
     * it runs on the IO dispatcher.
     */
    @Suppress("DEPRECATION")
    suspend fun suggest(query: String): Either<List<Address>> = withContext(Dispatchers.IO) {
        try {
            val bounds = config.value.bounds
            // A null result from the geocoder becomes an empty list, so a success always carries a
            // list, possibly with zero items.
            Either.Success(
                geocoder.getFromLocationName(
                    query, MAX_RESULTS, bounds.southWestLat, bounds.southWestLon, bounds.northEastLat, bounds.northEastLon,
                ).orEmpty()
            )
        } catch (e: Exception) {
            // Geocoder failures, such as an I/O problem or bounds out of range, come back as an
            // Error.
            Either.Error(e.toOGKitError())
        }
    }

    private companion object {
        const val MAX_RESULTS = 5
    }
}
