/*
 * Hands out the ApolloClient from a Koin scope keyed by the current config's string form, so a
 * changed config gets a client from a fresh scope.
 */
package com.ralnenix.appkit.nativeui.api

import com.apollographql.apollo.ApolloClient
import com.ralnenix.appkit.nativeui.config.OGNativeConfig
import com.ralnenix.appkit.nativeui.config.OGNativeConfigProvider
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class ApolloProviderImpl(private val configProvider: OGNativeConfigProvider) : KoinComponent {

    private var currentScope: Scope? = null

    @Synchronized
    fun getApolloClient(): ApolloClient {

        val koin = getKoin()

        val uniqueOGConfigId = configProvider.configState.value.toString()

        val scope = koin.getOrCreateScope(
            scopeId = uniqueOGConfigId,
            qualifier = named<OGNativeConfig>(),
        )

        val previousScope = currentScope
        // The old scope is closed only when a different scope comes back, so repeated calls with
        // an unchanged config reuse one client. Synchronized keeps this swap from racing.
        if (previousScope != null && previousScope !== scope) {
            previousScope.close()
        }
        currentScope = scope

        return scope.get<ApolloClient>()
    }
}
