/*
 * Declares a Koin module that wires up localization. Three translation data sources are each
 * registered as a TranslationDataResolver. Every injection of DefaultResolver collects all of them
 * and orders them by precedence. The OGL10n facade and the config provider are singles, so each
 * Koin application shares one instance of each.
 */
package com.ralnenix.appkit.l10n

import com.ralnenix.appkit.l10n.config.OGL10nConfigProvider
import com.ralnenix.appkit.l10n.data.LocalAssetsTranslationDataResolver
import com.ralnenix.appkit.l10n.data.RemoteFirestoreRepository
import com.ralnenix.appkit.l10n.data.RemoteTranslationDataResolver
import com.ralnenix.appkit.l10n.data.ResourceTranslationDataResolver
import com.ralnenix.appkit.l10n.data.ResourceTranslationDataResolverImpl
import com.ralnenix.appkit.l10n.data.TranslationDataResolver
import com.ralnenix.appkit.l10n.resolver.DefaultResolver
import com.ralnenix.ogkit.base.getCoroutineScope
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

val l10nModule = module {
    // The l10n graph of appkit's JsonLambda cases 11 and 12: several providers of
    // TranslationDataResolver, which DefaultResolver sorts by precedence.
    factory { ResourceTranslationDataResolverImpl(androidContext()) } binds
        arrayOf(TranslationDataResolver::class, ResourceTranslationDataResolver::class)
    single { RemoteFirestoreRepository(getCoroutineScope(), get()) }
    single { RemoteTranslationDataResolver(getCoroutineScope(), get(), get()) } bind TranslationDataResolver::class
    single<OGL10n> { OGL10nImplDelegate(get(), get()) }
    single { LocalAssetsTranslationDataResolver(getCoroutineScope(), get(), get()) } bind TranslationDataResolver::class

    // default configuration provider
    single<OGL10nConfigProvider> {
        OGL10nConfigProvider()
    }

    // Resolver for localized content
    factory {
        DefaultResolver().apply {
            // The sort is ascending: precedences 2, 0, 1 come out in the order 0, 1, 2. sortedWith
            // is stable, so resolvers with equal precedence keep the order that getAll returned.
            // Because this definition is a factory, every injection rebuilds this list.
            val group = getAll<TranslationDataResolver>().sortedWith(compareBy {
                it.getResolverPrecedence()
            })
            sortedResolvers = group
        }
    }
}
