/*
 * Fetches deal campaigns over HTTP and wraps every outcome in Result. Both fetch methods validate
 * the current config, send a GET with locale, API key and the versioned vendor Accept type, map
 * non-2xx statuses to failures and decode the JSON body. The client and its cache are each built
 * lazily once, while config is read from its state on every request.
 */
package com.ralnenix.appkit.deals.data

import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.base.lenientJson
import com.ralnenix.appkit.deals.config.DealsConfigProvider
import com.ralnenix.appkit.deals.model.Campaign
import com.ralnenix.appkit.deals.model.Campaigns
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.CacheStorage
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.request.accept
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.http.ContentType
import io.ktor.http.HeaderValueParam
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json

internal class DealsNetworkDataSource(
    configProvider: DealsConfigProvider,
    clientPlugin: ClientPlugin<*>
) {
    val config = configProvider.configState
    /**
     * Unbounded in-memory storage, handed to the client through publicStorage, so cached responses
     * last as long as this instance.
     */
    private val cache by lazy { createCache() }
    /**
     * Built on the first request; the given plugin is installed once here and then applies to
     * every call.
     */
    private val client by lazy { createClient(clientPlugin) }

    private fun createCache(): CacheStorage = CacheStorage.Unlimited()

    /** Answers are cached as their headers allow; both JSON media types are read leniently (JsonLambda case 10). */
    private fun createClient(plugin: ClientPlugin<*>) = HttpClient(OkHttp) {
        install(HttpCache) { publicStorage(cache) }
        install(ContentNegotiation) {
            // Matches the same vendor type and version that the requests send in Accept.
            json(lenientJson, ContentType("application", "vnd.ogappkit+json", listOf(HeaderValueParam("version", "2"))))
            // Fallback for plain application/json responses.
            json(lenientJson)
        }
        install(plugin)
    }

    suspend fun getCampaign(campaignId: String): Result<Campaign> {
        return try {
            val validation = validateParameters()
            // Rethrown so the catch below turns it back into a Result.Failure carrying the same
            // throwable.
            if (validation is Result.Failure) throw validation.failure
            // campaignId is inserted unencoded, e.g. id 42 gives <baseUrl>/campaigns/42.
            val apiUrl = "${config.value.baseUrl}/campaigns/$campaignId"
            val offersStatement = client.prepareRequest(apiUrl) {
                headers {
                    append("Accept-Language", config.value.locale)
                    append("x-api-key", config.value.apiKey)
                }
                accept(
                    ContentType(
                        "application",
                        "vnd.ogappkit+json",
                        listOf(HeaderValueParam("version", "2"))
                    )
                )
                method = HttpMethod.Get
            }
            val response = offersStatement.execute()
            // Non-2xx answers, e.g. 404, return a failure naming the status without reading the
            // body.
            if (response.status.isSuccess().not()) return Result.Failure(Throwable("Failed to fetch offers: ${response.status}"))
            // The body is decoded as a wrapper, and only its campaign is returned.
            Result.Success(response.call.body<ResolvedCampaign>().campaign)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    suspend fun getCampaigns(): Result<Campaigns> {
        return try {
            val validation = validateParameters()
            if (validation is Result.Failure) throw validation.failure
            val apiUrl = "${config.value.baseUrl}/campaigns"
            val offersStatement = client.prepareRequest(apiUrl) {
                headers {
                    append("Accept-Language", config.value.locale)
                    append("x-api-key", config.value.apiKey)
                }
                accept(
                    ContentType(
                        "application",
                        "vnd.ogappkit+json",
                        listOf(HeaderValueParam("version", "2"))
                    )
                )
                method = HttpMethod.Get
            }
            val response = offersStatement.execute()
            if (response.status.isSuccess().not()) return Result.Failure(Throwable("Failed to fetch campaigns: ${response.status}"))
            // Unlike getCampaign, the list is decoded directly with no wrapper.
            Result.Success(response.call.body<Campaigns>())
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * Checks run in order and stop at the first empty field, e.g. an empty locale fails before the
     * API key is checked; errors come back as a Failure rather than being thrown.
     */
    fun validateParameters(): Result<Unit> = try {
        require(config.value.baseUrl.isNotEmpty()) { Throwable("Base URL is empty") }
        require(config.value.locale.isNotEmpty()) { Throwable("Locale is empty") }
        require(config.value.apiKey.isNotEmpty()) { Throwable("API key is empty") }
        Result.Success(Unit)
    } catch (e: Throwable) {
        Result.Failure(e)
    }
}
