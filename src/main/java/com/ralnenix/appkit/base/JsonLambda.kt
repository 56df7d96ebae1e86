/*
 * Maps an integer class id to one of many single-argument functions, each casting its one argument
 * to the type that branch expects and returning a result or Unit. Several branches fill Koin
 * modules with single, factory and scoped definitions whose bodies come from OGAppKitSdkLambda and
 * L10nModuleLambda. Some branches nest others by building a module whose body runs JsonLambda with
 * another id. Other branches configure Ktor client plugins and a kotlinx JSON builder, and the
 * rest are small selectors and mappers over product, variant, cache and string values. The id is
 * fixed at construction, so one instance runs the same branch on every call.
 */
package com.ralnenix.appkit.base

import androidx.datastore.core.DataStore
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.api.MemoryCache
import com.apollographql.apollo.cache.normalized.api.NormalizedCache
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerState
import com.ralnenix.appkit.AndroidAppInfoProvider
import com.ralnenix.appkit.OGAppKitSdkLambda
import com.ralnenix.appkit.base.file.AndroidFileSystem
import com.ralnenix.appkit.base.http.OGAppKitHeaders
import com.ralnenix.appkit.base.util.InstallationIdProviderImpl
import com.ralnenix.appkit.deals.OGDeals
import com.ralnenix.appkit.deals.config.DealsConfigProvider
import com.ralnenix.appkit.deals.data.DealsNetworkDataSource
import com.ralnenix.appkit.deals.data.DealsRepositoryImpl
import com.ralnenix.appkit.l10n.L10nModuleLambda
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.config.OGL10nConfigProvider
import com.ralnenix.appkit.l10n.data.LocalAssetsTranslationDataResolver
import com.ralnenix.appkit.l10n.data.RemoteFirestoreRepository
import com.ralnenix.appkit.l10n.data.RemoteTranslationDataResolver
import com.ralnenix.appkit.l10n.data.ResourceTranslationDataResolver
import com.ralnenix.appkit.l10n.data.ResourceTranslationDataResolverImpl
import com.ralnenix.appkit.l10n.data.TranslationDataResolver
import com.ralnenix.appkit.l10n.resolver.DefaultResolver
import com.ralnenix.appkit.nativeui.OGNative
import com.ralnenix.appkit.nativeui.ProductIdsFromUrlParser
import com.ralnenix.appkit.nativeui.api.ApolloClientFactory
import com.ralnenix.appkit.nativeui.api.ApolloProviderImpl
import com.ralnenix.appkit.nativeui.api.ApolloRepositoryImpl
import com.ralnenix.appkit.nativeui.api.LocalRecentlyViewedRepository
import com.ralnenix.appkit.nativeui.api.NativeApiProviderImpl
import com.ralnenix.appkit.nativeui.api.ProductScreensRepository
import com.ralnenix.appkit.nativeui.api.RateLimiter
import com.ralnenix.appkit.nativeui.api.RecommendationsRepositoryImpl
import com.ralnenix.appkit.nativeui.api.WishlistRepositoryImpl
import com.ralnenix.appkit.nativeui.api.dynamicyield.DynamicYieldRepository
import com.ralnenix.appkit.nativeui.api.lascana.DimensionValueNameComparator
import com.ralnenix.appkit.nativeui.api.lascana.LascanaBasketApiImpl
import com.ralnenix.appkit.nativeui.api.lascana.LascanaHttpClientProviderImpl
import com.ralnenix.appkit.nativeui.api.lascana.LascanaNativeApiImpl
import com.ralnenix.appkit.nativeui.api.lascana.LascanaWishlistApiImpl
import com.ralnenix.appkit.nativeui.api.lascana.ModelMapping
import com.ralnenix.appkit.nativeui.config.OGNativeConfig
import com.ralnenix.appkit.nativeui.config.OGNativeConfigProvider
import com.ralnenix.appkit.nativeui.creator.AddToBasketSuccessScreenCreator
import com.ralnenix.appkit.nativeui.creator.ProductReviewsScreenCreator
import com.ralnenix.appkit.nativeui.creator.productdetail.ProductDetailScreenCreator
import com.ralnenix.appkit.nativeui.lascana.ProductDetailQuery
import com.ralnenix.appkit.nativeui.model.domain.Dimension
import com.ralnenix.appkit.nativeui.model.domain.Image
import com.ralnenix.appkit.nativeui.model.domain.Product
import com.ralnenix.appkit.nativeui.model.ui.AddedProduct
import com.ralnenix.appkit.nativeui.model.ui.LoadingComponent
import com.ralnenix.appkit.nativeui.tracking.NativeTrackingProviderImpl
import com.ralnenix.appkit.nativeui.tracking.lascana.LascanaNativeTracking
import com.ralnenix.appkit.resources.OGResourcesImpl
import com.ralnenix.appkit.tracking.TrackingModuleLambda
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.http.ContentType
import io.ktor.http.HeaderValueParam
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/** Several single-argument lambdas in one class; [classId] selects which one runs. */
class JsonLambda(private val classId: Int) : (Any?) -> Any? {
    /**
     * Dispatches on classId, and each branch casts p1 without a check. An argument of another
     * type, or null passed to a branch that casts it, throws at the cast instead of returning a
     * value. Branches that only configure something return Unit, and the suppression covers the
     * unchecked casts to Definition.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> {
                // Sets the same five flags as lenientJson, so a Json built from this block parses
                // and encodes like that shared instance.
                val builder = p1 as JsonBuilder
                builder.isLenient = true
                builder.ignoreUnknownKeys = true
                builder.explicitNulls = false
                builder.encodeDefaults = true
                builder.allowTrailingComma = true
                Unit
            }
            // Wraps a position in a Compose map MarkerState, and each call makes a new state
            // object.
            1 -> MarkerState(p1 as LatLng)
            // Ignores its argument and always answers false.
            2 -> false
            // Ids 3 and 4 ignore the argument and only return Unit.
            3 -> Unit
            4 -> Unit
            5 -> {
                // A single definition produces one shared instance per Koin container, created on
                // first request, while the factory for OGAppKitHeaders builds a new instance on
                // every lookup.
                val koinModule = p1 as Module
                koinModule.single<Job>(definition = OGAppKitSdkLambda(0) as Definition<Job>)
                koinModule.single<CoroutineScope>(definition = OGAppKitSdkLambda(13) as Definition<CoroutineScope>)
                // The DataStore is registered under the qualifier from named<String>(), so a
                // lookup must pass that same qualifier to find it.
                koinModule.single<DataStore<*>>(
                    named<String>(),
                    definition = OGAppKitSdkLambda(14) as Definition<DataStore<*>>
                )
                koinModule.single<InstallationIdProviderImpl>(
                    definition = OGAppKitSdkLambda(15) as Definition<InstallationIdProviderImpl>
                )
                koinModule.factory<OGAppKitHeaders>(definition = OGAppKitSdkLambda(16) as Definition<OGAppKitHeaders>)
                Unit
            }
            6 -> {
                val koinModule = p1 as Module
                // Composes three child modules into this one: the module built by branch 7, one
                // built by TrackingModuleLambda(3) and one holding the OGResourcesImpl factory.
                // Loading this module also loads their definitions.
                koinModule.includes(
                    module { JsonLambda(7).invoke(this) },
                    module { TrackingModuleLambda(3).invoke(this) },
                    module {
                        factory<OGResourcesImpl>(definition = L10nModuleLambda(26) as Definition<OGResourcesImpl>)
                    }
                )
                Unit
            }
            7 -> {
                val koinModule = p1 as Module
                // AndroidAppInfoProvider is rebuilt on every lookup, while AndroidFileSystem is
                // one instance for the container.
                koinModule.factory<AndroidAppInfoProvider>(
                    definition = OGAppKitSdkLambda(17) as Definition<AndroidAppInfoProvider>
                )
                koinModule.single<AndroidFileSystem>(definition = OGAppKitSdkLambda(18) as Definition<AndroidFileSystem>)
                Unit
            }
            8 -> {
                val builder = p1 as ClientPluginBuilder<*>
                // The Send hook hands each request to proceed unchanged, so a plugin built with
                // this body does not alter the call.
                builder.on(Send) { request -> proceed(request) }
                Unit
            }
            9 -> {
                val koinModule = p1 as Module
                // All four deals components are singletons, so each resolves to one instance per
                // Koin container.
                koinModule.single<OGDeals>(definition = OGAppKitSdkLambda(19) as Definition<OGDeals>)
                koinModule.single<DealsConfigProvider>(definition = OGAppKitSdkLambda(20) as Definition<DealsConfigProvider>)
                koinModule.single<DealsRepositoryImpl>(definition = OGAppKitSdkLambda(21) as Definition<DealsRepositoryImpl>)
                koinModule.single<DealsNetworkDataSource>(
                    definition = OGAppKitSdkLambda(22) as Definition<DealsNetworkDataSource>
                )
                Unit
            }
            10 -> {
                val config = p1 as ContentNegotiationConfig
                // Registers two JSON converters that share lenientJson. The first is for
                // application/vnd.ogappkit+json with the parameter version=2, and the second is
                // for the default JSON content type. Bodies of either type are therefore decoded
                // with the same lenient settings.
                config.json(
                    lenientJson,
                    ContentType("application", "vnd.ogappkit+json", listOf(HeaderValueParam("version", 2.toString())))
                )
                config.json(lenientJson)
                Unit
            }
            11 -> {
                val koinModule = p1 as Module
                // The resolver is also bound to TranslationDataResolver and
                // ResourceTranslationDataResolver, so it can be looked up by either interface. As
                // a factory, it builds a new instance on each lookup.
                koinModule.factory<ResourceTranslationDataResolverImpl>(
                    definition = OGAppKitSdkLambda(25) as Definition<ResourceTranslationDataResolverImpl>
                ) binds arrayOf(TranslationDataResolver::class, ResourceTranslationDataResolver::class)
                koinModule.single<RemoteFirestoreRepository>(
                    definition = OGAppKitSdkLambda(26) as Definition<RemoteFirestoreRepository>
                )
                // This binding, the resource resolver above and the local assets resolver in
                // branch 12 give three definitions bound to TranslationDataResolver when both
                // modules are loaded. getAll on that interface then returns one instance from
                // each.
                koinModule.single<RemoteTranslationDataResolver>(
                    definition = OGAppKitSdkLambda(27) as Definition<RemoteTranslationDataResolver>
                ) bind TranslationDataResolver::class
                Unit
            }
            12 -> {
                val koinModule = p1 as Module
                // Pulls in the module from branch 11, so loading this one also brings in the
                // resource and remote resolvers and the remote repository.
                koinModule.includes(module { JsonLambda(11).invoke(this) })
                koinModule.single<OGL10n>(definition = OGAppKitSdkLambda(28) as Definition<OGL10n>)
                koinModule.single<LocalAssetsTranslationDataResolver>(
                    definition = OGAppKitSdkLambda(29) as Definition<LocalAssetsTranslationDataResolver>
                ) bind TranslationDataResolver::class
                // The config provider is one shared instance, while DefaultResolver is rebuilt on
                // every lookup.
                koinModule.single<OGL10nConfigProvider>(definition = L10nModuleLambda(0) as Definition<OGL10nConfigProvider>)
                koinModule.factory<DefaultResolver>(definition = L10nModuleLambda(1) as Definition<DefaultResolver>)
                Unit
            }
            13 -> {
                val koinModule = p1 as Module
                koinModule.single<OGNativeConfigProvider>(
                    definition = L10nModuleLambda(12) as Definition<OGNativeConfigProvider>
                )
                koinModule.factory<ApolloProviderImpl>(definition = L10nModuleLambda(4) as Definition<ApolloProviderImpl>)
                koinModule.factory<ApolloClientFactory>(definition = L10nModuleLambda(8) as Definition<ApolloClientFactory>)
                // ApolloClient is scoped to an OGNativeConfig scope. Each scope opened for a
                // config instance gets its own client, kept until that scope closes, and the
                // client cannot be resolved outside such a scope.
                koinModule.scope<OGNativeConfig> {
                    scoped<ApolloClient>(definition = L10nModuleLambda(9) as Definition<ApolloClient>)
                }
                // RateLimiter is a single, so every component that resolves it shares one instance
                // and its state.
                koinModule.single<RateLimiter>(definition = L10nModuleLambda(10) as Definition<RateLimiter>)
                koinModule.factory<ApolloRepositoryImpl>(definition = L10nModuleLambda(11) as Definition<ApolloRepositoryImpl>)
                koinModule.single<LascanaHttpClientProviderImpl>(
                    definition = L10nModuleLambda(13) as Definition<LascanaHttpClientProviderImpl>
                )
                koinModule.single<LascanaWishlistApiImpl>(
                    definition = L10nModuleLambda(14) as Definition<LascanaWishlistApiImpl>
                )
                koinModule.single<LascanaBasketApiImpl>(definition = L10nModuleLambda(15) as Definition<LascanaBasketApiImpl>)
                koinModule.single<LascanaNativeApiImpl>(definition = L10nModuleLambda(16) as Definition<LascanaNativeApiImpl>)
                koinModule.single<NativeApiProviderImpl>(definition = L10nModuleLambda(17) as Definition<NativeApiProviderImpl>)
                koinModule.single<LascanaNativeTracking>(definition = L10nModuleLambda(18) as Definition<LascanaNativeTracking>)
                koinModule.single<NativeTrackingProviderImpl>(
                    definition = L10nModuleLambda(19) as Definition<NativeTrackingProviderImpl>
                )
                koinModule.single<ProductIdsFromUrlParser>(
                    definition = L10nModuleLambda(20) as Definition<ProductIdsFromUrlParser>
                )
                koinModule.single<ProductScreensRepository>(
                    definition = L10nModuleLambda(21) as Definition<ProductScreensRepository>
                )
                // The screen creators are factories, so every request gets a new creator. The
                // repositories and API implementations they are registered beside are singletons
                // shared across requests.
                koinModule.factory<ProductDetailScreenCreator>(
                    definition = L10nModuleLambda(22) as Definition<ProductDetailScreenCreator>
                )
                koinModule.factory<ProductReviewsScreenCreator>(
                    definition = L10nModuleLambda(23) as Definition<ProductReviewsScreenCreator>
                )
                koinModule.factory<AddToBasketSuccessScreenCreator>(
                    definition = L10nModuleLambda(24) as Definition<AddToBasketSuccessScreenCreator>
                )
                koinModule.single<WishlistRepositoryImpl>(definition = L10nModuleLambda(2) as Definition<WishlistRepositoryImpl>)
                koinModule.single<LocalRecentlyViewedRepository>(
                    definition = L10nModuleLambda(3) as Definition<LocalRecentlyViewedRepository>
                )
                koinModule.single<DynamicYieldRepository>(
                    definition = L10nModuleLambda(5) as Definition<DynamicYieldRepository>
                )
                koinModule.single<RecommendationsRepositoryImpl>(
                    definition = L10nModuleLambda(6) as Definition<RecommendationsRepositoryImpl>
                )
                koinModule.single<OGNative>(definition = L10nModuleLambda(7) as Definition<OGNative>)
                Unit
            }
            // Compiles the argument as a regular expression, and an invalid pattern throws when
            // this branch runs.
            14 -> Regex(p1 as String)
            15 -> {
                // Walks the cache chain to the first in-memory cache and reports its size.
                var cache: NormalizedCache? = p1 as NormalizedCache
                // Follows nextCache until a MemoryCache is found or the chain ends. For a chain
                // whose first cache is another kind and whose second is a MemoryCache, the loop
                // steps once and yields that cache's size. A chain with no MemoryCache yields -1.
                while (cache != null && cache !is MemoryCache) {
                    cache = cache.nextCache
                }
                (cache as MemoryCache?)?.size ?: -1
            }
            16 -> {
                // Formats one map entry as key=value using each side's string form, so a null key
                // or value prints as null. For example, an entry with key size and value 10 gives
                // size=10.
                val entry = p1 as Map.Entry<*, *>
                "${entry.key}=${entry.value}"
            }
            17 -> {
                val inputSize = p1 as String
                // Returns the first usSizes entry that the input starts with, or null if none
                // matches. The first match in list order wins, so an earlier shorter entry sharing
                // a start with a later longer one is chosen first.
                DimensionValueNameComparator.usSizes.firstOrNull { inputSize.startsWith(it) }
            }
            // Drops a leading Cup only when the text begins with exactly that case-sensitive word,
            // then trims whitespace. Cup B gives B, while cup B is only trimmed.
            18 -> (p1 as String).removePrefix("Cup").trim()
            19 -> {
                val config = p1 as LoggingConfig
                // Log lines go to standard output through println. The INFO level records request
                // and response summary lines without headers or bodies.
                config.logger = object : Logger {
                    override fun log(message: String) {
                        println(message)
                    }
                }
                config.level = LogLevel.INFO
                Unit
            }
            20 -> {
                val config = p1 as ContentNegotiationConfig
                // Unlike branch 10, this registers only the default JSON content type, still with
                // lenientJson.
                config.json(lenientJson)
                Unit
            }
            21 -> {
                val variant = p1 as ProductDetailQuery.Variant
                // Maps a variant to 1 when its stock status equals -1 and to -1 for any other
                // status. An ascending sort by this key therefore puts the status -1 variants
                // after all others.
                if (variant.variantInfo.availabilityFields.stock.stockStatus == -1) 1 else -1
            }
            // Reads the variant's price through its nested variant info, complete price and price
            // fields, and any of these being absent is not handled here.
            22 -> (p1 as ProductDetailQuery.Variant).variantInfo.completePrice.price.priceFields.price
            23 -> (p1 as ModelMapping.VariantLabelValue).value
            // Ids 24 and 25 return Unit without reading the argument.
            24 -> Unit
            25 -> Unit
            26 -> {
                val product = p1 as Product
                // Copies the fields the add-to-basket screen needs into a ProductLens. A product
                // with no brand gives a null brand name instead of failing.
                AddToBasketSuccessScreenCreator.ProductLens(
                    product.id,
                    product.shortTitle,
                    product.brand?.name,
                    product.fusedDimensions,
                    product.individualDimensions,
                    product.price,
                    product.images,
                    product.voucherSpec
                )
            }
            27 -> {
                val lens = p1 as AddToBasketSuccessScreenCreator.ProductLens
                // Vouchers list their own dimensions without the colour.
                val dimensions = if (lens.voucherSpec != null) {
                    lens.individualDimensions.filter { it.type != Dimension.DimensionType.COLOR }
                } else {
                    lens.fusedDimensions
                }
                // For each dimension, picks the value whose productId equals the lens id and pairs
                // it with the dimension name. Dimensions with no such value are skipped, so a
                // product with colour and size where only size has a matching value yields one
                // selected value.
                val selectedValues = dimensions.mapNotNull { dimension ->
                    dimension.values.firstOrNull { it.productId == lens.id }?.let { value ->
                        AddedProduct.Content.SelectedDimensionValue(dimension.name, value.text)
                    }
                }
                // A product without images falls back to a placeholder Image, so the content
                // always carries one.
                val image = lens.images.firstOrNull() ?: Image("no image provided", "no image provided")
                // Wraps the content as a finished loading state, so callers receive a ready value
                // rather than a pending one.
                LoadingComponent.State.Done(
                    AddedProduct.Content(lens.id, lens.brandName, lens.shortTitle, selectedValues, lens.price, image)
                )
            }
            28 -> {
                val product = p1 as Product
                // Keeps only the product's review rating and its id for the detail screen creator.
                ProductDetailScreenCreator.ProductRatingLens(product.reviews.rating, product.id)
            }
            else -> {
                // Every id above 28 or below 0 reaches this branch, which requires a Product and
                // keeps only its price.
                val product = p1 as Product
                ProductDetailScreenCreator.ProductPriceLens(product.price)
            }
        }
    }
}
