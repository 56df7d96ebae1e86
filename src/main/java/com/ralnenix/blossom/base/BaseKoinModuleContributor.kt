package com.ralnenix.blossom.base

import com.ralnenix.blossom.base.network.BlossomHeaderProvider
import com.ralnenix.blossom.base.network.BlossomUserAgentProvider
import com.ralnenix.blossom.base.network.DefaultHeadersInterceptorContributor
import com.ralnenix.blossom.base.network.UserAgentInfixProvider
import com.ralnenix.blossom.base.network.WebViewDefaultUserAgentProvider
import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.blossom.ui.UiKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavigationKoinModuleContributor
import com.ralnenix.ogkit.onboarding.OnboardingKoinModuleContributor
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The listed contributors are declared as dependencies of this one. Ids 0, 12, 13, 14 and 15
 * resolve Context, which this module never registers itself.
 */
class BaseKoinModuleContributor : KoinModuleContributor {
    override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(
        NavigationKoinModuleContributor::class.java,
        OnboardingKoinModuleContributor::class.java,
        UiKoinModuleContributor::class.java,
    )

    /**
     * Each id must match the branch of KoinDefinitionLambda.invoke that builds the requested type.
     * The cast below is unchecked, so a wrong id still registers and only shows up when the result
     * is used as that type.
     */
    override fun module(): Module = module {
        factory<WebViewDefaultUserAgentProvider>(definition = definitionFor(0))
        factory<UserAgentInfixProvider>(definition = definitionFor(9))
        factory<BlossomUserAgentProvider>(definition = definitionFor(10))
        factory<BlossomHeaderProvider>(definition = definitionFor(11))
        factory<BlossomUserAgentProvider.Contributor>(definition = definitionFor(12))
        // Singles give one instance per Koin container, while the factories above build a new one
        // on every resolution.
        single<HandleSmsUrlScheme>(definition = definitionFor(13))
        single<HandleTelUrlScheme>(definition = definitionFor(14))
        single<DefaultHeadersInterceptorContributor>(definition = definitionFor(15))
        // Kept single so the headers contributor (id 15) and every other TokenSafe consumer share
        // one instance.
        single<TokenSafe>(definition = definitionFor(16))
    }

    // The definitions are served by the shared factory that dispatches on its class id.
    @Suppress("UNCHECKED_CAST")
    private fun <T> definitionFor(classId: Int): Definition<T> =
        KoinDefinitionLambda(classId, 0) as Definition<T>
}
