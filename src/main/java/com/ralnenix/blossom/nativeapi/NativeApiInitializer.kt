/*
 * Builds a flow of NativeApiFeatureConfiguration values and reconfigures the native UI kit with
 * each one, once Koin has started. Values are read from ConfigurationRepository under the primary
 * identifier and every AlternativeFeatureId identifier, and a default instance is used when none
 * is set. Each value becomes an OGNativeConfig, with credentials taken from TokenSafe, and is
 * passed to OGNative.configure. Collection runs in the scope from getCoroutineScope, so configure
 * can run again whenever the configuration changes.
 */
package com.ralnenix.blossom.nativeapi

import android.content.Context
import androidx.startup.Initializer
import com.ralnenix.appkit.OGAppKitImpl
import com.ralnenix.appkit.nativeui.OGNative
import com.ralnenix.appkit.nativeui.config.OGNativeConfig
import com.ralnenix.blossom.base.BuildConfiguration
import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinInitializer
import kotlin.reflect.full.createInstance
import kotlinx.serialization.serializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class NativeApiInitializer : Initializer<Unit>, KoinComponent {
    override fun create(context: Context) {
        val buildConfiguration: BuildConfiguration = get()
        val tokenSafe: TokenSafe = get()
        val ogNative: OGNative = get<OGAppKitImpl>().native()
        val configurationRepository: ConfigurationRepository = get()
        // createInstance needs a constructor with no parameters, or only optional ones, and throws
        // otherwise. This instance supplies the primary identifier and is the fallback value.
        val defaultInstance: NativeApiFeatureConfiguration = NativeApiFeatureConfiguration::class.createInstance()
        // Reads the repeatable AlternativeFeatureId annotations on the configuration class; each
        // one names another identifier to look up.
        val alternativeIdentifiers = defaultInstance::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
        // combine waits until every source flow has emitted once. For primary P and alternatives
        // A1 and A2, reduce builds combine(combine(P, A1), A2), so a non-null P wins, then A1,
        // then A2.
        val configurationFlow: Flow<NativeApiFeatureConfiguration> = if (alternativeIdentifiers.any()) {
            // Merge the primary flow with the flows of all alternative identifiers, then fall back to the default
            (listOf(configurationRepository.getOrNull(defaultInstance.identifier, serializer<NativeApiFeatureConfiguration>())) +
                    alternativeIdentifiers.map { identifier ->
                        configurationRepository.getOrNull(identifier.identifier, serializer<NativeApiFeatureConfiguration>())
                    })
                .reduce { combined, next -> combine(combined, next) { first, second -> first ?: second } }
                .map { value ->
                    value ?: defaultInstance.also {
                        Timber.i("Flow for ${NativeApiFeatureConfiguration::class} (including alternative names) emitting default instance")
                    }
                }
        } else {
            // With no alternatives there is only the primary flow, so it is just mapped to the
            // default when it yields null.
            configurationRepository.getOrNull(defaultInstance.identifier, serializer<NativeApiFeatureConfiguration>())
                .map { value ->
                    value ?: defaultInstance.also {
                        Timber.i("Flow for ${NativeApiFeatureConfiguration::class} (including alternative names) emitting default instance")
                    }
                }
        }
        // Each emission builds a complete new OGNativeConfig, including a new
        // BlossomCookiesBridge.
        configurationFlow.onEach { config ->
            with(config) {
                //noinspection HardcodedDebugMode
                ogNative.configure(
                    OGNativeConfig(
                        graphQLBackend = OGNativeConfig.Backend(
                            graphQLApiUrl,
                            tokenSafe.getCustomToken("NATIVE_GRAPHQL_BASIC_USER") ?: "NOT_FOUND",
                            tokenSafe.getCustomToken("NATIVE_GRAPHQL_BASIC_PASS") ?: "NOT_FOUND",
                        ),
                        restBackend = OGNativeConfig.Backend(
                            restApiUrl,
                            tokenSafe.getCustomToken("NATIVE_GRAPHQL_BASIC_USER") ?: "NOT_FOUND",
                            tokenSafe.getCustomToken("NATIVE_GRAPHQL_BASIC_PASS") ?: "NOT_FOUND",
                        ),
                        tenant = try {
                            // The value is uppercased before valueOf, so "lascana" matches. An
                            // unknown name such as "foo" throws IllegalArgumentException, and
                            // LASCANA is used instead.
                            OGNativeConfig.NativeApiTenant.valueOf(apiTenant.uppercase())
                        } catch (_: IllegalArgumentException) {
                            OGNativeConfig.NativeApiTenant.LASCANA
                        },
                        productIdRegex = productIdRegex,
                        dynamicYield = dynamicYield?.let {
                            // Only built when the configuration has a dynamicYield section. A
                            // missing API key token becomes an empty string.
                            OGNativeConfig.DynamicYield(
                                apiKey = tokenSafe.getCustomToken("NATIVE_DYNAMIC_YIELD_API_KEY") ?: "",
                                cookiesUrl = it.cookiesUrl,
                                trackPageViewUrl = it.trackPageViewUrl,
                            )
                        },
                        cookiesBridge = BlossomCookiesBridge(cookieManager = get()),
                        debug = buildConfiguration.isBetaVersion
                    )
                )
            }
        }.launchIn(getCoroutineScope())
    }

    /**
     * androidx.startup runs KoinInitializer first, so the get() calls in create can resolve.
     */
    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return mutableListOf(KoinInitializer::class.java)
    }
}
