package com.ralnenix.appkit.nativeui

import com.ralnenix.appkit.nativeui.config.OGNativeConfig
import com.ralnenix.appkit.nativeui.config.OGNativeConfigProvider

class ProductIdsFromUrlParser(private val configProvider: OGNativeConfigProvider) {
    /**
     * Starts from the current config, so the first access reuses the regex built at construction
     * instead of rebuilding it.
     */
    private var regexConfig: OGNativeConfig = configProvider.configState.value
    private var cachedRegex: Regex = regexConfig.productUrlRegex()

    // Rebuilt whenever the config has changed since the last access
    private val regex: Regex
        get() {
            val config = configProvider.configState.value
            if (config != regexConfig) {
                regexConfig = config
                cachedRegex = config.productUrlRegex()
            }
            return cachedRegex
        }

    // The configured regex names the groups productId and (optionally) variantId.
    private fun OGNativeConfig.productUrlRegex(): Regex = Regex(productIdRegex)

    /**
     * Returns null when the whole URL does not match or has no productId.
     */
    fun parse(url: String): ProductIds? {
        return regex.matchEntire(url)?.groups?.let {
            try {
                ProductIds(
                    productId = it["productId"]?.value ?: return null,
                    variantId = it["variantId"]?.value,
                )
            } catch (e: IllegalArgumentException) {
                // Thrown when the pattern has no group with the requested name
                null
            }
        }
    }
}
