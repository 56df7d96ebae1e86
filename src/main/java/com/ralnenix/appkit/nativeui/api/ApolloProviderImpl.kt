package com.ralnenix.appkit.nativeui.api

import com.apollographql.apollo.ApolloClient
import com.ralnenix.appkit.nativeui.config.OGNativeConfig
import com.ralnenix.appkit.nativeui.config.OGNativeConfigProvider
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

class ApolloProviderImpl(private val configProvider: OGNativeConfigProvider) : KoinComponent {

    fun getApolloClient(): ApolloClient {

        val koin = getKoin()

        // The config's string form is the scope id. Configs with equal strings share one scope and
        // ApolloClient; any other config gets a new one.
        val uniqueOGConfigId = configProvider.configState.value.toString()

        val scope = koin.getOrCreateScope(
            scopeId = uniqueOGConfigId,
            qualifier = named<OGNativeConfig>(),
        )

        return scope.get<ApolloClient>()
    }
}
