/*
 * Sends page-view events to a remote API over HTTP and returns or stores what it sends back. Each
 * public call first takes the current config from the flow and reads the three identity cookies
 * through the config's cookie bridge. It then posts a hand-built JSON body with the API key header
 * to the config's page-view URL. Choosing variations reads the returned choices and logs them.
 * Tracking a page view writes the cookies from the response back through the same bridge, so later
 * calls send the updated identity.
 */
package com.ralnenix.appkit.tracking.services.dynamicyield.api

import co.touchlab.kermit.Logger
import com.ralnenix.appkit.tracking.services.dynamicyield.DynamicYieldConfig
import com.ralnenix.appkit.tracking.services.dynamicyield.DynamicYieldEvent.PageView
import com.ralnenix.appkit.tracking.services.dynamicyield.api.response.ChooseResponse
import com.ralnenix.appkit.tracking.services.dynamicyield.api.response.TrackingResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

/**
 * The config is read again on every call, so a new value emitted by the flow applies to the next
 * request without rebuilding this object.
 */
internal class DynamicYieldNetworkDataSourceImpl(
    override val configFlow: Flow<DynamicYieldConfig>,
) : DynamicYieldNetworkDataSource {
    /**
     * One client is shared by both methods for the whole life of this object.
     */
    private val client = HttpClient {
        install(ContentNegotiation) {
            // Response fields that ChooseResponse or TrackingResponse do not declare are skipped
            // instead of making decoding fail.
            json(Json { ignoreUnknownKeys = true })
        }
    }

    /**
     * Suspends until the flow has emitted at least one config, then returns the choices list
     * decoded from the response.
     */
    override suspend fun chooseVariations(
        event: PageView,
        selectorNames: List<String>,
        selectorGroups: List<String>,
    ) = configFlow.first().let { config ->
        val cookies: Map<String, String?> = config.cookiesBridge.getCookies(config.cookiesDomain)
        // A cookie that is absent or null is sent as an empty JSON string rather than leaving the
        // field out.
        val dyid = cookies["_dyid"] ?: ""
        val dyidServer = cookies["_dyid_server"] ?: ""
        val dySession = cookies["_dyjsession"] ?: ""

        // Uses the same page-view URL as trackPageView; the request differs only in its selector
        // block and options.
        client.post(config.trackPageViewUrl) {
            header("dy-api-key", config.apiKey)
            // Each value is wrapped in JsonPrimitive, whose string form is quoted and escaped, so
            // quotes in a location or cookie still yield valid JSON; JsonArray does the same for
            // lists, so an empty list becomes [].
            setBody(
                """
                    {
                      "user": {
                        "active_consent_accepted": true,
                        "dyid": ${JsonPrimitive(dyid)},
                        "dyid_server": ${JsonPrimitive(dyidServer)}
                      },
                      "session": {
                        "dy": ${JsonPrimitive(dySession)}
                      },
                      "context": {
                        "page": {
                          "type": "${event.type.name}",
                          "location": ${JsonPrimitive(event.location)},
                          "data": ${JsonArray(event.data.map(::JsonPrimitive))}
                        },
                        "device": {
                          "type": "SMARTPHONE"
                        },
                        "channel": "APP"
                      },
                      "selector": {
                        "names": ${JsonArray(selectorNames.map(::JsonPrimitive))},
                        "groups": ${JsonArray(selectorGroups.map(::JsonPrimitive))}
                      },
                      "options": {
                        "isImplicitImpressionMode": true,
                        "recsProductData": {
                          "fieldFilter": [
                            "brand",
                            "name",
                            "image_url",
                            "price",
                            "url"
                          ]
                        }
                      }
                    }
                """.trimIndent()
            )
        }.body<ChooseResponse>().choices.also {
            // Logs the decoded choices together with the page location they were requested for.
            Logger.d { "Choices for ${event.location}: $it" }
        }
    }

    /**
     * Unlike chooseVariations, this returns nothing, and its side effect is updating the stored
     * cookies.
     */
    override suspend fun trackPageView(event: PageView) {
        configFlow.first().let { config ->
            val cookies: Map<String, String?> = config.cookiesBridge.getCookies(config.cookiesDomain)
            val dyid = cookies["_dyid"] ?: ""
            val dyidServer = cookies["_dyid_server"] ?: ""
            val dySession = cookies["_dyjsession"] ?: ""

            // Logs only the first data entry, or null when the data list is empty.
            Logger.d("DynamicYield") { "Tracking SKU: ${event.data.firstOrNull()}" }

            // Each returned cookie becomes a Set-Cookie style line: a cookie named _dyid with
            // value abc and maxAge 3600 yields "_dyid=abc; Max-Age=3600", which is then handed to
            // the bridge for the config's domain.
            val response = client.post(config.trackPageViewUrl) {
                header("dy-api-key", config.apiKey)
                // Sets isImplicitPageview in its options, where chooseVariations sets
                // isImplicitImpressionMode and a selector block instead.
                setBody(
                    """
                    {
                      "user": {
                        "active_consent_accepted": true,
                        "dyid": ${JsonPrimitive(dyid)},
                        "dyid_server": ${JsonPrimitive(dyidServer)}
                      },
                      "session": {
                        "dy": ${JsonPrimitive(dySession)}
                      },
                      "context": {
                        "page": {
                          "type": "${event.type.name}",
                          "location": ${JsonPrimitive(event.location)},
                          "data": ${JsonArray(event.data.map(::JsonPrimitive))}
                        },
                        "device": {
                          "type": "SMARTPHONE"
                        },
                        "channel": "APP"
                      },
                      "options": {
                        "isImplicitPageview": true
                      }
                    }
                """.trimIndent()
                )
            }.body<TrackingResponse>()

            // Store the cookies returned by the tracking call
            response.cookies.map {
                "${it.name}=${it.value}; Max-Age=${it.maxAge}"
            }.forEach { header ->
                config.cookiesBridge.setCookie(config.cookiesDomain, header)
            }
        }
    }
}
