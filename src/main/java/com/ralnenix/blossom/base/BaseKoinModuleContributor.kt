package com.ralnenix.blossom.base

import com.ralnenix.blossom.base.network.BlossomHeaderProvider
import com.ralnenix.ogkit.network.NetworkHeaderProvider
import com.ralnenix.ogkit.network.UserAgentProvider
import com.ralnenix.blossom.base.network.BlossomUserAgentProvider
import com.ralnenix.blossom.base.network.DefaultBlossomUserAgentContributor
import com.ralnenix.blossom.base.network.DefaultUserAgentInfixProvider
import com.ralnenix.blossom.base.network.UserAgentInfixProvider
import com.ralnenix.blossom.base.network.WebViewDefaultUserAgentProvider
import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.blossom.base.tokensafe.TokenSafeImpl
import com.ralnenix.blossom.ui.UiKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavigationKoinModuleContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The listed contributors are declared as dependencies of this one. Ids 0, 12, 13, 14 and 15
 * resolve Context, which this module never registers itself.
 */
class BaseKoinModuleContributor : KoinModuleContributor {
    override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(
        NavigationKoinModuleContributor::class.java,
        UiKoinModuleContributor::class.java,
    )

    /**
     * The bodies of KoinDefinitionLambda's ids 0 and 9-16 (that file stays out). Id 15,
     * DefaultHeadersInterceptorContributor, is not registered yet: its class is missing.
     */
    override fun module(): Module = module {
        factory { WebViewDefaultUserAgentProvider(get()) }
        factory<UserAgentInfixProvider> { DefaultUserAgentInfixProvider() }
        factory<UserAgentProvider> { BlossomUserAgentProvider(get(), get(), getAll<BlossomUserAgentProvider.Contributor>().distinctBy { it::class }) }
        factory<NetworkHeaderProvider> { BlossomHeaderProvider(getAll<BlossomUserAgentProvider.Contributor>().distinctBy { it::class }) }
        factory<BlossomUserAgentProvider.Contributor> { DefaultBlossomUserAgentContributor(get()) }
        // Singles give one instance per Koin container, while the factories above build a new one
        // on every resolution. The SMS and tel handlers are asked by the Navigator with the others.
        single { HandleSmsUrlScheme(get()) } bind UrlHandler::class
        single { HandleTelUrlScheme(get()) } bind UrlHandler::class
        // Kept single so the headers contributor (id 15) and every other TokenSafe consumer share
        // one instance.
        single<TokenSafe> { TokenSafeImpl() }
    }
}
