package com.ralnenix.appkit.deals.config

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** What the app configures the deals API with: its [apiUrl], the [tenant] whose language it answers in, and the API key. */
data class DealsConfig(
    val apiUrl: String,
    val tenant: String,
    val token: String,
)

/** The deals API's settings as the requests read them; empty until the app configures it. */
internal data class DealsApiConfig(
    val baseUrl: String = "",
    val locale: String = "",
    val apiKey: String = "",
)

/** Holds the deals API's current settings; a new configuration applies to the next request. */
internal class DealsConfigProvider {
    private val state = MutableStateFlow(DealsApiConfig())
    val configState: StateFlow<DealsApiConfig> = state.asStateFlow()

    fun configure(config: DealsConfig) {
        state.value = DealsApiConfig(baseUrl = config.apiUrl.trimEnd('/'), locale = config.tenant, apiKey = config.token)
    }
}
