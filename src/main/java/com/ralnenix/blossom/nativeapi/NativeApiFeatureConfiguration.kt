package com.ralnenix.blossom.nativeapi

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Where the native product API is: the GraphQL and REST backends, the tenant whose API the
 * backends speak, the regex that reads product ids from product links (groups productId and
 * variantId) and, if set, Dynamic Yield. Read under "nativeApi" by NativeApiInitializer; written
 * from its caller.
 */
@Serializable
data class NativeApiFeatureConfiguration(
    val graphQLApiUrl: String = "",
    val restApiUrl: String = "",
    val apiTenant: String = "",
    val productIdRegex: String = "",
    val dynamicYield: DynamicYield? = null,
    override val isEnabled: Boolean = true,
    override val identifier: String = "nativeApi",
) : FeatureConfiguration {
    @Serializable
    data class DynamicYield(
        val cookiesUrl: String = "",
        val trackPageViewUrl: String = "",
    )
}
