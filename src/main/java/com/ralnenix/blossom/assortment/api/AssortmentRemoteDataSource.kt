package com.ralnenix.blossom.assortment.api

import com.ralnenix.blossom.assortment.AssortmentFeatureConfiguration
import com.ralnenix.ogkit.network.SessionRepository
import kotlinx.coroutines.flow.StateFlow
import retrofit2.http.GET
import retrofit2.http.Url

/** The assortment API at the configured URL. */
interface AssortmentApi {
    @GET
    suspend fun getAssortment(@Url url: String): List<ApiAssortmentEntry>
}

/** Asks the assortment API of the configuration through the session's Retrofit. */
class AssortmentRemoteDataSource(
    private val sessionRepository: SessionRepository,
    private val config: StateFlow<AssortmentFeatureConfiguration>,
) {
    suspend fun getAssortment(): List<ApiAssortmentEntry> =
        sessionRepository.getApi<AssortmentApi>().getAssortment(config.value.apiUrl)
}
