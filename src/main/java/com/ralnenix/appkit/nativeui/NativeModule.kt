package com.ralnenix.appkit.nativeui

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo.cache.normalized.normalizedCache
import com.apollographql.apollo.network.http.HttpNetworkTransport
import com.ralnenix.appkit.nativeui.api.ApolloClientFactory
import com.ralnenix.appkit.nativeui.api.ApolloProviderImpl
import com.ralnenix.appkit.nativeui.api.ApolloRepositoryImpl
import com.ralnenix.appkit.nativeui.api.DebugLogInterceptor
import com.ralnenix.appkit.nativeui.api.LocalRecentlyViewedRepository
import com.ralnenix.appkit.nativeui.api.NativeApiProviderImpl
import com.ralnenix.appkit.nativeui.api.ProductScreensRepository
import com.ralnenix.appkit.nativeui.api.RateLimiter
import com.ralnenix.appkit.nativeui.api.RecommendationsRepositoryImpl
import com.ralnenix.appkit.nativeui.api.WishlistRepositoryImpl
import com.ralnenix.appkit.nativeui.api.lascana.LascanaBasketApiImpl
import com.ralnenix.appkit.nativeui.api.lascana.LascanaNativeApiImpl
import com.ralnenix.appkit.nativeui.api.lascana.LascanaWishlistApiImpl
import com.ralnenix.appkit.nativeui.config.OGNativeConfig
import com.ralnenix.appkit.nativeui.config.OGNativeConfigProvider
import com.ralnenix.appkit.nativeui.creator.AddToBasketSuccessScreenCreator
import com.ralnenix.appkit.nativeui.creator.ProductReviewsScreenCreator
import com.ralnenix.appkit.nativeui.creator.productdetail.ProductDetailScreenCreator
import com.ralnenix.ogkit.base.getCoroutineScope
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The native API's Koin definitions, from the body of the appkit's native module (JsonLambda case
 * 13 with the ModuleKtLambda3 definitions it names); the screen creators, repositories and
 * tracking that the module also defines are not in the build yet.
 */
val nativeApiModule = module {
    single { OGNativeConfigProvider() }
    factory { ApolloProviderImpl(get()) }
    factory { ApolloClientFactory(get()) }
    // One ApolloClient per OGNativeConfig scope; it resolves only inside such a scope, not from
    // the root.
    scope(named<OGNativeConfig>()) {
        scoped<ApolloClient> {
            val factory = get<ApolloClientFactory>()
            val configProvider = factory.configProvider
            val url = configProvider.configState.value.graphQLBackend.url
            val networkTransport = HttpNetworkTransport.Builder()
                .serverUrl(url)
                .addInterceptor(DebugLogInterceptor())
                .build()
            // in-memory normalized cache whose entries expire after a fixed time
            val builder = ApolloClient.Builder()
                .normalizedCache(
                    MemoryCacheFactory(expireAfterMillis = ApolloClientFactory.CACHE_EXPIRATION_MILLISECONDS)
                )
            for ((key, value) in configProvider.configState.value.graphQLBackend.headers) {
                builder.addHttpHeader(key, value)
            }
            builder
                .networkTransport(networkTransport)
                .build()
        }
    }
    // A single, so all repositories share one RateLimiter and its limits apply across them.
    single { RateLimiter() }
    factory { ApolloRepositoryImpl(get(), get()) }
    single { LascanaWishlistApiImpl(get()) }
    single { LascanaBasketApiImpl(get()) }
    single { LascanaNativeApiImpl(get(), get(), get(), getCoroutineScope()) }
    single { NativeApiProviderImpl(get(), get()) }
    single { ProductIdsFromUrlParser(get()) }
    single { LocalRecentlyViewedRepository() }
}

/**
 * The appkit's native module (ModuleKt.nativeModule, JsonLambda case 13) as far as it is built: the
 * native API, the repositories and the screen creators; OGNativeImpl, the Dynamic Yield repository
 * and the native tracking are still out.
 */
val nativeModule = module {
    includes(nativeApiModule)
    single { WishlistRepositoryImpl(get(), getCoroutineScope()) }
    single { ProductScreensRepository(get(), get()) }
    single { RecommendationsRepositoryImpl(get(), get(), get(), get()) }
    factory { ProductDetailScreenCreator(get(), get(), get()) }
    factory { ProductReviewsScreenCreator() }
    factory { AddToBasketSuccessScreenCreator(get()) }
}
