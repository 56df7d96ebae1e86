/*
 * Serves as a single function object for many Koin definitions and one comparator, choosing what
 * to build by classId. In the definition cases, the first argument must be the Koin Scope. The
 * case pulls its dependencies from that scope and constructs the object. Together the cases form a
 * dependency chain: config providers feed the HTTP and GraphQL clients, those feed the APIs and
 * repositories, and these feed the screen creators and the OGNativeImpl facade. The second
 * argument is read only by the color-link comparator case. Every classId outside 0 to 28 builds
 * the tracking dealer.
 */
package com.ralnenix.appkit.l10n

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo.cache.normalized.normalizedCache
import com.apollographql.apollo.network.http.HttpNetworkTransport
import com.ralnenix.appkit.l10n.config.OGL10nConfigProvider
import com.ralnenix.appkit.l10n.data.TranslationDataResolver
import com.ralnenix.appkit.l10n.resolver.DefaultResolver
import com.ralnenix.appkit.nativeui.OGNativeImpl
import com.ralnenix.appkit.nativeui.ProductIdsFromUrlParser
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
import com.ralnenix.appkit.nativeui.api.dynamicyield.DynamicYieldRepository
import com.ralnenix.appkit.nativeui.api.dynamicyield.DynamicYieldRepositoryImpl
import com.ralnenix.appkit.nativeui.api.lascana.LascanaBasketApiImpl
import com.ralnenix.appkit.nativeui.api.lascana.LascanaHttpClientProviderImpl
import com.ralnenix.appkit.nativeui.api.lascana.LascanaNativeApiImpl
import com.ralnenix.appkit.nativeui.api.lascana.LascanaWishlistApiImpl
import com.ralnenix.appkit.nativeui.config.OGNativeConfigProvider
import com.ralnenix.appkit.nativeui.creator.AddToBasketSuccessScreenCreator
import com.ralnenix.appkit.nativeui.creator.ProductReviewsScreenCreator
import com.ralnenix.appkit.nativeui.creator.productdetail.ProductDetailScreenCreator
import com.ralnenix.appkit.nativeui.model.ui.ProductColorDimension
import com.ralnenix.appkit.nativeui.tracking.NativeTrackingProviderImpl
import com.ralnenix.appkit.nativeui.tracking.lascana.LascanaNativeTracking
import com.ralnenix.appkit.resources.OGResourcesImpl
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.OGTrackingDealer
import com.ralnenix.appkit.tracking.config.OGConfigDispatcher
import com.ralnenix.appkit.tracking.consent.OGTrackingConsent
import com.ralnenix.appkit.tracking.consent.OGTrackingConsentLocalDataSource
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import com.ralnenix.appkit.tracking.services.dynamicyield.DynamicYieldTrackingService
import com.ralnenix.appkit.tracking.services.dynamicyield.api.DynamicYieldNetworkDataSource
import com.ralnenix.appkit.tracking.services.dynamicyield.api.DynamicYieldNetworkDataSourceImpl
import com.ralnenix.ogkit.base.getCoroutineScope
import kotlinx.coroutines.flow.mapNotNull
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions and comparators, selected by [classId].
 */
class ModuleKtLambda3(val classId: Int) : (Any?, Any?) -> Any? {

    /**
     * Every case that uses a dependency casts first to Scope, so passing anything else throws
     * ClassCastException. Cases 0, 3, 10, 12 and 23 read neither argument. Only case 25 reads
     * second.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (classId) {
            0 -> OGL10nConfigProvider()

            // Gives the same result as the DefaultResolver factory in l10nModule: a fresh resolver
            // whose list holds every registered TranslationDataResolver, with the lowest
            // precedence first.
            1 -> {
                val scope = first as Scope
                val all = scope.getAll<TranslationDataResolver>()
                val resolver = DefaultResolver()
                resolver.sortedResolvers = all.sortedWith(compareBy {
                    it.getResolverPrecedence()
                })
                resolver
            }

            2 -> {
                val scope = first as Scope
                // NativeApiProviderImpl is requested by its concrete class, so some definition
                // must provide that exact type, or Koin throws on lookup. The same holds for every
                // other Impl class resolved in this file.
                val apiProvider = scope.get<NativeApiProviderImpl>()
                val coroutineScope = scope.getCoroutineScope()
                WishlistRepositoryImpl(apiProvider, coroutineScope)
            }

            3 -> LocalRecentlyViewedRepository()

            4 -> {
                val scope = first as Scope
                val configProvider = scope.get<OGNativeConfigProvider>()
                ApolloProviderImpl(configProvider)
            }

            5 -> {
                val scope = first as Scope
                // The network data source is resolved through its interface, so any definition
                // bound to DynamicYieldNetworkDataSource satisfies it. The wishlist repository,
                // tracking provider and parser are resolved by class, from cases 2, 19 and 20.
                val dataSource = scope.get<DynamicYieldNetworkDataSource>()
                val wishlistRepository = scope.get<WishlistRepositoryImpl>()
                val trackingProvider = scope.get<NativeTrackingProviderImpl>()
                val parser = scope.get<ProductIdsFromUrlParser>()
                DynamicYieldRepositoryImpl(dataSource, wishlistRepository, trackingProvider, parser)
            }

            6 -> {
                val scope = first as Scope
                val apiProvider = scope.get<NativeApiProviderImpl>()
                val recentlyViewedRepository = scope.get<LocalRecentlyViewedRepository>()
                // Gets its recommendation inputs from case 3 (recently viewed) and case 5 (the
                // interface binding), plus the wishlist repository from case 2.
                val dynamicYieldRepository = scope.get<DynamicYieldRepository>()
                val wishlistRepository = scope.get<WishlistRepositoryImpl>()
                RecommendationsRepositoryImpl(
                    apiProvider,
                    recentlyViewedRepository,
                    dynamicYieldRepository,
                    wishlistRepository
                )
            }

            // This is the top of the chain. Resolving these eleven dependencies in turn pulls in
            // most other cases here: the three screen creators (22, 23, 24), the product screens
            // repository (21), and through them cases 2, 5 and 6.
            7 -> {
                val scope = first as Scope
                val configProvider = scope.get<OGNativeConfigProvider>()
                val apiProvider = scope.get<NativeApiProviderImpl>()
                val productDetailScreenCreator = scope.get<ProductDetailScreenCreator>()
                val productReviewsScreenCreator = scope.get<ProductReviewsScreenCreator>()
                val addToBasketSuccessScreenCreator = scope.get<AddToBasketSuccessScreenCreator>()
                val parser = scope.get<ProductIdsFromUrlParser>()
                val wishlistRepository = scope.get<WishlistRepositoryImpl>()
                val productScreensRepository = scope.get<ProductScreensRepository>()
                val recentlyViewedRepository = scope.get<LocalRecentlyViewedRepository>()
                val tracking = scope.get<OGTracking>()
                val trackingProvider = scope.get<NativeTrackingProviderImpl>()
                OGNativeImpl(
                    configProvider,
                    apiProvider,
                    productDetailScreenCreator,
                    productReviewsScreenCreator,
                    addToBasketSuccessScreenCreator,
                    parser,
                    wishlistRepository,
                    productScreensRepository,
                    recentlyViewedRepository,
                    tracking,
                    trackingProvider
                )
            }

            8 -> {
                val scope = first as Scope
                // Holds only the config provider. Case 9 reads that provider back through the
                // factory rather than resolving it directly.
                ApolloClientFactory(scope.get<OGNativeConfigProvider>())
            }

            9 -> {
                val scope = first as Scope
                val factory = scope.get<ApolloClientFactory>()
                val configProvider = factory.configProvider
                // The current config state is read at construction. The server URL and headers are
                // therefore fixed for the life of this client, and later config updates do not
                // reach it.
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
                // Each configured header becomes a default HTTP header of the client, and an empty
                // map adds none. For example, {"X-Key": "a"} yields exactly one header, X-Key: a.
                for ((key, value) in configProvider.configState.value.graphQLBackend.headers) {
                    builder.addHttpHeader(key, value)
                }
                // The network transport is attached last, after the cache and headers. The value
                // returned is the built ApolloClient itself.
                builder
                    .networkTransport(networkTransport)
                    .build()
            }

            10 -> RateLimiter()

            11 -> {
                val scope = first as Scope
                // Combines the provider from case 4 with the limiter from case 10; both are
                // resolved by concrete class.
                val apolloProvider = scope.get<ApolloProviderImpl>()
                val rateLimiter = scope.get<RateLimiter>()
                ApolloRepositoryImpl(apolloProvider, rateLimiter)
            }

            12 -> OGNativeConfigProvider()

            13 -> {
                val scope = first as Scope
                val configProvider = scope.get<OGNativeConfigProvider>()
                // Case 14 and case 15 both reuse this HTTP client provider together with the
                // shared config provider.
                LascanaHttpClientProviderImpl(configProvider)
            }

            14 -> {
                val scope = first as Scope
                val configProvider = scope.get<OGNativeConfigProvider>()
                val httpClientProvider = scope.get<LascanaHttpClientProviderImpl>()
                LascanaWishlistApiImpl(configProvider, httpClientProvider)
            }

            15 -> {
                val scope = first as Scope
                val configProvider = scope.get<OGNativeConfigProvider>()
                val httpClientProvider = scope.get<LascanaHttpClientProviderImpl>()
                LascanaBasketApiImpl(configProvider, httpClientProvider)
            }

            16 -> {
                val scope = first as Scope
                // Joins the GraphQL repository (case 11) with the two HTTP APIs (cases 14 and 15)
                // under a coroutine scope taken from the Koin scope.
                val apolloRepository = scope.get<ApolloRepositoryImpl>()
                val wishlistApi = scope.get<LascanaWishlistApiImpl>()
                val basketApi = scope.get<LascanaBasketApiImpl>()
                val coroutineScope = scope.getCoroutineScope()
                LascanaNativeApiImpl(apolloRepository, wishlistApi, basketApi, coroutineScope)
            }

            17 -> {
                val scope = first as Scope
                val configProvider = scope.get<OGNativeConfigProvider>()
                val nativeApi = scope.get<LascanaNativeApiImpl>()
                // Wraps the native API from case 16. Cases 2, 6, 7 and 21 reach the API only
                // through this provider.
                NativeApiProviderImpl(configProvider, nativeApi)
            }

            18 -> {
                val scope = first as Scope
                val tracking = scope.get<OGTracking>()
                // Uses the same LascanaNativeApiImpl as case 17, resolved by class, together with
                // the shared OGTracking.
                val nativeApi = scope.get<LascanaNativeApiImpl>()
                val coroutineScope = scope.getCoroutineScope()
                LascanaNativeTracking(tracking, nativeApi, coroutineScope)
            }

            19 -> {
                val scope = first as Scope
                val configProvider = scope.get<OGNativeConfigProvider>()
                val nativeTracking = scope.get<LascanaNativeTracking>()
                // Wraps the native tracking from case 18 behind the config provider. Cases 5, 7
                // and 22 depend on this wrapper.
                NativeTrackingProviderImpl(configProvider, nativeTracking)
            }

            20 -> {
                val scope = first as Scope
                ProductIdsFromUrlParser(scope.get<OGNativeConfigProvider>())
            }

            21 -> {
                val scope = first as Scope
                val apiProvider = scope.get<NativeApiProviderImpl>()
                val recentlyViewedRepository = scope.get<LocalRecentlyViewedRepository>()
                ProductScreensRepository(apiProvider, recentlyViewedRepository)
            }

            22 -> {
                val scope = first as Scope
                val wishlistRepository = scope.get<WishlistRepositoryImpl>()
                val recommendationsRepository = scope.get<RecommendationsRepositoryImpl>()
                // Receives the recommendation data from case 6 and, separately, through the
                // DynamicYieldRepository binding used by case 6 as well.
                val dynamicYieldRepository = scope.get<DynamicYieldRepository>()
                val trackingProvider = scope.get<NativeTrackingProviderImpl>()
                ProductDetailScreenCreator(
                    wishlistRepository,
                    recommendationsRepository,
                    dynamicYieldRepository,
                    trackingProvider
                )
            }

            23 -> ProductReviewsScreenCreator()

            24 -> {
                val scope = first as Scope
                val recommendationsRepository = scope.get<RecommendationsRepositoryImpl>()
                AddToBasketSuccessScreenCreator(recommendationsRepository)
            }

            // sorts the selected color link first
            25 -> {
                val link = first as ProductColorDimension.ColorLink
                val otherLink = second as ProductColorDimension.ColorLink
                // Both arguments must be ColorLink. If the first link is selected, the result is
                // -1 and it sorts before the other. If only the second is selected, the result is
                // 1. If neither is selected, the result is 0 and the pair counts as equal. For
                // example, comparing a selected red link with an unselected blue one gives -1, and
                // blue against red gives 1.
                if (link.isSelected) -1 else if (otherLink.isSelected) 1 else 0
            }

            26 -> {
                val scope = first as Scope
                // androidContext() needs Koin to have been started with an Android context. The
                // resources object receives that context's AssetManager.
                val assets = scope.androidContext().assets
                OGResourcesImpl(assets)
            }

            27 -> {
                val scope = first as Scope
                val dealer = scope.get<OGTrackingDealer>()
                // Looks up the dispatcher's configuration for this service id once, when the
                // object is built. The dealer passed in is the one built by the else branch.
                val config = scope.get<OGConfigDispatcher>().configForService(OGTrackingServiceId.DynamicYield)
                val coroutineScope = scope.getCoroutineScope()
                val dataSource = scope.get<DynamicYieldNetworkDataSourceImpl>()
                DynamicYieldTrackingService(dealer, config, coroutineScope, dataSource)
            }

            28 -> {
                val scope = first as Scope
                val coroutineScope = scope.getCoroutineScope()
                val localDataSource = scope.get<OGTrackingConsentLocalDataSource>()
                // Consent is backed by the local data source. The else branch resolves this object
                // to give the dealer its consent state.
                OGTrackingConsent(coroutineScope, localDataSource)
            }

            else -> {
                // This branch is reached by every classId not matched above, including negative
                // values and any value above 28.
                val scope = first as Scope
                val configState = scope.get<OGConfigDispatcher>().configState
                // mapNotNull drops null config states. The dealer's flow therefore emits only
                // non-null configs, and its collectors see nothing until the dispatcher holds a
                // config.
                val config = configState.mapNotNull { it }
                val consent = scope.get<OGTrackingConsent>()
                val coroutineScope = scope.getCoroutineScope()
                OGTrackingDealer(config, consent, coroutineScope)
            }
        }
    }
}
