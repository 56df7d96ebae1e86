/*
 * Builds each endpoint's URL from the configured API base at call time, so a later configuration
 * change applies to the next call. Both fetch calls get the Retrofit interface through the session
 * repository, and awaitUrl lets callers hold off until a base exists.
 */
package com.ralnenix.blossom.brafittingguide.data

import com.ralnenix.blossom.brafittingguide.api.BraFittingGuideApi
import com.ralnenix.blossom.brafittingguide.entities.BfgConfig
import com.ralnenix.blossom.brafittingguide.entities.BraFittingRecommendation
import com.ralnenix.blossom.brafittingguide.entities.SelectionProgress
import com.ralnenix.ogkit.network.SessionRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/** Asks the configured bra-fitting API through the session's Retrofit. */
class BraFittingGuideNetworkDataSource(
    private val config: StateFlow<BraFittingGuideFeatureConfiguration>,
    private val sessionRepository: SessionRepository,
) {
    /** Waits until the configuration names the bra-fitting API. */
    suspend fun awaitUrl() {
        // A StateFlow replays its current value, so this returns at once when the URL is already
        // set and otherwise suspends until one arrives.
        config.first { it.url.isNotEmpty() }
    }

    suspend fun getConfig(): BfgConfig = api().getConfig("${config.value.url}/config")

    /**
     * Unchosen fields go out as empty strings; fits are sent as lowercase enum names, e.g.
     * BraFit.TIGHT becomes "tight", matching its serial name.
     */
    suspend fun getRecommendation(selection: SelectionProgress): BraFittingRecommendation = api().getRecommendation(
        "${config.value.url}/recommendation",
        selection.category?.id.orEmpty(),
        selection.underBustSize.orEmpty(),
        selection.cupSize.orEmpty(),
        selection.underBustFit?.name?.lowercase().orEmpty(),
        selection.cupFit?.name?.lowercase().orEmpty(),
    )

    /**
     * The interface is asked for again on each call, not kept in a field.
     */
    private suspend fun api() = sessionRepository.getApi<BraFittingGuideApi>()
}
