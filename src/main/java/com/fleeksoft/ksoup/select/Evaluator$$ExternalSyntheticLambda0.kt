/*
 * Implements a single Function1 whose body is chosen by classId. Each branch casts the invoke
 * argument and the captured arg0 and arg1 to the types it expects, so every classId must be paired
 * with matching captures or the cast throws. The branches cover several jobs: an attribute-value
 * test on HTML elements, Compose disposable effects that register listeners and return disposers,
 * accessibility semantics, analytics registration in a dependency module, HTTP client setup, and
 * loaders that turn a product lens into a result flow. The class holds no state beyond its three
 * constructor values.
 */
package com.fleeksoft.ksoup.select

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.fragment.app.`FragmentLayoutInflaterFactory$1`
import androidx.lifecycle.DefaultLifecycleObserverAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import coil3.disk.`DiskLruCache$$ExternalSyntheticLambda0`
import coil3.network.HttpException
import com.fleeksoft.ksoup.nodes.Document
import com.fleeksoft.ksoup.nodes.Element
import com.google.accompanist.permissions.MutablePermissionState
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.firebase.firestore.remote.`AndroidConnectivityMonitor$2`
import com.google.maps.android.compose.MapTagData
import com.google.maps.android.compose.MapViewDelegate
import com.ralnenix.appkit.base.AwaitResultMap
import com.ralnenix.appkit.base.JsonLambda
import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.base.ResultFilter
import com.ralnenix.appkit.deals.data.DealsNetworkDataSource
import com.ralnenix.appkit.deals.model.Deal
import com.ralnenix.appkit.l10n.AsFlowMap
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.l10n.resolver.CombineFlows
import com.ralnenix.appkit.nativeui.api.LoadProductsMap
import com.ralnenix.appkit.nativeui.api.RecommendationsRepositoryImpl
import com.ralnenix.appkit.nativeui.api.WishlistRepositoryImpl
import com.ralnenix.appkit.nativeui.api.dynamicyield.DynamicYieldChoicesFlow
import com.ralnenix.appkit.nativeui.api.dynamicyield.DynamicYieldRepositoryImpl
import com.ralnenix.appkit.nativeui.creator.productdetail.DynamicYieldBannerProductLens
import com.ralnenix.appkit.nativeui.creator.productdetail.ProductDetailScreenCreator
import com.ralnenix.appkit.nativeui.creator.productdetail.ProductLens
import com.ralnenix.appkit.nativeui.creator.productdetail.ProductRecommendationsProductLens
import com.ralnenix.appkit.nativeui.model.domain.MoreFromTheSeries
import com.ralnenix.appkit.nativeui.model.domain.Product
import com.ralnenix.appkit.nativeui.model.domain.Review
import com.ralnenix.appkit.nativeui.model.domain.ShopTheLook
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketSuccessComponent
import com.ralnenix.appkit.nativeui.model.ui.DynamicYieldBanner
import com.ralnenix.appkit.nativeui.model.ui.DynamicYieldRecommendations
import com.ralnenix.appkit.nativeui.model.ui.MoreFromTheSeriesRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ProductColorDimension
import com.ralnenix.appkit.nativeui.model.ui.ProductDetailComponent
import com.ralnenix.appkit.nativeui.model.ui.ProductDimensions
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendationsConfig
import com.ralnenix.appkit.nativeui.model.ui.RecentlyViewedRecommendations
import com.ralnenix.appkit.nativeui.model.ui.ShopTheLookRecommendations
import com.ralnenix.appkit.nativeui.model.ui.StaticProductRecommendations
import com.ralnenix.appkit.tracking.ModuleLambda
import com.ralnenix.appkit.tracking.OGTrackingImpl
import com.ralnenix.appkit.tracking.OGTrackingLambda
import com.ralnenix.appkit.tracking.event.ECommerceItem
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.appkit.tracking.services.adjust.AdjustAnalytics
import com.ralnenix.appkit.tracking.services.adjust.AdjustTrackingService
import com.ralnenix.appkit.tracking.services.firebase.FirebaseAnalytics
import com.ralnenix.appkit.tracking.services.firebase.FirebaseTrackingService
import com.ralnenix.appkit.tracking.services.snowplow.SnowplowAnalytics
import com.ralnenix.appkit.tracking.services.snowplow.SnowplowTrackingService
import com.ralnenix.blossom.account.ui.AccountContract
import com.ralnenix.blossom.account.ui.AccountViewModel
import com.ralnenix.blossom.assortment.data.Tab
import com.ralnenix.blossom.brafittingguide.ui.BackNavigationCallback
import com.ralnenix.blossom.brafittingguide.ui.BackNavigationDispose
import com.ralnenix.blossom.deals.ui.banner.DealsCodeReminderBannerActionProvider
import com.ralnenix.blossom.productdetail.addtobasketsuccess.data.GetAddToBasketSuccessScreenUseCase
import com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.AddToBasketSuccessContract
import com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.screens.AddToBasketSuccessItem
import com.ralnenix.blossom.productdetail.productdetailpage.data.GetProductDetailScreenUseCase
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailContract
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductGalleryEffect
import com.ralnenix.blossom.productdetail.productreviewspage.data.GetProductReviewsUseCase
import com.ralnenix.blossom.productdetail.ui.formatInstantToDateString
import com.ralnenix.blossom.productdetail.ui.unwrap
import com.urbanairship.remotedata.`RemoteData$payloadFlow$$inlined$map$1`
import io.github.sceneview.`SceneKt$rememberEngine$3$invoke$$inlined$onDispose$1`
import io.github.sceneview.`SceneKt$rememberNodes$3$1$1$invoke$$inlined$onDispose$1`
import io.ktor.client.HttpClientConfig
import io.ktor.client.`HttpClient$$ExternalSyntheticLambda1`
import io.ktor.client.plugins.api.ClientPluginImpl
import io.ktor.client.plugins.api.`Send$install$1`
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.asOperation
import io.ktor.network.tls.isProductOnWishlist
import io.ktor.serialization.kotlinx.`KotlinxSerializationConverter$serialize$$inlined$map$1`
import io.ktor.util.bind
import java.util.Locale
import kotlin.`Accessibility$1`
import kotlin.productDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.singleDefaultDimension
import org.koin.core.logger.Logger
import org.koin.core.module.Module

// Shared lambda implementation; classId selects which lambda body runs.
@Suppress("UNCHECKED_CAST")
class `Evaluator$$ExternalSyntheticLambda0`(val arg0: Any?, val arg1: Any?, val classId: Int) : Function1<Any?, Any?> {

	/**
	 * Dispatches on classId alone. Ids 0 through 28 go to their own branches, and any other value,
	 * negatives included, falls to loadProductReviews, which then needs a String argument. The
	 * return is the branch's result, or Unit for branches declared without a return value.
	 */
	operator override fun invoke(p0: Any?): Any? {
		when (classId) {
			 0 -> return matchesAttributeValue(p0 as Element)
			 1 -> return onPermissionResult(p0 as Boolean)
			 2 -> return attachPermissionLauncher(p0 as DisposableEffectScope)
			 3 -> return observeLifecycle(p0 as DisposableEffectScope)
			 4 -> return createMapView(p0 as Context)
			 5 -> return configureHttpClient(p0 as HttpClientConfig<*>)
			 6 -> return loadDynamicYieldBanner(p0 as DynamicYieldBannerProductLens)
			 7 -> return loadProductRecommendations(p0 as ProductRecommendationsProductLens)
			 8 -> return loadProductDimensions(p0 as ProductLens)
			 9 -> return registerSnowplow(p0 as Module)
			 10 -> return registerFirebase(p0 as Module)
			 11 -> return registerAdjust(p0 as Module)
			 12 -> return reduceAccountState(p0 as AccountContract.State)
			 13 -> return describeTabs(p0 as SemanticsConfiguration)
			 14 -> return registerBackCallback(p0 as DisposableEffectScope)
			 15 -> return describeGallery(p0 as SemanticsConfiguration)
			 16 -> return runBranch(p0 as Boolean)
			 17 -> return copyDealCode(p0 as String?)
			 18 -> return onDealText(p0 as String)
			 19 -> return updateSize(p0 as LayoutCoordinates)
			 20 -> return loadAddToBasketSuccessScreen(p0 as String)
			 21 -> return addSuccessItems(p0 as LazyListIntervalContent)
			 22 -> return onAddToBasketRecommendationClick(p0 as ProductRecommendations.RecommendedProduct)
			 23 -> return loadProductDetailScreen(p0 as String)
			 24 -> return describeColors(p0 as SemanticsConfiguration)
			 25 -> return scrollGallery(p0 as Int)
			 26 -> return describeReview(p0 as SemanticsConfiguration)
			 27 -> return describeShopUsps(p0 as SemanticsConfiguration)
			 28 -> return onProductDetailRecommendationClick(p0 as ProductRecommendations.RecommendedProduct)
			else -> return loadProductReviews(p0 as String)
		}
	}

	/**
	 * Matches when the element has the key and its attribute value, lowercased with Locale.ROOT,
	 * contains the stored value as a case-sensitive substring. Example: class="Promo-Banner"
	 * becomes "promo-banner", which contains "banner". A missing attribute returns false before
	 * any text work.
	 */
	private fun matchesAttributeValue(element: Element): Any {
		val attrWithValue: Evaluator.AttributeWithValue = arg0 as Evaluator.AttributeWithValue
		val root: Document = arg1 as Document
		val key: String = attrWithValue.key
		if (element.hasAttr(key)) {
			val attr: String? = element.attr(key)
			// A null attribute value is treated as empty text rather than failing.
			val lowerCase: String = attr?.lowercase(Locale.ROOT) ?: ""
			if (lowerCase.contains(attrWithValue.value, ignoreCase = false)) {
				return true
			}
		}
		return false
	}

	/**
	 * Refreshes the state's status from the platform before forwarding the grant result, so the
	 * callback sees the updated status when it reads the state.
	 */
	private fun onPermissionResult(granted: Boolean) {
		val permissionState: MutablePermissionState = arg0 as MutablePermissionState
		val newStatus = permissionState.getPermissionStatus()
		permissionState.status = newStatus
		val function1: Function1<Boolean, Unit> = arg1 as Function1<Boolean, Unit>
		function1.invoke(granted)
	}

	/**
	 * Stores the launcher on the permission state while the effect is active. The returned
	 * disposer object is built around the same state instance.
	 */
	private fun attachPermissionLauncher(scope: DisposableEffectScope): Any {
		val permissionState: MutablePermissionState = arg0 as MutablePermissionState
		permissionState.launcher = arg1 as ManagedActivityResultLauncher<String, Boolean>
		return `SceneKt$rememberNodes$3$1$1$invoke$$inlined$onDispose$1`(14, permissionState)
	}

	/**
	 * Adds the observer when the effect enters. The returned disposer holds both the lifecycle and
	 * the observer, so disposal acts on the same pair that was registered here.
	 */
	private fun observeLifecycle(scope: DisposableEffectScope): Any {
		val lifecycle: Lifecycle = arg0 as Lifecycle
		val lifecycleEventObserver: LifecycleEventObserver = arg1 as LifecycleEventObserver
		lifecycle.addObserver(lifecycleEventObserver)
		return `SceneKt$rememberEngine$3$invoke$$inlined$onDispose$1`(lifecycle, lifecycleEventObserver, 13)
	}

	/**
	 * Builds the map view with options produced at call time by the captured factory. Its delegate
	 * is then published through the captured mutable state, and component callbacks are registered
	 * on the context. The callbacks and a lifecycle observer are stored together in the view tag,
	 * and the attach-state listener receives the same observer.
	 */
	private fun createMapView(context: Context): Any {
		val function0: Function0<GoogleMapOptions> = arg0 as Function0<GoogleMapOptions>
		val mapView: MapView = MapView(context, function0.invoke())
		val mapViewDelegate: MapViewDelegate = MapViewDelegate(mapView)
		(arg1 as MutableState<MapViewDelegate?>).value = mapViewDelegate
		val mapView2: View = mapViewDelegate.mapView
		val componentCallbacks = `AndroidConnectivityMonitor$2`(1, mapViewDelegate)
		// Registered on the given context. The same object is also kept in the view tag below, so
		// it stays reachable from the view.
		context.registerComponentCallbacks(componentCallbacks)
		val lifecycleObserver: DefaultLifecycleObserverAdapter = DefaultLifecycleObserverAdapter(mapViewDelegate)
		mapView2.setTag(MapTagData(componentCallbacks, lifecycleObserver))
		mapView2.addOnAttachStateChangeListener(`FragmentLayoutInflaterFactory$1`(lifecycleObserver))
		return mapView2
	}

	/**
	 * Installs three plugins on the config in this order: the captured client plugin, an HTTP
	 * cache whose setup lambda receives the deals data source, and content negotiation with a JSON
	 * setup lambda.
	 */
	private fun configureHttpClient(config: HttpClientConfig<*>) {
		config.install(arg0 as ClientPluginImpl<*>, `HttpClient$$ExternalSyntheticLambda1`(19))
		val dealsNetworkDataSource: DealsNetworkDataSource = arg1 as DealsNetworkDataSource
		config.install(
			HttpCache,
			`DiskLruCache$$ExternalSyntheticLambda0`(3, dealsNetworkDataSource)
		)
		config.install(ContentNegotiation, JsonLambda(10))
	}

	/**
	 * Builds a choices flow for the lens SKU from the banner config's selector names and groups.
	 * Each emission is mapped together with the SKU, config, e-commerce item and repository, and
	 * the mapped flow becomes an operation wrapped in a ResultFilter. The screen creator's
	 * repository must be the concrete implementation type, or the cast throws.
	 */
	private fun loadDynamicYieldBanner(
		dybProductLens: DynamicYieldBannerProductLens
	): Any {
		val dynamicYieldRepository: DynamicYieldRepositoryImpl =
			(arg0 as ProductDetailScreenCreator).dynamicYieldRepository as DynamicYieldRepositoryImpl
		val sku: String = dybProductLens.sku
		val eCommerceItem: ECommerceItem = dybProductLens.eCommerceItem
		val config: DynamicYieldBanner.Config = arg1 as DynamicYieldBanner.Config
		val choices = flow(
			DynamicYieldChoicesFlow(
				dynamicYieldRepository, sku, config.selectorNames, config.selectorGroups, null
			)
		)
		val operation = asOperation(
			`KotlinxSerializationConverter$serialize$$inlined$map$1`(
				choices, sku, config, eCommerceItem, dynamicYieldRepository, 2
			)
		)
		return ResultFilter(operation, 3)
	}

	/**
	 * Picks a loader by the config's runtime type, checked in this order: recently viewed, static,
	 * DynamicYieldRecommendations, shop the look, more from the series. Any other config throws
	 * HttpException(0). When the product lacks shop-the-look or more-from-the-series data, that
	 * path returns a failure result instead of throwing.
	 */
	private fun loadProductRecommendations(recsProductLens: ProductRecommendationsProductLens): Any {
		val config: ProductRecommendationsConfig = arg0 as ProductRecommendationsConfig
		val repository: RecommendationsRepositoryImpl = arg1 as RecommendationsRepositoryImpl
		val operation = if (config is RecentlyViewedRecommendations.Config) {
			val safeParentId: String = recsProductLens.safeParentId
			// Reads the current recently-viewed snapshot once and removes the shown product by its
			// parent id, so it is not recommended to itself. Example: viewed [A, B, C] while on B
			// loads [A, C].
			val productIds = repository.localRecentlyViewedRepository.recentlyViewed.value
				.filter { it != safeParentId }
			repository.loadProducts(productIds, config, "RecentlyViewed")
		} else if (config is StaticProductRecommendations.Config) {
			repository.loadProducts(config.productIds, config, "Static")
		} else if (config is DynamicYieldRecommendations.Config) {
			val sku: String = recsProductLens.sku
			val dynamicYieldRepository: DynamicYieldRepositoryImpl =
				repository.dynamicYieldRepository as DynamicYieldRepositoryImpl
			val choices = flow(
				DynamicYieldChoicesFlow(
					dynamicYieldRepository, sku, config.selectorNames, config.selectorGroups, null
				)
			)
			// transformLatest cancels the work for an earlier choices emission when a newer one
			// arrives, so only the latest choice set is loaded.
			asOperation(
				choices.transformLatest(
					`Send$install$1`(
						1, dynamicYieldRepository, config, null
					)
				)
			)
		} else {
			val wishlistRepository: WishlistRepositoryImpl = repository.wishlistRepository
			if (config is ShopTheLookRecommendations.Config) {
				val shopTheLook: ShopTheLook? = recsProductLens.shopTheLook
				// A product without shop-the-look data becomes a Failure carrying
				// IllegalArgumentException, not an exception thrown from this lambda.
				if (shopTheLook == null) {
					asOperation(
						AwaitResultMap(
							16, Result.Failure(
								IllegalArgumentException("Product does not have shop the look data.")
							)
						)
					)
				} else {
					// Keeps only the first maxEntries articles, and each one gets its
					// wishlist-status flow mapped with its product. Example: 7 articles with
					// maxEntries 4 give 4 flows. take throws on a negative count.
					val wishlistFlows: List<Flow<*>> = shopTheLook.articles.take(config.maxEntries).map { product: Product ->
						LoadProductsMap(isProductOnWishlist(wishlistRepository, product.id), product, 2)
					}
					val flows = wishlistFlows.toList().toTypedArray()
					// Merges the per-article flows into one, and the merged result is then mapped
					// with the whole shopTheLook object.
					val combined: CombineFlows = CombineFlows(flows, 3)
					asOperation(AsFlowMap(combined, shopTheLook, 8))
				}
			} else {
				if (config !is MoreFromTheSeriesRecommendations.Config) {
					// Reached only when the config matches none of the five handled types.
					throw HttpException(0)
				}
				val moreFromTheSeries: MoreFromTheSeries? = recsProductLens.moreFromTheSeries
				// As with shop the look, missing series data becomes a Failure result instead of a
				// throw.
				if (moreFromTheSeries == null) {
					asOperation(
						AwaitResultMap(
							16, Result.Failure(
								IllegalArgumentException("Product does not have more from the series data.")
							)
						)
					)
				} else {
					// Uses the same capping as shop the look: only the first maxEntries series
					// articles each get a wishlist flow.
					val wishlistFlows: List<Flow<*>> = moreFromTheSeries.articles.take(config.maxEntries).map { product: Product ->
						LoadProductsMap(isProductOnWishlist(wishlistRepository, product.id), product, 1)
					}
					val flows = wishlistFlows.toList().toTypedArray()
					val combined: CombineFlows = CombineFlows(flows, 2)
					asOperation(AwaitResultMap(4, combined))
				}
			}
		}
		// All non-throwing paths end here, wrapped together with the config that selected them.
		return AsFlowMap(operation, config, 20)
	}

	/**
	 * Skips loading when the product has no size matrix and singleDefaultDimension finds nothing
	 * in its individual dimensions, yielding a result built from null. Otherwise the product's
	 * wishlist status is mapped with the lens and the dimensions config. arg0 and arg1 are cast
	 * only on that second path.
	 */
	private fun loadProductDimensions(productLens: ProductLens): Any {
		val flow: Any = if (productLens.sizeMatrix == null && singleDefaultDimension(productLens.individualDimensions) == null) {
			AwaitResultMap(16, null)
		} else {
			val productOnWishlist = isProductOnWishlist(arg0 as WishlistRepositoryImpl, productLens.id)
			val config: ProductDimensions.Config = arg1 as ProductDimensions.Config
			`RemoteData$payloadFlow$$inlined$map$1`(productOnWishlist, productLens, config, 3)
		}
		return flow
	}

	/**
	 * Registers the analytics object as a singleton, then registers a tracking service that Koin
	 * creates eagerly at start. That service is also bound to Logger, so resolving Logger returns
	 * it.
	 */
	private fun registerSnowplow(module: Module) {
		val analytics: SnowplowAnalytics = arg0 as SnowplowAnalytics
		module.single<SnowplowAnalytics>(definition = ModuleLambda(3, analytics))
		val trackingImpl: OGTrackingImpl = arg1 as OGTrackingImpl
		module.single<SnowplowTrackingService>(
			createdAtStart = true,
			definition = OGTrackingLambda(trackingImpl, 2)
		).bind(Logger::class)
	}

	/**
	 * Same two registration steps as registerSnowplow, using the Firebase types.
	 */
	private fun registerFirebase(module: Module) {
		val analytics: FirebaseAnalytics = arg0 as FirebaseAnalytics
		module.single<FirebaseAnalytics>(definition = ModuleLambda(2, analytics))
		val trackingImpl: OGTrackingImpl = arg1 as OGTrackingImpl
		module.single<FirebaseTrackingService>(
			createdAtStart = true,
			definition = OGTrackingLambda(trackingImpl, 1)
		).bind(Logger::class)
	}

	/**
	 * Same two registration steps as registerSnowplow, using the Adjust types.
	 */
	private fun registerAdjust(module: Module) {
		val analytics: AdjustAnalytics = arg0 as AdjustAnalytics
		module.single<AdjustAnalytics>(
			definition = ModuleLambda(
				1,
				analytics
			)
		)
		val trackingImpl: OGTrackingImpl = arg1 as OGTrackingImpl
		module.single<AdjustTrackingService>(
			createdAtStart = true,
			definition = OGTrackingLambda(
				trackingImpl, 0
			)
		).bind(Logger::class)
	}

	/**
	 * Passes the captured view model and success state, together with the incoming state, to the
	 * static reducer and returns its result unchanged.
	 */
	private fun reduceAccountState(state: AccountContract.State): Any? {
		return AccountViewModel.reduceState(
			arg0 as AccountViewModel,
			arg1 as AccountContract.State.Success,
			state
		)
	}

	/**
	 * Compose visits lower traversalIndex values first, so 1.0 places this node after siblings
	 * left at the default of 0. The collection has one row per tab child and a single column.
	 * Example: 5 children give CollectionInfo(5, 1). A null tab or null children give zero rows.
	 */
	private fun describeTabs(semantics: SemanticsConfiguration) {
		semantics.traversalIndex = 1.0f
		semantics.contentDescription = arg0 as String
		val tab: Tab? = arg1 as Tab?
		val size: Int = tab?.children?.size ?: 0
		semantics.collectionInfo = CollectionInfo(size, 1)
	}

	/**
	 * Adds the callback only when a dispatcher exists. The disposer built around the same callback
	 * is returned either way.
	 */
	private fun registerBackCallback(scope: DisposableEffectScope): Any {
		val dispatcher: OnBackPressedDispatcher? = arg0 as OnBackPressedDispatcher?
		val onBackPressedCallback: BackNavigationCallback = arg1 as BackNavigationCallback
		if (dispatcher != null) {
			dispatcher.addCallback(onBackPressedCallback)
		}
		return BackNavigationDispose(onBackPressedCallback)
	}

	/**
	 * Reports a single row with one column per pager page. Example: 6 pages give CollectionInfo(1,
	 * 6).
	 */
	private fun describeGallery(config: SemanticsConfiguration) {
		config.contentDescription = "\n" + (arg0 as String?)
		val pageCount: Int = (arg1 as DefaultPagerState).pageCount
		config.collectionInfo = CollectionInfo(1, pageCount)
	}

	/**
	 * Runs arg0 when the flag is true and arg1 otherwise. The lambdas' results are discarded and
	 * Unit is returned.
	 */
	private fun runBranch(condition: Boolean): Any {
		if (condition) {
			(arg0 as Function0<*>).invoke()
		} else {
			(arg1 as Function0<*>).invoke()
		}
		return Unit
	}

	/**
	 * Puts the captured text on the clipboard under the label "Deal code", then tracks a copy-code
	 * interaction. The interaction is recorded only after the clip has been set.
	 */
	private fun copyDealCode(text: String?) {
		val provider: DealsCodeReminderBannerActionProvider = arg0 as DealsCodeReminderBannerActionProvider
		val systemService = provider.context.getSystemService("clipboard")
		(systemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Deal code", arg1 as String?))
		provider.ogTracking.track(Interaction.DealsCopyCodeCart)
	}

	/**
	 * Forwards the captured deal and the incoming text to the two-argument callback.
	 */
	private fun onDealText(text: String): Any {
		val function2: Function2<Deal, String, Unit> = arg0 as Function2<Deal, String, Unit>
		function2.invoke(arg1 as Deal, text)
		return Unit
	}

	/**
	 * Converts the measured pixel size to dp with the captured density and publishes it through
	 * the state. Example: 300 by 150 px at density 2.0 gives 150 by 75 dp.
	 */
	private fun updateSize(coordinates: LayoutCoordinates) {
		val width: Int = coordinates.size.width
		val density: Density = arg0 as Density
		val size: DpSize = DpSize(
			with(density) { width.toDp() },
			with(density) { coordinates.size.height.toDp() }
		)
		(arg1 as MutableState<DpSize>).value = size
	}

	/**
	 * Hands the use case, the captured id and the incoming id to the static loader, and returns
	 * its result unchanged.
	 */
	private fun loadAddToBasketSuccessScreen(addToBasketSuccessId: String): Any? {
		return GetAddToBasketSuccessScreenUseCase.loadScreen(
			arg0 as GetAddToBasketSuccessScreenUseCase,
			arg1 as String,
			addToBasketSuccessId
		)
	}

	/**
	 * Adds one lazy-list item per component, in list order. Each item renders its component with
	 * the shared event callback. An empty list adds nothing.
	 */
	private fun addSuccessItems(lazyList: LazyListIntervalContent) {
		for (component in arg0 as ArrayList<AddToBasketSuccessComponent>) {
			val function1: Function1<Any, Unit> = arg1 as Function1<Any, Unit>
			val itemContent = AddToBasketSuccessItem(component, function1)
			lazyList.item(content = ComposableLambdaImpl(itemContent, 1723906506, true))
		}
	}

	/**
	 * The captured component must unwrap to ProductRecommendations.Content, or the cast throws.
	 * The click event pairs the chosen product with that content's tracking id.
	 */
	private fun onAddToBasketRecommendationClick(rcp: ProductRecommendations.RecommendedProduct): Any {
		val trackingId = (unwrap(arg1 as AddToBasketSuccessComponent) as ProductRecommendations.Content).trackingId
		val click = AddToBasketSuccessContract.Event.RecommendedProductClick(rcp, trackingId)
		(arg0 as Function1<Any, Unit>).invoke(click)
		return Unit
	}

	/**
	 * Hands the use case, the captured id and the incoming string to the static review loader, and
	 * returns its result unchanged.
	 */
	private fun loadProductReviews(s: String): Any? {
		return GetProductReviewsUseCase.loadReviews(
			arg0 as GetProductReviewsUseCase,
			arg1 as String,
			s
		)
	}

	/**
	 * Follows the same argument order as the other loaders: use case, captured id, then incoming
	 * id.
	 */
	private fun loadProductDetailScreen(productDetailId: String): Any? {
		val id: String = arg1 as String
		return GetProductDetailScreenUseCase.loadScreen(
			arg0 as GetProductDetailScreenUseCase,
			id,
			productDetailId
		)
	}

	/**
	 * Sets a localized colours title and reports a single row with one column per colour. Example:
	 * 4 colours give CollectionInfo(1, 4).
	 */
	private fun describeColors(semantics: SemanticsConfiguration) {
		(arg0 as OGL10n).productDetail
		semantics.contentDescription = getString("productDetail.colors.title.accessibility")
		val size: Int = (arg1 as ProductColorDimension.Content).colors.size
		semantics.collectionInfo = CollectionInfo(1, size)
	}

	/**
	 * Launches the gallery effect for the target page in the captured scope, so this call returns
	 * without waiting for the scroll to finish.
	 */
	private fun scrollGallery(pos: Int) {
		val pagerState: DefaultPagerState = arg1 as DefaultPagerState
		val effect = ProductGalleryEffect(pagerState, pos, null)
		(arg0 as CoroutineScope).launch(block = effect)
	}

	/**
	 * Builds a single description from the rating and date, then the reviewer phrase when a name
	 * exists, then a newline, the title if present, and another newline before the review text. A
	 * missing date skips date formatting. Example: rating 4, no name, title "Great" and text "Fits
	 * well" give three lines ending in "Great" and "Fits well".
	 */
	private fun describeReview(semantics: SemanticsConfiguration) {
		val sb: StringBuilder = StringBuilder()
		(arg1 as OGL10n).productDetail
		val review: Review = arg0 as Review
		val rating: String = review.rating.toString()
		val dateTime: Instant? = review.dateTime
		sb.append(`Accessibility$1`(rating, if (dateTime != null) formatInstantToDateString(dateTime) else ""))
		val reviewerName: String? = review.reviewerName
		if (reviewerName != null) {
			sb.append(" ")
			sb.append(
				getString(
					"productDetail.review.reviewerName.accessibility",
					"%{reviewerName}" to reviewerName
				)
			)
		}
		sb.append("\n")
		val title: String? = review.title
		if (title != null) {
			sb.append(title)
		}
		semantics.contentDescription = sb.append("\n" + review.text).toString()
	}

	/**
	 * Sets a localized title and reports one row per list entry with a single column. Example: 3
	 * entries give CollectionInfo(3, 1).
	 */
	private fun describeShopUsps(semantics: SemanticsConfiguration) {
		(arg0 as OGL10n).productDetail
		semantics.contentDescription = getString("productDetail.shopUsps.title.accessibility")
		val size: Int = (arg1 as List<*>).size
		semantics.collectionInfo = CollectionInfo(size, 1)
	}

	/**
	 * The captured component must unwrap to ProductRecommendations.Content, or the cast throws.
	 * The click event pairs the chosen product with that content's tracking id for the product
	 * detail contract.
	 */
	private fun onProductDetailRecommendationClick(rcp: ProductRecommendations.RecommendedProduct): Any {
		val trackingId = (unwrap(arg1 as ProductDetailComponent) as ProductRecommendations.Content).trackingId
		val click = ProductDetailContract.Event.RecommendedProductClick(rcp, trackingId)
		(arg0 as Function1<Any, Unit>).invoke(click)
		return Unit
	}
}
