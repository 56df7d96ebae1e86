package com.ralnenix.appkit.l10n

import com.ralnenix.appkit.l10n.config.OGL10nConfigProvider
import com.ralnenix.appkit.l10n.data.TranslationDataResolver
import com.ralnenix.appkit.l10n.resolver.DefaultResolver
import org.koin.dsl.module

val l10nModule = module {
    // default configuration provider
    single<OGL10nConfigProvider> {
        OGL10nConfigProvider()
    }

    // Resolver for localized content
    factory {
        DefaultResolver().apply {
            val group = getAll<TranslationDataResolver>().sortedWith(compareBy {
                it.getResolverPrecedence()
            })
            sortedResolvers = group
        }
    }
}
