package com.ralnenix.blossom.account.api

import com.ralnenix.blossom.account.AccountFeatureConfiguration
import com.ralnenix.ogkit.network.SessionRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable
import retrofit2.http.GET
import retrofit2.http.Url

/** An entry of the navigation-service API: a link, or a group of [children]. */
@Serializable
data class ApiServiceEntry(
    val label: String,
    val link: String? = null,
    val children: List<ApiServiceEntry> = emptyList(),
)

/** The navigation-service API at the configured URL. */
interface ServiceNavigationApi {
    @GET
    suspend fun getEntries(@Url url: String): List<ApiServiceEntry>
}

/** Asks the navigation-service API of the configuration through the session's Retrofit. */
class ServiceNavigationEntriesApiDataSource(
    private val sessionRepository: SessionRepository,
    private val config: StateFlow<AccountFeatureConfiguration>,
) {
    suspend fun getEntries(): List<ApiServiceEntry> =
        sessionRepository.getApi<ServiceNavigationApi>().getEntries(config.value.serviceNavigationUrl)
}
